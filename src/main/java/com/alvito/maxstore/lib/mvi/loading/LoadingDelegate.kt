/*
 * Shows blocking XPopup dialogs in six styles: the library's built-in loading view, an
 * IploadingPopup, a NoIpLoadingPopup, and tip-text popups for loading, success and failure. Each
 * show method builds its popup the first time it is called, with a light navigation bar, no shadow
 * and touch-outside dismissal turned off. It caches the popup, shows it and sets a single busy
 * flag shared by every style. Success and failure popups close themselves after two seconds. The
 * others stay open until their hide method, or hide() for the loading and progress popups,
 * dismisses them and clears the cache.
 */
package com.alvito.maxstore.lib.mvi.loading

import android.content.Context
import android.os.Handler

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

object LoadingDelegate {
    var typeFullLoading = 0
    var typePartLoading = 1
    var typeModelLoading = 2
    var typeNoLoading = 3
    var loadingType = "loadingType"   /// loading类型
    //等待加载框
    private var mPartNoIpLoadingPopup: BasePopupView? = null
    private var mProgressModelLoadingPopup: BasePopupView? = null
    private var mFullWithIpLoadingPopup: BasePopupView? = null
    private var mDfModelLoadingPopup: BasePopupView? = null
    private var mFailureLoadingPopup: BasePopupView? = null
    private var mSuccessModelLoading: BasePopupView? = null
    /**
     * This one busy flag is shared by all six styles: once any show method succeeds, every later
     * show call returns without effect until some hide method clears it.
     */
    private var mLoading = false
    @Synchronized
    fun showProgressModelLoading(ctx: Context) {
        try {
            // The early return blocks stacked dialogs, so a caller that never calls a hide method
            // prevents any later popup from appearing.
            if (mLoading)
                return
            // The popup is reused only while it is cached; building it once means repeated show
            // calls after a hide always create a fresh dialog.
            if (mProgressModelLoadingPopup == null) {
                mProgressModelLoadingPopup = XPopup.Builder(ctx)
                        .isLightNavigationBar(true)
                        .hasShadowBg(false)
                        .dismissOnTouchOutside(false)
                        .asLoading()
            }
            mProgressModelLoadingPopup?.show()
            mLoading = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @Synchronized
    fun showFullWithIpLoading(ctx: Context) {
        try {
            if (mLoading)
                return
            if (mFullWithIpLoadingPopup == null) {
                mFullWithIpLoadingPopup = XPopup.Builder(ctx)
                        .isLightNavigationBar(true)
                        .hasShadowBg(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(IploadingPopup(ctx))
            }
            mFullWithIpLoadingPopup?.show()
            mLoading = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @Synchronized
    fun showPartNoIpLoading(ctx: Context) {
        try {
            if (mLoading)
                return
            // Because of this null check, a popup is built only when no cached one exists.
            if (mPartNoIpLoadingPopup == null) {
                mPartNoIpLoadingPopup = XPopup.Builder(ctx)
                        .isLightNavigationBar(true)
                        .hasShadowBg(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(NoIpLoadingPopup(ctx))
            }
            mPartNoIpLoadingPopup?.show()
            mLoading = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * 加载等待框
     */
    @Synchronized
    fun showDfModelLoading(ctx: Context, tips: String) {
        try {
            if (mLoading)
                return
            if (mDfModelLoadingPopup == null) {
                val popup = ModelLoadingPopup(ctx)
                // Tips are applied only when the popup is built, so a cached popup keeps its
                // earlier text until hide() clears it.
                popup.mTips = tips
                mDfModelLoadingPopup = XPopup.Builder(ctx)
                        .isLightNavigationBar(true)
                        .hasShadowBg(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(popup)
            }
            mDfModelLoadingPopup?.show()
            mLoading = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 成功等待框
     */
    @Synchronized
    fun showSuccessModelLoading(ctx: Context, tips: String) {
        try {
            if (mLoading)
                return
            if (mSuccessModelLoading == null) {
                val popup = SuccessModelLoadingPopup(ctx)
                popup.mTips = tips
                mSuccessModelLoading = XPopup.Builder(ctx)
                        .isLightNavigationBar(true)
                        .hasShadowBg(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(popup)
            }
            mSuccessModelLoading?.show()
            mLoading = true
            // Handler() posts to the calling thread's Looper, so the popup closes itself 2000 ms
            // after being shown there, which also clears the busy flag.
            val handler = Handler()
            handler.postDelayed({
                hideSuccessModelLoading()
            }, 2000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 异常警告等待框
     */
    @Synchronized
    fun showFailureModelLoading(ctx: Context, tips: String) {
        try {
            if (mLoading)
                return
            if (mFailureLoadingPopup == null) {
                val popup = FailureModelLoadingPopup(ctx)
                popup.mTips = tips
                mFailureLoadingPopup = XPopup.Builder(ctx)
                        .isLightNavigationBar(true)
                        .hasShadowBg(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(popup)

            }
            mFailureLoadingPopup?.show()
            mLoading = true
            val handler = Handler()
            // Same two-second self-dismiss as the success popup.
            handler.postDelayed( {
                hideFailureLoading()
            }, 2000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun hidePartNoIpLoading() {
        // Dismissing and then nulling makes the next showPartNoIpLoading call build a new popup.
        mPartNoIpLoadingPopup?.dismiss()
        mPartNoIpLoadingPopup = null
        mLoading = false
    }

    @Synchronized
    fun hideSuccessModelLoading() {
        mSuccessModelLoading?.dismiss()
        mSuccessModelLoading = null
        mLoading = false
    }

    @Synchronized
    fun hideFailureLoading() {
        mFailureLoadingPopup?.dismiss()
        mFailureLoadingPopup = null
        mLoading = false
    }

    @Synchronized
    fun hideFullWithIpLoading() {
        mFullWithIpLoadingPopup?.dismiss()
        mFullWithIpLoadingPopup = null
        mLoading = false
    }

    @Synchronized
    fun hide() {
        // Only the tip loading popup and the progress popup are closed here, but the shared busy
        // flag is still cleared.
        mDfModelLoadingPopup?.dismiss()
        mDfModelLoadingPopup = null
        mProgressModelLoadingPopup?.dismiss()
        mProgressModelLoadingPopup = null
        mLoading = false
    }
}
