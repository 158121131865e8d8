/*
 * Collects a written feedback message and up to four images, then hands them to FeedbackVM for
 * submission. Each text change is sent to the view model, and the submitButtonState it publishes
 * sets the submit button's focusability. Adding an image shows a permission tips popup, requests
 * storage permissions, opens a picker limited to the free slots, compresses each chosen file to
 * JPEG and sends it as an upload event. The view model answers with effects: an upload result
 * string is appended to the adapter, and a submit success closes the page.
 */
package com.alvito.maxstore.mod.setting.ui

import android.Manifest
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.UriUtils
import com.alvito.maxstore.lib.matisse.MatisseStartup
import com.alvito.maxstore.lib.matisse.callback.UriResultCallBack
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.setting.R
import com.alvito.maxstore.mod.setting.adapter.FeedbackPicAdapter
import com.alvito.maxstore.mod.setting.databinding.SettingFeedbackActivityBinding
import com.alvito.maxstore.mod.setting.effect.FeedbackPageEffect
import com.alvito.maxstore.mod.setting.effect.FeedbackPageEvent
import com.alvito.maxstore.mod.setting.effect.FeedbackPageState
import com.alvito.maxstore.mod.setting.vm.FeedbackVM
import com.lxj.xpopup.core.PositionPopupView
import com.nanchen.compresshelper.CompressHelper
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ForwardScope
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * 说明-----输入反馈
 */
class FeedbackActivity : LoadingMviActivity<FeedbackPageState, FeedbackPageEffect, FeedbackPageEvent, FeedbackVM, SettingFeedbackActivityBinding>() {
    //图片样式
    var mPicAdapter: FeedbackPicAdapter = FeedbackPicAdapter()
    /**
     * Built lazily by viewModels(); getVM returns this same instance, so the base class and this
     * activity share one view model.
     */
    private val vm: FeedbackVM by viewModels()

    override fun getVM(): FeedbackVM = vm

    /**
     * Starts at 1, is replaced in onCreate by the "type" intent extra (1 when absent), and is sent
     * with OptionFeedBack on submit.
     */
    private var mParamsType: Int? = 1

    override fun initVBAndGetRootView(): View {
        // initView and the listeners all read mBind, so this inflation must have run before they
        // do.
        mBind = SettingFeedbackActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the init calls so that submit() sees the caller's type.
        mParamsType = intent.getIntExtra("type", 1)
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        // map plus distinctUntilChanged means changeBg runs only when submitButtonState flips; if
        // it is already true, more typing does not call changeBg again.
        lifecycleScope.launchWhenCreated {
            vm.uiState
                .map { it.submitButtonState }
                .distinctUntilChanged()
                .collect{ map->
                    changeBg(map)
                }
        }
    }

    private fun initView() {
        // Picked image entries are laid out in one horizontal row.
        mBind.rvPic.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBind.rvPic.adapter = mPicAdapter

    }

    private fun initListener() {
        XTopToolBar.Builder(mBind.topBar)
            .setImgLeftClick {
                finish()
            }
            .applys()
        mBind.etInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {

                // Drives the counter; for example, 12 characters shows "12/240". Nothing here
                // enforces the 240 limit.
                val length = s?.length
                mBind.tvNumber.text = "$length/240"
                // The whole current text is sent on every change, so the view model always holds
                // the latest input.
                vm.process(FeedbackPageEvent.SaveInputValue(s.toString()))
            }
        })
        mBind.tvSubmit.setOnClickListener { submit() }
        mBind.rrlAdd.setOnClickListener {
            checkPermissions()
        }
        mPicAdapter.setCallBack(object : FeedbackPicAdapter.OnItemClick{
            // Whatever viewId is, the count is reread from the adapter data and the add button is
            // shown again, since there is now room below four.
            override fun onViewClick(viewId: Int) {
                mBind.tvPicCount.text = "${mPicAdapter.data.size}/4"
                mBind.rrlAdd.visibility = View.VISIBLE
            }
        })
        // Taps on empty areas close the soft keyboard.
        mBind.root.setOnClickListener {
            // 隐藏键盘
            KeyboardUtils.hideSoftInput(this)
        }
        mBind.horScroll.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
        }
    }

    override fun renderViewEffect(eff: FeedbackPageEffect) {
        when (eff) {
            is FeedbackPageEffect.ShowToast -> { ToastUtil.show(this, eff.message) }
            is FeedbackPageEffect.HideLoading -> { showContent() }
            is FeedbackPageEffect.HideLoadingToast -> { showContent(); ToastUtil.show(this, eff.message) }
            is FeedbackPageEffect.ReplayFeedbackSuccess -> {
                // On success the page shows a toast, closes any open FeedbackTypesActivity, and
                // then finishes itself.
                ToastUtil.show(this, this.resources.getString(R.string.text_successful_operation))
                ActivityUtils.finishActivity(FeedbackTypesActivity::class.java)
                finish()
            }
            is FeedbackPageEffect.ReplayUploadFile -> { setPicView(eff.result) }
        }
    }

    // 授权文件权限
    private fun checkPermissions() {
        var popup: PositionPopupView? = null
        // The permission request runs only if the tips popup could be built and shown; if that
        // throws, the tap does nothing.
        val tryCatch = runCatching {
            popup = PermissionTipsPopup.Builder(this)
                .setTitle(getString(R.string.text_permission_tip_cache_key))
                .setContent(getString(R.string.text_permission_tip_cache_value))
                .setTouchOutside(true).show()
        }
        if (tryCatch.isSuccess){
            val permissionRequest = PermissionX.init(this)
                .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            // Before the settings dialog appears, the explanation popup is dismissed so the two do
            // not overlap. The dialog text depends on LanguageUtil.isEN().
            permissionRequest.onForwardToSettings { scope: ForwardScope, deniedList: MutableList<String> ->
                // 关闭权限说明弹窗
                popup?.dismiss()
                scope.showForwardToSettingsDialog(
                    deniedList,
                    if (!LanguageUtil.isEN()) "请在设置中，开启媒体和文件\n权限。" else "You need to allow these permissions in Settings $deniedList",
                    if (!LanguageUtil.isEN()) "设置" else "Setting",
                    if (!LanguageUtil.isEN()) "取消" else "Cancel"
                )
            }.request { allGranted, _, _ ->
                popup?.dismiss()
                // The picker opens only when every requested permission is granted. Any denial
                // gives a long toast instead.
                if (allGranted) {
                    selectPic()
                } else {
                    val mSuperKnowLopApplyPermissionToast = Toast.makeText(
                        this,
                        resources.getString(R.string.text_please_open_permission),
                        Toast.LENGTH_LONG
                    )
                    mSuperKnowLopApplyPermissionToast.show()
                }
            }
        }
    }

    private fun selectPic() {
        // With four images already held, no picker opens. Otherwise the free slots cap the
        // selection; for example, one existing image allows 3 more.
        if (mPicAdapter.data.size > 3) {
            return
        }
        val surplusSize = 4 - mPicAdapter.data.size
        MatisseStartup()
            .from(this)
            .choose(MimeType.ofImage())
            .capture(true)
            .captureStrategy(CaptureStrategy(true, AppUtils.getAppPackageName() + ".fileprovider", "maxstorepics"))
            .countable(true)
            .maxSelectable(surplusSize)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .showSingleMediaType(true)
            .imageEngine(GlideEngine())
            .spanCount(4)
            .showPreview(false)
            .forUriResult(object : UriResultCallBack {
                override fun onUriResult(data: List<Uri>) {
                    handleSelectImgs(data)
                }
            })

    }

    private fun handleSelectImgs(uris: List<Uri>?) {
        // A null or empty result, such as a cancelled picker, adds nothing.
        if (uris.isNullOrEmpty()) return
        for (realUri in uris) {
            compressionPic(realUri)
        }

    }

    /**
     * Each URI is handled on its own. If it cannot be turned into a File, it is skipped. Otherwise
     * it is compressed at quality 30 to a JPEG in the public Pictures folder, named with the
     * current millisecond time.
     */
    private fun compressionPic(uris: Uri) {
        // 转file 压缩后再转file
        val uri2File = UriUtils.uri2File(uris) ?: return
        //执行压缩操作
        val newFile: File = CompressHelper.Builder(this)
            .setQuality(30).setFileName(System.currentTimeMillis().toString())
            .setCompressFormat(Bitmap.CompressFormat.JPEG)
            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath)
            .build()
            .compressToFile(uri2File)
        uploadImage(newFile)
    }

    private fun uploadImage(file: File?) {
        if (file == null) return
        // The upload result comes back later as a ReplayUploadFile effect, which ends up in
        // setPicView.
        vm.process(FeedbackPageEvent.UploadImageFile(file))
    }

    private fun setPicView(result: String?) {
        // Called before the empty check, so the content view is restored even when the upload gave
        // no result.
        showContent()
        if (TextUtils.isEmpty(result)) return
        mPicAdapter.addData(result!!)
        mBind.tvPicCount.text = "${mPicAdapter.data.size}/4"
        // Once the fourth image is added, the add button is hidden; the adapter callback shows it
        // again.
        if (mPicAdapter.data.size > 3) {
            mBind.rrlAdd.visibility = View.GONE
        }
    }

    /**
     * 修改提交按钮背景
     */
    internal fun changeBg(b: Boolean) {
        // Both branches set the same background colour, so only focusability follows the view
        // model's state.
        if (b) {
            mBind.tvSubmit.isFocusable = true
            mBind.tvSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.col_3fa6ff))
        } else {
            mBind.tvSubmit.isFocusable = false
            mBind.tvSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.col_3fa6ff))
        }
    }

    private fun submit() {
        // Messages shorter than 10 characters are refused with a hint; for example, 9 characters
        // gives the toast and nothing is sent.
        if (mBind.etInput.text.length < 10) {
            ToastUtil.show(this, this.resources.getString(R.string.text_feedback_input_hint))
            return
        }
        // The modal loading stays up until a HideLoading, HideLoadingToast or upload effect calls
        // showContent, or until a success effect finishes the page.
        showProgressModelLoading(true)
        vm.process(FeedbackPageEvent.OptionFeedBack(mPicAdapter.data, mParamsType))
    }
}
