package com.alvito.maxstore.lib.mvi.vm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvito.maxstore.lib.mvi.ViewModelContract
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * MVI base view model: the page state is a StateFlow started from initState(), events come in
 * through process(), and one-off effects go out through uiEffects() in the order they were set
 * (from any thread; each one is delivered on the main thread, none is merged).
 */
abstract class XViewModel<STATE, EFFECT, EVENT> : ViewModel(), ViewModelContract<EVENT> {

    protected val _uiState: MutableStateFlow<STATE> by lazy { MutableStateFlow(initState()) }

    val uiState: StateFlow<STATE> get() = _uiState.asStateFlow()

    // Effects wait here, in the order they were set, until an observer is active to take them.
    private val pendingEffects = ArrayDeque<EFFECT>()

    private val _uiEffects = object : MutableLiveData<EFFECT>() {
        override fun onActive() = deliverEffects()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    abstract fun initState(): STATE

    fun uiEffects(): LiveData<EFFECT> = _uiEffects

    fun setUiEffect(eff: EFFECT) {
        synchronized(pendingEffects) { pendingEffects.addLast(eff) }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliverEffects()
        } else {
            mainHandler.post { deliverEffects() }
        }
    }

    private fun deliverEffects() {
        while (_uiEffects.hasActiveObservers()) {
            _uiEffects.value = synchronized(pendingEffects) {
                if (pendingEffects.isEmpty()) return
                pendingEffects.removeFirst()
            }
        }
    }
}
