/*
 * Wraps the fragment's binding root in a LoadSir layout so that page states (loading, empty, no
 * network, timeout, content) are shown by switching callback views over the content. onCreateView
 * inflates the binding, getLoadSir registers it and caches the LoadService in mLoadService, and
 * the show* overrides then switch that service's callback. Because onCreateView fills mLoadService
 * before onViewCreated runs, the showContent calls made during view creation find it ready. A
 * reload from a callback view goes to onRetryBtnClick.
 */
package com.alvito.maxstore.lib.mvi.ui.frgment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.alvito.maxstore.lib.mvi.loadsir.EmptyCallback
import com.alvito.maxstore.lib.mvi.loadsir.LoadingCallback
import com.alvito.maxstore.lib.mvi.loadsir.LoadingTransparentCallBack
import com.alvito.maxstore.lib.mvi.loadsir.NoNetErrorCallBack
import com.alvito.maxstore.lib.mvi.loadsir.TimeoutCallBack
import com.alvito.maxstore.lib.mvi.vm.XViewModel
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * Fragment全局封装
 *
 */
abstract class LoadingMviFragment<STATE : Any, EFFECT : Any, EVENT : Any, VM : XViewModel<STATE, EFFECT, EVENT>, VB : ViewBinding> :
    TimerFragment<STATE, EFFECT, EVENT, VM, VB>() {

    /**
     * Assigned only inside getLoadSir, so any show* call before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLoadService: LoadService<*>

    /**
     * Builds a new LoadSir holding five callbacks, wraps v and caches the result. showCallback can
     * switch only to callback classes registered here, so a class passed to showEmpty(Class) has
     * to be one of them.
     */
    open fun getLoadSir(v: View): LoadService<*> {
        return LoadSir.Builder()
            .addCallback(setErrorCallback())
            .addCallback(setEmptyCallback())
            .addCallback(LoadingCallback())
            .addCallback(TimeoutCallBack())
            .addCallback(LoadingTransparentCallBack())
            .build()
            .register(v) { _ ->
                onRetryBtnClick()
            }.also {
                mLoadService = it
            }
    }

    /**
     * With no argument this returns NoNetErrorCallBack, and an override can supply a different
     * error view.
     */
    open fun setErrorCallback(callback: EmptyCallback? = null): Callback {
        return callback ?: NoNetErrorCallBack()
    }

    open fun setEmptyCallback(callback: EmptyCallback? = null): Callback {
        return callback ?: EmptyCallback()
    }

    /**
     * 点击重试的回调
     */
    protected open fun onRetryBtnClick() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.showContent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = initVBAndGetRootView(layoutInflater)
        // The LoadSir wrapper, not the binding root, becomes the fragment's view, so the state
        // views replace the content in place.
        return getLoadSir(binding).loadLayout
    }

    override fun showContent() {
        // Hides the LoadSir state view first, then the LoadingDelegate dialog through super.
        mLoadService.showSuccess()
        super.showContent()
    }

    override fun showPageLoading() {
        mLoadService.showCallback(LoadingCallback::class.java)
    }

    override fun showEmpty() {
        mLoadService.showCallback(EmptyCallback::class.java)
    }

    override fun showEmpty(callback: Class<out Callback>) {
        mLoadService.showCallback(callback)
    }

    override fun showNoNetFailure() {
        mLoadService.showCallback(NoNetErrorCallBack::class.java)
    }

    override fun showTimeOutFailure() {
        mLoadService.showCallback(TimeoutCallBack::class.java)
    }
}
