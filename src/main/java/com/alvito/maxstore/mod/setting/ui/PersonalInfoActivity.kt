/*
 * Shows the signed-in member's profile and lets the user edit nickname, sex, birthday and mobile,
 * on a screen driven by an MVI view model. User actions become PersonalInfoEvent values passed to
 * PersonalInfoVM.process, and the replies come back as PersonalInfoEffect values in
 * renderViewEffect. The displayed fields are read from the MemberInfoManager cache rather than
 * from the effects, so refreshInfo runs after each fetch or update reply. Each edit first shows a
 * loading state, which every effect branch except ReLogin clears through showContent. onCreate
 * sets up views, fetches and wires listeners in that order, and onResume fetches again and
 * refreshes the company line.
 */
package com.alvito.maxstore.mod.setting.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.activity.viewModels

import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.under.env.CompanyPlatformInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.MemberInfoModel
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.setting.R
import com.alvito.maxstore.mod.setting.databinding.SettingPersonalOnfoActivityBinding
import com.alvito.maxstore.mod.setting.effect.PersonalInfoEffect
import com.alvito.maxstore.mod.setting.effect.PersonalInfoEvent
import com.alvito.maxstore.mod.setting.effect.PersonalInfoState
import com.alvito.maxstore.mod.setting.ui.popup.BirthdaySelectPopup
import com.alvito.maxstore.mod.setting.ui.popup.SexSelectPopup
import com.alvito.maxstore.mod.setting.vm.PersonalInfoVM
import com.lxj.xpopup.core.CenterPopupView

import java.text.SimpleDateFormat
import java.util.Date

class PersonalInfoActivity : LoadingMviActivity<PersonalInfoState, PersonalInfoEffect, PersonalInfoEvent, PersonalInfoVM, SettingPersonalOnfoActivityBinding>() {
    /**
     * Obtained through the viewModels delegate, so it is scoped to this activity and survives
     * configuration changes.
     */
    private val vm: PersonalInfoVM by viewModels()

    override fun getVM(): PersonalInfoVM = vm

    /**
     * initView, refreshInfo and the listeners all read mBind, so it has to be inflated here before
     * any of them run.
     */
    override fun initVBAndGetRootView(): View {
        mBind = SettingPersonalOnfoActivityBinding.inflate(layoutInflater)

        return mBind.root
    }

    /**
     * On first launch onResume runs right after this, so the profile is fetched twice: once here
     * with a loading view and once silently in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

        initData()

        initListener()
    }

    private fun initView() {

        Log.i("","")

        // The company row is visible only in gray mode, and its click listener checks the same
        // flag again.
        if (UnityShopProvider.isGray()) {
            mBind.erlCompanyInfo.visibility = View.VISIBLE
        } else {
            mBind.erlCompanyInfo.visibility = View.GONE
        }
    }

    private fun initData() {
        showProgressModelLoading(false)
        vm.process(PersonalInfoEvent.FetchPersonalInfo)
    }

    override fun onResume() {
        super.onResume()

        // Fetching again on every resume means edits made on other pages, such as the nickname
        // page or the mobile SMS flow, appear when the user comes back.
        vm.process(PersonalInfoEvent.FetchPersonalInfo)

        setCompanyInfoView()
    }

    private fun setCompanyInfoView() {
        // When no one is logged in, the company label keeps whatever text it already had.
        if (!MemberInfoManager.isLogin()) {
            return
        }

        val companyInfo = CompanyPlatformInfoProvider.getCompanyInfo()

        if (companyInfo == null) {
            mBind.tvCompanyInfo.text = ""
            return
        }

        // The union name is shown only when it is non-empty, the exclusive flag is set and gray
        // mode is on; otherwise the label is cleared.
        if (!companyInfo.unionName.isNullOrEmpty()
            && companyInfo.isShowExclusive
            && UnityShopProvider.isGray()) {
            mBind.tvCompanyInfo.text = companyInfo.unionName
        } else {
            mBind.tvCompanyInfo.text = ""
        }
    }

    private fun refreshInfo() {
        // The fields come from the cached member rather than from the effect, so a null member
        // leaves the account, birthday and mobile blank.
        val memberInfo: MemberInfoModel? = MemberInfoManager.getMemberInfo()
        mBind.tvAccount.text = memberInfo?.userName?.toString()

        // The nickname falls back from the profile name to the account userName, and then to an
        // empty string when both are empty.
        mBind.tvNickName.text = if (!TextUtils.isEmpty(memberInfo?.userBasicInfo?.name)) {
            memberInfo?.userBasicInfo?.name
        } else if (TextUtils.isEmpty(memberInfo?.userName)) {
            ""
        } else {
            memberInfo?.userName
        }
        // Codes 0 and 1 map to the female and male resource strings, and any other value,
        // including null, falls to the third label.
        val sexStr: String = when (memberInfo?.userBasicInfo?.sex) {
            0 -> resources.getString(R.string.text_word_female)
            1 -> resources.getString(R.string.text_word_male)
            else -> "保密"
        }
        mBind.tvSex.text = sexStr

        mBind.tvBirthday.text = memberInfo?.userBasicInfo?.birthday

        mBind.tvMobile.text = hidePhone(memberInfo?.mobile)
    }

    // Masks the middle four digits of an 11-digit phone number
    private fun hidePhone(phone: String?): String? {
        // For example, "13812345678" becomes "138" + "****" + "5678", keeping the first three and
        // last four digits; a null, empty or other-length value is returned unchanged.
        return if (!TextUtils.isEmpty(phone)) {
            if (phone!!.length == 11) {
                phone.substring(0, 3) + "****" + phone.substring(7, 11)
            } else {
                phone
            }
        } else {
            phone
        }
    }

    private fun initListener() {
        XTopToolBar.Builder(mBind.topBar)
            .setImgLeftClick {
                finish()
            }
            .applys()

        mBind.rlNickName.setOnClickListener {
            DRouter.build("/setting/modifyNickName/page").start(this)
        }
        mBind.rlBirthday.setOnClickListener {
            selectBirthday()
        }

        mBind.rlSex.setOnClickListener {
            selectSex()
        }

        mBind.erlMobile.setOnClickListener {
            PrepareSendSmsCodeActivity.startPage(this, 2)
        }

        mBind.erlCompanyInfo.setOnClickListener {

            // The gray flag is read again at click time, so a row shown earlier does nothing if
            // the flag has since turned off.
            if (UnityShopProvider.isGray()) {
                StartPageUtils.startCompanyInfoPage(this)
            }
        }
    }

    private fun selectSex() {
        val list: ArrayList<String> = ArrayList()
        // The list index is sent as the sex code, so this order has to match the codes that
        // refreshInfo maps back to labels.
        list.add("女")
        list.add("男")
        list.add("保密")
        SexSelectPopup.Builder(this)
            .setTitle(resources.getString(R.string.text_word_sex))
            .setDataResource(list)
            .setCallBack(object : SexSelectPopup.OnItemSelectCallBack {
                override fun onSelected(position: Int) {
                    showProgressModelLoading(false)
                    vm.process(PersonalInfoEvent.UpdateSex(position.toString()))
                }
            })
            .show()
    }

    private fun selectBirthday() {
        BirthdaySelectPopup.Builder(this)
            .setTitle(resources.getString(R.string.text_word_birthday))
            .setDefaultSelectDate(MemberInfoManager.getMemberInfo()?.userBasicInfo?.birthday)
            .setCallBack(object : BirthdaySelectPopup.DateSelectCallBack {
                override fun onDateSelected(date: Date) {
                    // The date is sent as a zero-padded day string, for example 5 March 1990
                    // becomes "1990-03-05".
                    val sf = SimpleDateFormat("yyyy-MM-dd")
                    showProgressModelLoading(false)
                    vm.process(PersonalInfoEvent.UpdateBirthday(sf.format(date)))
                }
            })
            .build().show()
    }

    /**
     * Only the reply branches call refreshInfo, so HideLoading and HideLoadingToast leave the
     * shown fields as they were.
     */
    override fun renderViewEffect(eff: PersonalInfoEffect) {
        if (eff is PersonalInfoEffect.ReplyPersonalInfo) {
            showContent()
            refreshInfo()
        } else if (eff is PersonalInfoEffect.HideLoading) {
            showContent()
        } else if (eff is PersonalInfoEffect.HideLoadingToast) {
            showContent()
            ToastUtil.show(this, eff.message)
        } else if (eff is PersonalInfoEffect.ReplyUpdateInfo) {
            showContent()
            ToastUtil.show(this, resources.getString(R.string.text_save_success))
            refreshInfo()
        } else if (eff is PersonalInfoEffect.ReLogin) {

            // The dialog cannot be dismissed by tapping outside it, and confirming opens the login
            // page as a for-result request. The result is only logged, so the profile reloads
            // through the fetch in onResume.
            BaseCommonPopup.Builder(this@PersonalInfoActivity)
                .setTouchOutside(false)
                .setTitle(resources.getString(R.string.text_token_invalid_title))
                .setContent(resources.getString(R.string.text_token_invalid))
                .setConfirm("确定")
                .setCallback(object : BaseCommonPopup.Callback{
                    override fun cancel(popup: CenterPopupView) {
                        Log.i("","")
                    }

                    override fun confirm(popup: CenterPopupView) {
                        showContent()
                        DRouter.build("/login/page")
                            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                            .start(popup.context, object : RouterCallback.ActivityCallback() {
                                override fun onActivityResult(resultCode: Int, data: Intent?) {
                                    Log.i("","")
                                }
                            })
                    }
                })
                .show()

        }
    }

}
