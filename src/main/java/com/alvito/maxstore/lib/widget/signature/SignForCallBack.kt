package com.alvito.maxstore.lib.widget.signature

/**
 * @desc 图片上传的接口
 */
interface SignForCallBack {
    //上传签名图片
    fun upLoadImage(path: String, uploadElectronicSignCallBack: UploadElectronicSignCallBack?)
}
