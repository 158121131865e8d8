/*
 * Adds LoadSir state pages and loading-dialog control on top of MviActivity. onCreate wraps
 * getLoadSirView in a LoadService holding the error, empty, loading, timeout and
 * transparent-loading pages, then shows the real content. The show methods switch that service
 * between pages, while loading dialogs go through LoadingDelegate. startTimeSchedule arms a
 * slow-network toast and a timeout that switches to the timeout page; stopTimeSlowSchedule and
 * onDestroy cancel both.
 */
package com.alvito.maxstore.lib.mvi.ui

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBinding
import com.alvito.maxstore.lib.mvi.R
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.mvi.loadsir.EmptyCallback
import com.alvito.maxstore.lib.mvi.loadsir.LoadingCallback
import com.alvito.maxstore.lib.mvi.loadsir.LoadingTransparentCallBack
import com.alvito.maxstore.lib.mvi.loadsir.NoNetErrorCallBack
import com.alvito.maxstore.lib.mvi.loadsir.TimeoutCallBack
import com.alvito.maxstore.lib.mvi.vm.XViewModel
import com.alvito.maxstore.lib.widget.ToastUtil
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

abstract class LoadingMviActivity<STATE, EFFECT, EVENT, VM : XViewModel<STATE, EFFECT, EVENT>, VB : ViewBinding> :
    MviActivity<STATE, EFFECT, EVENT, VM, VB>() {
    private var isShowedContent = false
    /**
     * Set in getLoadSir; any method that touches it before then throws because it is lateinit.
     */
    private lateinit var mLoadService: LoadService<*>

    /**
     * True while the two timer runnables may still be pending on timeHandler.
     */
    var isTiming = false
    var timeHandler: Handler = Handler()
    lateinit var timeOutRunnable: Runnable
    lateinit var timeSlowRunnable: Runnable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before showContent, which needs mLoadService.
        getLoadSir(getLoadSirView())
        showContent()


        timeSlowRunnable = Runnable {
            ToastUtil.show(this, getText(R.string.text_net_slow).toString())
        }
        // On timeout: show the timeout page, let subclasses hide webview loading, and clear the
        // timers so isTiming becomes false.
        timeOutRunnable = Runnable {
            showTimeOutFailure()
            hideWebviewLoading()
            stopTimeSlowSchedule()
        }
        lifecycle.addObserver(object : LifecycleObserver {
        })
    }

    open fun showTimeOutFailure() {
        // Only the class is passed, so LoadSir shows the TimeoutCallBack registered in getLoadSir,
        // not this new instance.
        val back = TimeoutCallBack()
        mLoadService.showCallback(back::class.java)
    }

    /**
     * 开启慢响应和超时计时
     */
    open fun startTimeSchedule() {
        // Restarting cancels pending runs first, so calls at 0 s and 5 s give one toast at 13 s
        // and one timeout at 35 s.
        if (isTiming) {
            timeHandler.removeCallbacks(timeSlowRunnable)
            timeHandler.removeCallbacks(timeOutRunnable)
        }
        isTiming = true
        timeHandler.postDelayed(timeSlowRunnable, 8000)
        timeHandler.postDelayed(timeOutRunnable, 30000)
    }

    /**
     * 清空计时任务
     */
    open fun stopTimeSlowSchedule() {
        timeHandler.removeCallbacks(timeSlowRunnable)
        timeHandler.removeCallbacks(timeOutRunnable)
        isTiming = false
    }

    /**
     *返回需要LoadSir的view(一般为根布局的Root View)
     */
    open fun getLoadSirView(): View {
        return mBind.root
    }

    open fun getLoadSir(v: View): LoadService<*> {
        // Every page later shown by class must be added here; the retry listener forwards to
        // onRetryBtnClick.
        mLoadService = LoadSir.Builder().addCallback(setErrorCallback())
            .addCallback(setEmptyCallback())
            .addCallback(LoadingCallback())
            .addCallback(TimeoutCallBack())
            .addCallback(LoadingTransparentCallBack())
            .build()
            .register(v) {
                onRetryBtnClick()
            }
        return mLoadService
    }

    open fun setErrorCallback(callback: EmptyCallback? = null): Callback {
        // isWebview is true only when the runtime class is exactly that named activity; a subclass
        // has another name and gets the plain layout.
        val c = Class.forName("com.alvito.maxstore.lib.webview.ui.DFWebViewActivity")
        return if (callback != null) {
            callback
        } else {
            NoNetErrorCallBack(isWebview = c.getName() == this.javaClass.name)
        }

    }

    fun showNoNetFailure() {
        // Lookup is by class, so this shows the error callback of that class registered in
        // getLoadSir, whose layout was fixed there regardless of isWebview here.
        val back = NoNetErrorCallBack(isWebview = false)
        mLoadService.showCallback(back::class.java)
    }

    open fun setEmptyCallback(callback: EmptyCallback? = null): Callback {
        // A passed callback replaces the default, for custom text or image.
        return if (callback != null) {
            callback
        } else {
            EmptyCallback()
        }
    }

    open fun showContent() {
        isShowedContent = true
        // showSuccess swaps back to the original view, and the loading dialog is closed as well.
        mLoadService.showSuccess()

        LoadingDelegate.hide()
    }

    /**
     * 不阻断无ip
     */
    fun hidePartNoIpLoading() {
        LoadingDelegate.hidePartNoIpLoading()
    }

    fun hideFullWithIpLoading() {
        LoadingDelegate.hideFullWithIpLoading()
    }

    /**
     * 关闭loading
     */
    open fun hideDfModelLoading() {
        LoadingDelegate.hide()
    }

    open fun showFullWithIpLoading() {
        LoadingDelegate.showFullWithIpLoading(this)
    }

    /**
     *加载loading带文案，可阻断
     */
    open fun showDfModelLoading(string: String) {
        LoadingDelegate.showDfModelLoading(this, string)
    }

    /**
     * 不阻断无ip
     */
    open fun showPartNoIpLoading() {
        LoadingDelegate.showPartNoIpLoading(this)
    }

    /**
     * progressDialog
     * 阻断无ip
     */
    open fun showProgressModelLoading(flag: Boolean) {
        LoadingDelegate.showProgressModelLoading(this)
    }

    open fun showProgressModelLoading() {
        LoadingDelegate.showProgressModelLoading(this)
    }

    open fun hideProgressModelLoading() {
        this.hideDfModelLoading()
    }


    /**
     * 显示缺省页
     */
    open fun showEmpty() {
        // Unlike the overload below, this also closes the loading dialog.
        LoadingDelegate.hide()
        mLoadService.showCallback(EmptyCallback::class.java)
    }

    /**
     * 显示错误页
     */
    open fun showEmpty(callback: Class<out Callback>) {
        mLoadService.showCallback(callback)
    }

    /**
     * 显示错误页
     */
    open fun showFailure() {
        mLoadService.showCallback(NoNetErrorCallBack::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending timer runnables so none fires after the activity is destroyed.
        stopTimeSlowSchedule()

        mLoadService.currentCallback
    }

    /**
     * Hook called by the timeout runnable; empty by default.
     */
    open fun hideWebviewLoading() {}

    /**
     * 点击加载失败布局
     */
    protected open fun onRetryBtnClick() {}

}
