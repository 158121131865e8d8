/*
 * Screen where the user picks a feedback category. On creation it sends a FetchFeedType event to
 * FeedbackTypesVM, and it renders no effects. Each category row opens the feedback page with its
 * own numeric type, and rows ignore rapid repeat taps.
 */
package com.alvito.maxstore.mod.setting.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.alvito.maxstore.mod.setting.databinding.SettingFeedbackTypeActivityBinding
import com.alvito.maxstore.mod.setting.effect.FeedbackTypesEffect
import com.alvito.maxstore.mod.setting.effect.FeedbackTypesEvent
import com.alvito.maxstore.mod.setting.effect.FeedbackTypesState
import com.alvito.maxstore.mod.setting.vm.FeedbackTypesVM

class FeedbackTypesActivity :
    LoadingMviActivity<FeedbackTypesState, FeedbackTypesEffect, FeedbackTypesEvent,
            FeedbackTypesVM, SettingFeedbackTypeActivityBinding>() {

    /**
     * Renaming the JVM getter keeps the property's generated getVM() from clashing with the
     * overridden getVM() below.
     */
    @get:JvmName("viewModelOf")
    private val VM: FeedbackTypesVM by viewModels()


    override fun getVM(): FeedbackTypesVM = VM

    override fun initVBAndGetRootView(): View {
        mBind = SettingFeedbackTypeActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // The fetch is sent on every onCreate, so it runs again when the activity is recreated.
        initData()
        initListener()
    }

    override fun renderViewEffect(eff: FeedbackTypesEffect) {

    }

    private fun initView() {

    }

    private fun initData() {
        VM.process(FeedbackTypesEvent.FetchFeedType)
    }

    private fun initListener() {
        XTopToolBar.Builder(mBind.topBar)
            .setImgLeftClick { finish() }
            .applys()

        // with brings ClickTimeUtils' singleClick into scope. Inside it, this is ClickTimeUtils,
        // so the activity must be named as this@FeedbackTypesActivity.
        with(ClickTimeUtils) {
            // The types are 1 for product, 2 for function, 3 for user experience and 4 for other
            // problems.
            mBind.rlProduct.singleClick {
                StartPageUtils.startFeedbackPage(this@FeedbackTypesActivity, 1)
            }

            mBind.rlFunction.singleClick {
                StartPageUtils.startFeedbackPage(this@FeedbackTypesActivity, 2)
            }

            mBind.rlUserExperience.singleClick {
                StartPageUtils.startFeedbackPage(this@FeedbackTypesActivity, 3)
            }

            mBind.rlOtherProblems.singleClick {
                StartPageUtils.startFeedbackPage(this@FeedbackTypesActivity, 4)
            }

            mBind.rlTransaction.singleClick {

            }
        }

    }
}
