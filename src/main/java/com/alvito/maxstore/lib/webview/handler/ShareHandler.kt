/*
 * Handles a share request from a web page: it parses the "request" JSON into a ShareRequestBean,
 * then either saves the link's image to the photo album or opens a share panel for the listed
 * platforms. Each reply is a JSON tagged with "callbackTag", put into the Result under "response"
 * and followed by RouterHelper.release(request). Most replies are sent later, from a permission,
 * image-save, panel-click or share callback, rather than before handle returns. doShare sends a
 * web object through UmengShare and turns its success, failed and cancel callbacks into response
 * codes. The photo-album path uses linkUrl as received, while the panel path decodes it first.
 */
package com.alvito.maxstore.lib.webview.handler

import android.Manifest
import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.shares.PanelDelegate
import com.alvito.maxstore.lib.shares.SharesObjectBuilder
import com.alvito.maxstore.lib.shares.UmengShare
import com.alvito.maxstore.lib.shares.call.ShareCallback
import com.alvito.maxstore.lib.shares.call.SharesClickCallback
import com.alvito.maxstore.lib.webview.R
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.JSResponseCode
import com.alvito.maxstore.lib.webview.bean.busicess.ShareRequestBean
import com.alvito.maxstore.lib.webview.interfaces.SaveShareUrlImageCallBack
import com.alvito.maxstore.lib.webview.pop.DeniedPermissionV2Popup
import com.alvito.maxstore.lib.webview.utils.DownLoadZxUtils
import com.alvito.maxstore.lib.widget.ToastUtil
import com.permissionx.guolindev.PermissionX
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlin.jvm.internal.Ref
import java.util.Locale

/**
 * 分享JS通道处理
 * @{"request":"ShareRequestBean json"}
 */
class ShareHandler : IRouterHandler {
    /**
     * Wherever handle or its helpers put a "response" into result, RouterHelper.release(request)
     * follows right after, whether in this method or in a later callback.
     */
    override fun handle(request: Request, result: Result) {
        // json 请求数据
        val jsRequestJson = request.getString("request")
        val callTag = request.getString("callbackTag")
        //bean实体
        val t = LocalJsonUtils.json2bean(jsRequestJson, ShareRequestBean::class.java)
        //发送参数异常
        if (t == null) {
            // If the JSON could not be parsed, a parameter error carrying the tag is returned at
            // once and no panel is shown.
            val json = JSResponseBuilder().buildParamError(callTag)
            result.putExtra("response", json)
            RouterHelper.release(request)
            return
        }
        // 解码缩略图地址
        if (!TextUtils.isEmpty(t.thumbnailPic)) t.thumbnailPic = Uri.decode(t.thumbnailPic)
        //带二维码图的链接地址
        val linkUrl = t.linkUrl
        /**
         * 打开页面只展示分享图片，并且保存分享图片
         */
        if (t.platforms != null && t.platforms?.size == 1 && TextUtils.equals(t.platforms?.get(0), "photoAlbum")) {
            // This branch runs only when platforms is exactly ["photoAlbum"] and linkUrl is
            // non-empty; ["photoAlbum"] with an empty linkUrl falls through to the share panel
            // below.
            if (!linkUrl.isNullOrEmpty()) {
                // linkUrl is passed undecoded here, because decoding happens only after this
                // branch.
                saveShareUrlPhotoAlbum(request, linkUrl, object : SaveShareUrlImageCallBack {
                    override fun saveImageCallBack(saveImageSuccess: Boolean) {
                        if (saveImageSuccess) {
                            result.putExtra("response", JSResponseBuilder().setCallbackTag(callTag).setCode(JSResponseCode.SUCCESS.code).setMessage("success").buildResponse())
                            RouterHelper.release(request)
                        } else {
                            result.putExtra("response", JSResponseBuilder().setCallbackTag(callTag).setCode(JSResponseCode.FAILED.code).setMessage("failed").buildResponse())
                            RouterHelper.release(request)
                        }
                    }
                })
                // Returning keeps the panel from opening; the response is written later by the
                // save callback.
                return
            }
        }
        //解码落地页地址
        if (!linkUrl.isNullOrEmpty()) {
            // Uri.decode turns percent escapes back into characters, so "a%20b" becomes "a b"
            // before the link is copied or shared.
            t.linkUrl = Uri.decode(t.linkUrl)
        }
        //页面
        val activity = request.context as FragmentActivity
        //分享
        PanelDelegate(
            request.context,
            activity.supportFragmentManager,
            t.platforms
        ).setClickCallback(object : SharesClickCallback {
            // LINE never reaches doShare: the link is only copied and a toast shown, then the
            // request is answered and released here.
            override fun onClick(target: SHARE_MEDIA) {
                //判断点击的是否是line
                if (TextUtils.equals(
                        target.getName(),
                        SHARE_MEDIA.LINE.getName().lowercase(Locale.ROOT)
                    )
                ) {
                    // Reached only when the clicked target's name equals SHARE_MEDIA.LINE's name
                    // lowercased with Locale.ROOT; the link copied here is the decoded t.linkUrl.
                    if (!TextUtils.isEmpty(t.linkUrl)) {
                        ClipboardUtils.copyText(t.linkUrl)
                        ToastUtil.show(
                            request.context,
                            activity.resources.getString(R.string.text_already_copy_link)
                        )
                        // Copying the link counts as success for LINE, though no share is
                        // performed.
                        result.putExtra("response", JSResponseBuilder().setCallbackTag(callTag).setCode(JSResponseCode.SUCCESS.code).setMessage("success").buildResponse())
                    } else {
                        // With no link to copy, the request is answered with FAILED and no toast
                        // is shown.
                        result.putExtra("response", JSResponseBuilder().setCallbackTag(callTag).setCode(JSResponseCode.FAILED.code).setMessage("failed").buildResponse())
                    }
                    RouterHelper.release(request)
                } else {
                    // Every other platform goes to doShare, which writes the response and releases
                    // the request itself.
                    doShare(request, result, callTag, t, target)
                }
            }
        }).showPopup()
    }

    /**
     * Shares a web object built from the bean to the chosen platform and answers with SUCCESS,
     * FAILED or CANCEL according to which share callback fires.
     */
    fun doShare(request: Request, result: Result, callTag: String, t: ShareRequestBean, target: SHARE_MEDIA) {
        // The builder is held in a Ref.ObjectRef so that the anonymous ShareCallback can reassign
        // it; it starts with the callback tag already set.
        val jsResponse = Ref.ObjectRef<JSResponseBuilder?>()
        jsResponse.element = JSResponseBuilder().setCallbackTag(callTag)
        val linkUrl = t.linkUrl
        //带二维码图的链接地址为空
        if (linkUrl.isNullOrEmpty()) {
            // An empty link means nothing can be shared, so a failure toast and a FAILED response
            // are given without calling UmengShare.
            ToastUtil.show(request.context, request.context.resources.getString(R.string.text_share_failed))
            jsResponse.element =
                jsResponse.element!!.setCode(JSResponseCode.FAILED.code).setMessage("failed")
            result.putExtra("response", jsResponse.element!!.buildResponse())
            RouterHelper.release(request)
            return
        }
        // Null title, thumbnail and description become empty strings; the link is always non-empty
        // at this point.
        UmengShare.shareAction(
            request.context as FragmentActivity,
            SharesObjectBuilder.buildWebObj(request.context,
                t.title ?: "", linkUrl, t.thumbnailPic ?: "", t.dec ?: ""),
            target, object : ShareCallback {
                override fun success() {
                    ToastUtil.show(request.context, request.context.resources.getString(R.string.text_share_success))
                    jsResponse.element =
                        jsResponse.element!!.setCode(JSResponseCode.SUCCESS.code)
                            .setMessage("success")
                    result.putExtra("response", jsResponse.element!!.buildResponse())
                    RouterHelper.release(request)
                }

                override fun failed() {
                    ToastUtil.show(request.context, request.context.resources.getString(R.string.text_share_failed))
                    jsResponse.element =
                        jsResponse.element!!.setCode(JSResponseCode.FAILED.code).setMessage("failed")
                    result.putExtra("response", jsResponse.element!!.buildResponse())
                    RouterHelper.release(request)
                }

                // Unlike success and failure, a cancel shows no toast and answers with the CANCEL
                // code.
                override fun cancel() {
                    jsResponse.element =
                        jsResponse.element!!.setCode(JSResponseCode.CANCEL.code).setMessage("cancel")
                    result.putExtra("response", jsResponse.element!!.buildResponse())
                    RouterHelper.release(request)
                }
            })
    }

    /**
     * 保存分享链接图片到相册
     */
    private fun saveShareUrlPhotoAlbum(
        request: Request,
        linkUrl: String,
        saveShareUrlImageCallBack: SaveShareUrlImageCallBack,
    ) {
        // The storage permission request and the save run only when the context is an
        // AppCompatActivity.
        if (request.context is AppCompatActivity) {
            // PermissionX asks for read and write external storage together and delivers the
            // outcome to the lambda below.
            PermissionX.init(request.context as AppCompatActivity)
                .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .request { allGranted, _, deniedList ->
                    if (allGranted && PermissionX.isGranted(
                            ActivityUtils.getTopActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) && PermissionX.isGranted(
                            ActivityUtils.getTopActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        // The save runs only if PermissionX reports all permissions granted and
                        // both are confirmed on the top activity; DownLoadZxUtils then reports the
                        // result through the same callback.
                        DownLoadZxUtils.saveShareUrlImage(
                            (request.context as AppCompatActivity),
                            linkUrl, saveShareUrlImageCallBack
                        )
                    } else {
                        // On denial a popup listing the denied permissions is shown and the
                        // callback reports failure.
                        DeniedPermissionV2Popup.show(
                            request.context,
                            deniedList, false, request.context.getString(
                                R.string.text_permission_tip_cache_value
                            )
                        )
                        saveShareUrlImageCallBack.saveImageCallBack(false)
                    }
                }
        }
    }
}
