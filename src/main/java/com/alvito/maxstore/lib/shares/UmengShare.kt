/*
 * Sets up Umeng sharing and sends web shares. init configures the SDK and registers WeChat and
 * DingTalk credentials plus file-provider paths, and it holds the only platform setup here, so
 * call it from the Application before shareAction. shareAction posts one UMWeb to one platform and
 * maps the SDK's result, error and cancel events onto a ShareCallback.
 */
package com.alvito.maxstore.lib.shares

import android.app.Activity
import android.app.Application
import com.blankj.utilcode.util.AppUtils
import com.alvito.maxstore.lib.shares.call.ShareCallback
import com.alvito.maxstore.lib.under.utils.ThirdPartKeysUtils
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

object UmengShare {

    fun init(app: Application) {
        UMConfigure.init(app, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "")
        setPlatform()
    }

    private fun setPlatform() {
        // One authority built from the package name, e.g. com.example.app gives
        // com.example.app.fileprovider, is reused for WeChat, DingTalk and WeChat Work.
        val providerFile = AppUtils.getAppPackageName() + ".fileprovider"
        //微信 appid appsecret
        PlatformConfig.setWeixin(ThirdPartKeysUtils.weChatAppId, ThirdPartKeysUtils.weChatAppSecret)
        //设置微信fileProvider路径
        PlatformConfig.setWXFileProvider(providerFile)
        //设置钉钉
        PlatformConfig.setDing("YOUR_DING_APP_ID")

        //设置钉钉fileProvider路径
        PlatformConfig.setDingFileProvider(providerFile)
        //设置企业微信fileProvider路径
        PlatformConfig.setWXWorkFileProvider(providerFile)
    }

    fun shareAction(ac: Activity, obj: UMWeb, target: SHARE_MEDIA, call: ShareCallback) {
        ShareAction(ac)
            .withMedia(obj)
            .setPlatform(target)
            .setCallback(object : UMShareListener {
                // Start is ignored, so call only ever hears the outcome: success, failed or
                // cancel.
                override fun onStart(platform: SHARE_MEDIA?) {
                }

                override fun onResult(share: SHARE_MEDIA?) {
                    call.success()
                }

                override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                    call.failed()
                }

                override fun onCancel(platform: SHARE_MEDIA?) {
                    call.cancel()
                }
            })
            .share()
    }

}
