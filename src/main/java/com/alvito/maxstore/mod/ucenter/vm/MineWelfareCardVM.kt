/*
 * Turns list events into paged welfare-card requests and a card delete request, and reports every
 * outcome as a one-shot UI effect. process routes each event. Refresh resets currentPage in the
 * shared state to 1, while load-more advances it. fetchCards then reads that page from state
 * before launching the request in viewModelScope. A successful page goes to handleResult, which
 * picks an empty, no-more or reply effect. A failed load-more first rolls the page back, and every
 * failure is then mapped by exception type to a relogin, timeout, network or toast effect.
 */
package com.alvito.maxstore.mod.ucenter.vm

import androidx.lifecycle.viewModelScope

import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.model.WelfareCardResult
import com.alvito.maxstore.lib.nethard.exception.TokenExpiredException
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.ucenter.api.UCenterApi
import com.alvito.maxstore.mod.ucenter.effect.MineWelfareCardEffect
import com.alvito.maxstore.mod.ucenter.effect.MineWelfareCardEvent
import com.alvito.maxstore.mod.ucenter.effect.MineWelfareCardState

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import retrofit2.HttpException

/**
 * Description  : 福祉卡list ViewModel
 */

class MineWelfareCardVM : YViewModel<MineWelfareCardState, MineWelfareCardEffect, MineWelfareCardEvent>() {

    override fun initState(): MineWelfareCardState {
        return MineWelfareCardState()
    }

    override fun process(ev: MineWelfareCardEvent) {
        when (ev) {
            is MineWelfareCardEvent.ActiveRefresh -> {
                activeRefresh()
            }

            is MineWelfareCardEvent.ActiveLoadMore -> {
                activeLoadMore()
            }

            is MineWelfareCardEvent.DeleteWelfareCard -> {
                // position is not used for the request; it is carried unchanged, together with
                // cardNo, into DeleteCardSucceed.
                deleteCard(ev.cardNo, ev.position)
            }
            // the list does not filter by page type
            else -> {}
        }
    }

    /**
     * 删除福祉卡
     */
    private fun deleteCard(cardNo: String, position: Int) {
        val paramsMap: HashMap<String, Any?> = HashMap()
        paramsMap["cardNo"] = cardNo

        viewModelScope.launch {
            var effect: MineWelfareCardEffect
            // Any exception from the call or from resultHandle skips the success effect. Token
            // expiry becomes ReLogin, and any other exception becomes a toast built by
            // catchException, so each delete emits exactly one effect.
            try {
                resultHandle(UCenterApi.get().deleteCard(paramsMap))
                effect = MineWelfareCardEffect.DeleteCardSucceed(cardNo, position)
            } catch (e: Exception) {
                effect = if (e is TokenExpiredException) { // 登录信息失效，跳转登录
                    MineWelfareCardEffect.ReLogin
                } else {
                    MineWelfareCardEffect.HideLoadingToast(e.catchException())
                }
            }
            setUiEffect(effect)
        }
    }

    /**
     * 下拉刷新触发
     */
    private fun activeRefresh() {
        // This must happen before fetchCards, because fetchCards reads currentPage from state
        // synchronously to build the request.
        _uiState.update { it.copy(currentPage = 1) }
        fetchCards(true)
    }

    /**
     * 上拉加载更多触发
     */
    private fun activeLoadMore() {
        // The page counter is advanced before the request and is rolled back if the request
        // fails, so a later load-more asks for the same page again.
        val nextPage = _uiState.value.currentPage + 1
        _uiState.update { it.copy(currentPage = nextPage) }
        fetchCards(false)
    }

    /**
     * 福祉卡list数据请求
     */
    private fun fetchCards(refresh: Boolean) {
        val paramsMap: HashMap<String, Any?> = HashMap()
        paramsMap["expiredDisplay"] = 1
        paramsMap["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        paramsMap["pageSize"] = 20
        // The page is captured before launch so the rollback compares against the page this
        // request asked for. For example, if load-more moves the page from 3 to 4 and the request
        // fails, a page still at 4 returns to 3, but a page already reset to 1 by a refresh stays
        // at 1.
        val requestedPage = _uiState.value.currentPage
        paramsMap["pageIndex"] = requestedPage

        viewModelScope.launch {
            val result = runCatching {
                // If the body is not a WelfareCardResult, the cast throws ClassCastException,
                // which runCatching captures and the else branch turns into a toast.
                resultHandle(UCenterApi.get().fetchWelfareCards(paramsMap)) as WelfareCardResult
            }

            if (result.isSuccess) {
                handleResult(result.getOrNull(), refresh)
            }

            result.exceptionOrNull()?.let {
                // A failed refresh leaves the page at 1, so only load-more needs the rollback.
                if (!refresh) {
                    _uiState.update { s ->
                        if (s.currentPage == requestedPage) s.copy(currentPage = requestedPage - 1) else s
                    }
                }
                when (it) {
                    is TokenExpiredException -> { // 登录信息失效，跳转登录
                        setUiEffect(MineWelfareCardEffect.ReLogin)
                    }

                    is SocketTimeoutException -> { // 网络请求超时
                        // The timeout and network branches send a separate HideLoading after the
                        // typed effect. The else branch's HideLoadingToast does both at once, and
                        // ReLogin sends no hide effect.
                        setUiEffect(MineWelfareCardEffect.SocketTimeoutExceptionEffect(refresh))
                        setUiEffect(MineWelfareCardEffect.HideLoading)
                    }

                    is HttpException,
                    is ConnectException,
                    is UnknownHostException,
                    is SSLHandshakeException -> { // 网络异常
                        setUiEffect(MineWelfareCardEffect.NetWorkExceptionEffect(refresh))
                        setUiEffect(MineWelfareCardEffect.HideLoading)
                    }

                    else -> {
                        setUiEffect(MineWelfareCardEffect.HideLoadingToast(it.catchException()))
                    }
                }
            }
        }
    }

    /**
     * 处理数据列表，以及 Empty 和 NoMoreData 空状态
     */
    private fun handleResult(result: WelfareCardResult?, refresh: Boolean) {

        // A refresh with a null result or no records shows Empty. A load-more in the same case
        // falls through to ShowNoMore and keeps the already advanced page counter.
        if (refresh && result?.records.isNullOrEmpty()){
            setUiEffect(MineWelfareCardEffect.ShowEmpty)
            return
        }

        if (result?.records.isNullOrEmpty()) {
            setUiEffect(MineWelfareCardEffect.ShowNoMore)
            return
        }

        // Records are non-empty here, and the refresh flag is passed through with them.
        setUiEffect(MineWelfareCardEffect.ReplyCards(result?.records, refresh))
    }
}
