/*
 * Adds a two-stage response timer and shared loading-dialog control on top of MviFragment.
 * startTimeSchedule posts two runnables on timeHandler. After 8 s the first shows a slow-network
 * toast, but only while the fragment is resumed. After 30 s the second stops the timer and calls
 * showTimeOutFailure. stopTimeSchedule is how a caller ends the wait. The runnables are built in
 * onCreate, so the timer cannot start before then. The page-state hooks are empty here for
 * subclasses such as LoadingMviFragment to fill in, while dialog loading goes through
 * LoadingDelegate, which several teardown callbacks hide again.
 */
package com.alvito.maxstore.lib.mvi.ui.frgment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.alvito.maxstore.lib.mvi.R
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.mvi.vm.XViewModel
import com.alvito.maxstore.lib.widget.ToastUtil
import com.kingja.loadsir.callback.Callback

/**
 * Fragment veiwModel,Loading，页面加载超时处理,viewBinding封装
 */
abstract class TimerFragment<STATE : Any, EFFECT : Any, EVENT : Any, VM : XViewModel<STATE, EFFECT, EVENT>, VB : ViewBinding> :
    MviFragment<STATE, EFFECT, EVENT, VM, VB>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showContent()
    }

    /**
     * True between onResume and onPause, and checked by the slow runnable so no toast appears on a
     * paused page.
     */
    var isResume = false

    /**
     * 8秒响应判定为响应缓慢阀值
     */
    private val DELAYED_ANSWER_SLOW_TIME = 8 * 1000L

    /**
     * 30秒响应判定为响应超时阀值
     */
    private val DELAYED_ANSWER_TIMEOUT_TIME = 30 * 1000L

    /**
     * Lets startTimeSchedule cancel an earlier run before reposting, so restarting pushes both
     * deadlines back instead of queueing duplicates.
     */
    var isTiming: Boolean = false

    //页面加载超时处理
    lateinit var timeSlowRunnable: Runnable
    lateinit var timeOutRunnable: Runnable
    /**
     * Created without a looper, so it uses the looper of the thread that constructs the fragment,
     * and both runnables run on that thread.
     */
    var timeHandler = Handler()

    override fun onResume() {
        super.onResume()
        isResume = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timeSlowRunnable = Runnable {
            if (isResume) {
                ToastUtil.show(
                    requireContext(),
                    getText(R.string.text_net_slow).toString()
                )
            }
        }

        timeOutRunnable = Runnable {
            //超过一定的时长，停止计时 刷新超时页面
            stopTimeSchedule()
            showTimeOutFailure()
        }
    }

    open fun startTimeSchedule() {
        if (isTiming) {
            timeHandler.removeCallbacks(timeSlowRunnable)
            timeHandler.removeCallbacks(timeOutRunnable)
        }
        isTiming = true
        // For example, a call at t=0 posts the toast for 8000 ms and the timeout for 30000 ms;
        // calling again at 5 s cancels both and reposts them to 13 s and 35 s.
        timeHandler.postDelayed(timeSlowRunnable, DELAYED_ANSWER_SLOW_TIME)
        timeHandler.postDelayed(timeOutRunnable, DELAYED_ANSWER_TIMEOUT_TIME)
    }

    /**
     * Posts only the slow runnable and leaves isTiming unchanged; stopSlowTimeSchedule or
     * stopTimeSchedule removes it.
     */
    open fun startTimeSlowSchedule() {
        timeHandler.postDelayed(timeSlowRunnable, DELAYED_ANSWER_SLOW_TIME)
    }

    open fun stopSlowTimeSchedule() {
        timeHandler.removeCallbacks(timeSlowRunnable)
    }

    open fun stopTimeSchedule() {
        isTiming = false
        timeHandler.removeCallbacks(timeSlowRunnable)
        timeHandler.removeCallbacks(timeOutRunnable)
    }

    /**
     * Returns the plain binding root; LoadingMviFragment overrides this to wrap it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return initVBAndGetRootView(layoutInflater)
    }

    open fun showPageLoading() {}

    open fun showNoNetFailure() {}

    open fun showEmpty() {}

    open fun showEmpty(callback: Class<out Callback>) {}

    open fun showTimeOutFailure() {}

    open fun showContent() {
        LoadingDelegate.hide()
    }

    open fun showPartNoIpLoading() {
        // The attachment check keeps requireContext from throwing once the fragment is detached.
        if (isAdded && context != null) {
            LoadingDelegate.showPartNoIpLoading(requireContext())
        }
    }

    open fun showFullWithIpLoading() {
        if (isAdded && context != null) {
            LoadingDelegate.showFullWithIpLoading(requireContext())
        }
    }

    fun hidePartNoIpLoading() {
        LoadingDelegate.hidePartNoIpLoading()
    }

    fun hideFullWithIpLoading() {
        LoadingDelegate.hideFullWithIpLoading()
    }

    open fun showProgressModelLoading(show: Boolean) {
        if (isAdded && context != null) {
            LoadingDelegate.showProgressModelLoading(requireContext())
        }
    }

    open fun showDfModelLoading(string: String) {
        if (isAdded && context != null) LoadingDelegate.showDfModelLoading(requireContext(), string)
    }

    open fun hideDfModelLoading() {
        LoadingDelegate.hide()
    }

    override fun onDestroyView() {
        // Cancels the timer before the view goes, so a pending timeout cannot call
        // showTimeOutFailure on a torn-down view.
        LoadingDelegate.hide()
        stopTimeSchedule()
        super.onDestroyView()
    }

    override fun onDetach() {
        // The dialog is hidden again at detach and destroy, so it is closed at whichever teardown
        // step runs.
        LoadingDelegate.hide()
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    override fun onDestroy() {
        LoadingDelegate.hide()
        super.onDestroy()
    }
}
