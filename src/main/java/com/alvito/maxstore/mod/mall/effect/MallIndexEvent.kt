/*
 * Lists the requests the mall index screen can raise, each carrying only its inputs, as a sealed
 * hierarchy that handlers can match exhaustively.
 */
package com.alvito.maxstore.mod.mall.effect

import com.alvito.maxstore.lib.widget.signature.UploadElectronicSignCallBack
import java.io.File

/**
 * Data-class events compare by value, so two FetchPageData with the same cityId are equal; object
 * events are single shared instances.
 */
sealed class MallIndexEvent {

    //获取首页数据
    data class FetchPageData(val cityId: Long?): MallIndexEvent()

    //更新当前城市
    data class UpdateCurrentCity(val cityId: Long?): MallIndexEvent()

    //根据城市id获取地址信息
    data class GetAddressInfoByCityId(val cityId:Long?): MallIndexEvent()

    //获取首页弹窗数据
    object FetchPopupInfo: MallIndexEvent()

    //图片电子签名
    data class UploadImageFile(val file: File, val uploadElectronicSignCallBack: UploadElectronicSignCallBack): MallIndexEvent()

    //获取搜索词汇列表
    data class GetSearchWordList(val cityId: Long?): MallIndexEvent()

    //获取登录配置
    object GetLoginConfig: MallIndexEvent()


}
