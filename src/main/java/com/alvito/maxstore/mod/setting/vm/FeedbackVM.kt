/*
 * Handles the feedback screen: events from the page arrive through process, which routes them to
 * input checking, feedback submission or image upload. The typed text lives in the shared
 * _uiState, so saveInputValue must run before optionFeedBack. optionFeedBack rereads etInputValue
 * and emits only HideLoading when it is empty or shorter than 10 characters. Submission and upload
 * each build a JSON payload from member domain info and device data, call SettingApi inside
 * viewModelScope, pass the response through resultHandle and report the outcome as a
 * FeedbackPageEffect, turning any exception into HideLoadingToast with its message.
 */
package com.alvito.maxstore.mod.setting.vm

import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileIOUtils
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.nethard.request.user.JsonArrayCreator
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.setting.api.SettingApi
import com.alvito.maxstore.mod.setting.effect.FeedbackPageEffect
import com.alvito.maxstore.mod.setting.effect.FeedbackPageEvent
import com.alvito.maxstore.mod.setting.effect.FeedbackPageState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

/**
 * Describe:意见反馈逻辑处理
 */
class FeedbackVM : YViewModel<FeedbackPageState, FeedbackPageEffect, FeedbackPageEvent>() {
    override fun initState(): FeedbackPageState = FeedbackPageState()

    /**
     * Event types not matched below fall to the empty else branch and are ignored.
     */
    override fun process(ev: FeedbackPageEvent) {
        when (ev) {
            is FeedbackPageEvent.OptionFeedBack -> {
                optionFeedBack(ev.data, ev.type)
            }
            is FeedbackPageEvent.SaveInputValue -> {
                saveInputValue(ev.v)
            }
            is FeedbackPageEvent.UploadImageFile -> {
                upImage(ev.file)
            }
            else -> {}
        }
    }

    /**
     * Enables submit only when the stored text has at least 10 characters: 9 characters leave
     * submitButtonState false, 10 set it true. Each call updates _uiState twice, so collectors may
     * see the new text before the button flag changes.
     */
    private fun saveInputValue(v: String?) {
        _uiState.update { it.copy(v) }
        if (TextUtils.isEmpty(_uiState.value.etInputValue)) {
            _uiState.update { it.copy(submitButtonState = false) }
            return
        }
        if (_uiState.value.etInputValue!!.length < 10) {
            _uiState.update { it.copy(submitButtonState = false) }
            return
        }
        _uiState.update { it.copy(submitButtonState = true) }
    }

    private fun optionFeedBack(pics: List<String>?, type: Int?) {
        if (TextUtils.isEmpty(_uiState.value.etInputValue)) {
            setUiEffect(FeedbackPageEffect.HideLoading)
            return
        }
        if (_uiState.value.etInputValue!!.length < 10) {
            setUiEffect(FeedbackPageEffect.HideLoading)
            return
        }
        // getDomainInfo is read for each field, so when it returns null the token, userId and
        // mobile values passed in are null rather than the request being stopped.
        val creator = JsonCreator()
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .addProperty("userId", MemberInfoManager.getDomainInfo()?.userId)
            .addProperty("client", "官网App")
            .addProperty("mobile", MemberInfoManager.getDomainInfo()?.mobile)
            .addProperty("content", _uiState.value.etInputValue.toString())
            .addProperty("mobileBrandModel", DeviceUtils.getManufacturer())
            .addProperty("platform", 8)
            .addProperty(
                "mobileBrandModel",
                StringBuilder().append(DeviceUtils.getManufacturer()).append("-")
                    .append(DeviceUtils.getModel()).toString()
            )
            .addProperty("specOs", "Android-" + DeviceUtils.getSDKVersionName())
            .addProperty("version", AppUtils.getAppVersionName())
            .addProperty("type", type)
        // The picturePath key is only added when at least one path is given; a null or empty list
        // sends no such key.
        if (!pics.isNullOrEmpty()) {
            val jsonArray = JsonArrayCreator()
            for (path in pics) {
                jsonArray.put(path)
            }
            creator.add("picturePath", jsonArray.create())
        }
        // ReplayFeedbackSuccess is emitted only if resultHandle returns without throwing;
        // otherwise the catch emits the toast effect instead.
        viewModelScope.launch {
            try {
                val response = SettingApi.get().saveUserOpinion(creator.create())
                resultHandle(response)
                setUiEffect(FeedbackPageEffect.ReplayFeedbackSuccess)
            } catch (e: Exception) {
                setUiEffect(FeedbackPageEffect.HideLoadingToast(e.message))
            }
        }
    }

    /**
     * Reads the whole file into memory, Base64-encodes it without line breaks and sends it under a
     * PNG data URI prefix.
     */
    private fun upImage(file: File) {
        val s = Base64.encodeToString(FileIOUtils.readFile2BytesByStream(file), Base64.NO_WRAP)
        val params = JsonCreator()
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .addProperty("fileBusinessType", 4)
            .addProperty("fileData", "data:image/png;base64,$s")
            .addProperty("fileType", 1)
            .create()
        val body = RequestBodyCreator()
            .setParams(params)
            .build()
        viewModelScope.launch {
            try {
                val response = SettingApi.get().uploadFile(body)
                val resultObj = resultHandle(response)
                // The result is cast to String?, so a non-string result throws ClassCastException,
                // which the catch below turns into a toast.
                setUiEffect(FeedbackPageEffect.ReplayUploadFile(resultObj as String?))
            } catch (e: Exception) {
                setUiEffect(FeedbackPageEffect.HideLoadingToast(e.message))
            }
        }
    }

}
