/*
 * Shows a bottom sheet that asks the user to confirm binding a welfare card, then either binds it
 * on the server or hands the data straight back to the host activity. newInstance packs the card
 * bean, the bind parameters and the netBind flag into arguments as JSON and a boolean.
 * onViewCreated then gets the view model, decodes the arguments, fills the card views and wires
 * the click listeners, in that order. The confirm button either runs bindCard, which observes the
 * view model's LiveData and branches on the response code, or calls Callback.onSuccess at once.
 */
package com.alvito.maxstore.mod.login.ui.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.nethard.utils.HttpStatusCode
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils.singleClick
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.bean.BindCardParams
import com.alvito.maxstore.mod.login.databinding.LoginConfirmTiedCardPopupBinding
import com.alvito.maxstore.mod.login.ui.popup.BaseBindCardMulitTypePopup
import com.alvito.maxstore.mod.login.vm.ConfirmTiedCardVM
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lxj.xpopup.core.CenterPopupView
import java.text.DecimalFormat

/**
 * Only instances built through newInstance have the arguments that getIntentData reads; without
 * them the beans stay null and the views keep their layout defaults.
 */
class ConfirmTiedCardFragment : BottomSheetDialogFragment() {
    var mBind: LoginConfirmTiedCardPopupBinding? = null

    /**
     * Resolved lazily on first use, normally a button click after attach, and only when the
     * hosting activity implements Callback; otherwise every onSuccess call below does nothing.
     */
    private val callback: Callback? by lazy {
        activity?.let {
            if (it is Callback) it else null
        }
    }
    var cardValideBean: WelfareCardBean? = null

    private var VM: ConfirmTiedCardVM? = null

    var prams: BindCardParams?=null

    /**
     * Starts at 0 and changes only through the two card tiles, so once a tile is picked it can
     * never return to 0; the value is sent both to bindUserCard and to onSuccess.
     */
    var checkedAgreement = 0 //0: not chosen, 1: keep the physical card, 2: give up the physical card

    /**
     * True sends the bind request from this sheet; false skips the network and returns the entered
     * data through the callback.
     */
    var netBind = false

    companion object {
        /**
         * Both beans are stored as JSON strings so they fit in a Bundle; getIntentData converts
         * them back with LocalJsonUtils.json2bean.
         */
        fun newInstance(cardValideBean: WelfareCardBean,netBind:Boolean,prams: BindCardParams): ConfirmTiedCardFragment {
            val fragment = ConfirmTiedCardFragment()
            val bundle = Bundle()
            bundle.putString("cardValideParams", LocalJsonUtils.bean2Json(cardValideBean))
            bundle.putString("bindCardParams", LocalJsonUtils.bean2Json(prams))
            bundle.putBoolean("netBind",netBind)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Runs in onStart because the dialog and its bottom sheet container exist by then; the sheet
     * gets a transparent background so the layout's own background shows.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog
        dialog.setCanceledOnTouchOutside(false)
        val layout = dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (layout != null) {
            layout.setBackgroundResource(R.color.col_00000000)
            layout.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            val params = layout.layoutParams as CoordinatorLayout.LayoutParams
            // Height and peek height are both 75% of the screen, e.g. a 2400 px screen gives 1800
            // px, and STATE_EXPANDED opens the sheet at full height at once.
            params.height = (ScreenUtils.getScreenHeight() * 0.75).toInt()
            layout.layoutParams = params
            val behavior = BottomSheetBehavior.from(layout)
            behavior.peekHeight = (ScreenUtils.getScreenHeight() * 0.75).toInt()
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBind = LoginConfirmTiedCardPopupBinding.inflate(inflater, container, false)
        return mBind?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model lives as long as the sheet.
        VM = ViewModelProvider(this).get(ConfirmTiedCardVM::class.java)
        getIntentData()
        initView()
        initListener()
    }

    private fun getIntentData() {
        val bindCardParams= arguments?.getString("bindCardParams")
        val cardValideParams = arguments?.getString("cardValideParams")
        // Comparing with true turns a missing argument or bundle into false.
        netBind = arguments?.getBoolean("netBind")==true
        prams = LocalJsonUtils.json2bean(bindCardParams, BindCardParams::class.java)
        cardValideBean = LocalJsonUtils.json2bean(cardValideParams, WelfareCardBean::class.java)
    }

    private fun initView() {
        setViewData()
    }

    private fun setViewData() {
        // A card with isCzk equal to 1 gets its own name background; every other value, including
        // null, uses the normal one.
        if (cardValideBean?.isCzk==1){
            mBind?.tvCardName?.setBackgroundResource(R.drawable.res_welfare_card_czk_bg)
        }else{
            mBind?.tvCardName?.setBackgroundResource(R.drawable.res_welfare_card_normal_bg)
        }
        if (!TextUtils.isEmpty(cardValideBean?.kindName)){//card name
            mBind?.tvCardName?.text  =  cardValideBean?.kindName
        }
        if (!TextUtils.isEmpty(cardValideBean?.expireDate)){//period of validity
            // expireDate is parsed to millis and reformatted as yyyy-MM-dd, then appended to the
            // label after " : ".
            mBind?.tvCardDate?.let { it.text = context?.resources?.getString(R.string.append_the_period_of_validity).toString()+" : "+
                    TimeUtils.millis2String(TimeUtils.string2Millis(cardValideBean?.expireDate),"yyyy-MM-dd" ) }
        }
        if (cardValideBean?.cardNo!=null){//card number
            mBind?.tvCardNum?.let { it.text = context?.resources?.getString(R.string.text_card_number).toString()+" : "+cardValideBean?.cardNo.toString() }
        }
        // Type 1 shows a money balance and type 2 a count of uses; any other type leaves
        // tvUseTotal and tvCardValue as the layout set them.
        if (cardValideBean?.type == 1) {//balance card
            setType1()
        } else if (cardValideBean?.type == 2) {//times card
            setType2()
        }
        if (!TextUtils.isEmpty(cardValideBean?.kindDesc)){//card description
            mBind?.tvUseDes?.text = cardValideBean?.kindDesc.toString()
        }
        // The physical-card choice section appears only when oneCodeRedemptionStatus is 1; the
        // same test in the tvTied listener decides whether a choice is required.
        mBind?.easyLlCardPermission?.visibility = if (cardValideBean?.oneCodeRedemptionStatus==1) View.VISIBLE else View.GONE

    }

    /**
     * The label gets the text_blessing_bean string in brackets only when that resource is not
     * empty.
     */
    private fun setType1() {
        var usedTotal:String = context?.resources?.getString(R.string.append_can_used_assets).toString()
        val usedTotalBuilder:StringBuilder = StringBuilder(usedTotal)
        if (!TextUtils.isEmpty(resources.getString(R.string.text_blessing_bean))) {
            usedTotalBuilder.append("(")
                .append(resources.getString(R.string.text_blessing_bean)).append(")")
        }

        mBind?.tvUseTotal?.text =  usedTotalBuilder.toString()
        val decimalFormat = DecimalFormat("0.00")
        // The balance is divided by 100 and given two decimals, e.g. 12345 becomes "123.45".
        val usedValue = decimalFormat.format(cardValideBean?.balance?.toDouble()?.div(100))
        if (!TextUtils.isEmpty(cardValideBean?.balance.toString())) {
            mBind?.tvCardValue?.text =  usedValue
        } else {
            mBind?.tvCardValue?.text = ""
        }
    }

    /**
     * The count is the balance followed by the 次 suffix, e.g. a balance of 5 becomes "5次".
     */
    private fun setType2() {
        var usedTotal:String = context?.resources?.getString(R.string.text_available_times).toString()
        val usedTotalBuilder:StringBuilder = StringBuilder(usedTotal)
        mBind?.tvUseTotal?.text =  usedTotalBuilder.toString()
        if (!TextUtils.isEmpty(cardValideBean?.balance.toString())) {
            mBind?.tvCardValue?.let { it.text = StringBuilder().append(cardValideBean?.balance.toString()).append("次").toString() }
        } else {
            mBind?.tvCardValue?.text = ""
        }
    }
    private fun initListener(){
        // The two tiles work as a radio pair: a click stores its value, highlights its own stroke
        // and image, and resets the other tile; clicking the tile that is already selected changes
        // nothing.
        mBind?.easyRlPhysicalCard?.singleClick {
            if (checkedAgreement!=1) {
                checkedAgreement = 1
                mBind?.easyRlPhysicalCard?.strokeColor = resources.getColor(R.color.col_3fa6ff)
                mBind?.ivPhysicalCard?.setImageResource(R.mipmap.res_physical_card_checked)
                mBind?.easyIvPhysicalCardChoose?.setImageResource(R.mipmap.res_physical_card_choose)
                mBind?.easyRlUnusePhysicalCard?.strokeColor =
                    resources.getColor(R.color.col_e5e5e5)
                mBind?.ivUnusePhysicalCard?.setImageResource(R.mipmap.res_unuse_physical_card)
                mBind?.easyIvPhysicalCardChoose?.visibility = View.VISIBLE
                mBind?.easyIvUnusePhysicalCardChoose?.visibility = View.GONE
            }
        }
        mBind?.easyRlUnusePhysicalCard?.singleClick {
            if (checkedAgreement!=2) {
                checkedAgreement = 2
                mBind?.easyRlUnusePhysicalCard?.strokeColor = resources.getColor(R.color.col_3fa6ff)
                mBind?.ivUnusePhysicalCard?.setImageResource(R.mipmap.res_unuse_physical_card_checked)
                mBind?.easyIvUnusePhysicalCardChoose?.setImageResource(R.mipmap.res_physical_card_choose)
                mBind?.easyRlPhysicalCard?.strokeColor = resources.getColor(R.color.col_e5e5e5)
                mBind?.ivPhysicalCard?.setImageResource(R.mipmap.res_physical_card)
                mBind?.easyIvPhysicalCardChoose?.visibility = View.GONE
                mBind?.easyIvUnusePhysicalCardChoose?.visibility = View.VISIBLE
            }
        }
        // When the choice section is shown and no tile is picked, a toast asks for a choice and
        // the sheet stays open; otherwise the net or local path runs.
        mBind?.tvTied?.singleClick {
            val saveFlag = cardValideBean?.oneCodeRedemptionStatus==1
            if (saveFlag&&checkedAgreement==0){
                ToastUtil.show(
                    requireContext(),
                    "请选择是否保留实体卡使用权限"
                )
            }else{
                if (netBind){
                    bindCard()
                }else{
                    // In the local path the callback gets the card as loaded plus the password and
                    // QR code from the arguments, and the sheet then closes.
                    callback?.onSuccess(cardValideBean?.cardNo,cardValideBean,prams?.cardPassword,prams?.cardQrCode,checkedAgreement,null)
                    dismiss()
                }
            }
        }
        mBind?.ivCancel?.setOnClickListener {
            dismiss()
        }
    }
     /**
      * Returns without showing loading when both the card password and the QR code are empty, so
      * the click has no visible effect.
      */
     fun bindCard() {
        if (TextUtils.isEmpty(prams?.cardPassword) && TextUtils.isEmpty(prams?.cardQrCode)) {
            return
        }
        LoadingDelegate.showDfModelLoading(requireActivity() as FragmentActivity, "绑卡中...")
        val responseLiveData =
            VM?.bindUserCard(requireContext(),prams?.cardPassword,prams?.cardQrCode,checkedAgreement)
        // The fragment is the lifecycle owner, and each emission hides the loading dialog before
        // the code is checked.
        responseLiveData?.observe(this) { responseX ->
            LoadingDelegate.hide()

            // Success needs both code CODE_00 and non-null data; a non-null code with null data
            // falls through to the final else.
            val bean: WelfareCardBean? = responseX?.data as WelfareCardBean?
            // success
            if (TextUtils.equals(
                    responseX?.code,
                    HttpStatusCode.CODE_00.code
                ) && bean != null
            ) {
                ToastUtil.show(
                    requireContext(),
                    "绑定成功"
                )
                // The sheet is dismissed before the bean is updated; customerId, newUnion and both
                // redemption fields are copied from the response into cardValideBean so the
                // callback gets the server's values.
                dismiss()
                cardValideBean?.newCustomerId = bean.customerId
                cardValideBean?.newUnion = bean.newUnion
                cardValideBean?.oneCodeRedemptionStatus = bean.oneCodeRedemptionStatus
                cardValideBean?.oneCodeRedemptionUrl = bean.oneCodeRedemptionUrl
                callback?.onSuccess(cardValideBean?.cardNo,cardValideBean,prams?.cardPassword,prams?.cardQrCode,checkedAgreement,null)
            } else if (TextUtils.equals(
                    responseX?.code,
                    HttpStatusCode.CODE_13.code
                )
                || TextUtils.equals(
                    responseX?.code,
                    HttpStatusCode.CODE_15.code
                )
                || TextUtils.equals(
                    responseX?.code,
                    HttpStatusCode.CODE_17.code
                )
                || TextUtils.equals(
                    responseX?.code,
                    HttpStatusCode.CODE_22.code
                )
                || TextUtils.equals(
                    responseX?.code,
                    HttpStatusCode.CODE_23.code
                )
                || TextUtils.equals(
                    responseX?.code,
                    HttpStatusCode.CODE_24.code
                )
                || TextUtils.equals(
                    responseX?.code,
                    HttpStatusCode.CODE_25.code
                )
                || TextUtils.equals(
                    responseX?.code,
                    HttpStatusCode.CODE_01068.code
                )
                || TextUtils.equals(
                    responseX?.code,
                    HttpStatusCode.CODE_01069.code
                )
            ) {

                // These listed codes open a popup keyed by the code and leave the sheet open so
                // the user can try again.
                showBindCardMulitTypePopup(responseX?.code)
            } else {
                // Every other code, including null, shows the server message as a toast and closes
                // the sheet.
                ToastUtil.show(
                    requireContext(),
                    responseX?.message.toString()
                )
                dismiss()
            }

        }
    }


    /**
     * A null or empty message shows no popup.
     */
    private fun showErrPopup(ctx: Context, errMsg: String?) {
        if (TextUtils.isEmpty(errMsg)) {
            return
        }
        BaseCommonPopup.Builder(ctx)
            .setContent(errMsg)
            .setConfirm(ctx.resources.getString(R.string.text_i_see))
            .show()

    }

    /**
     * The tip popup can only be closed with its confirm button, since touching outside is
     * disabled.
     */
    private fun showBFDUserTipsPopup(message: String?) {
        BaseCommonPopup.Builder(requireContext())
            .setTouchOutside(false)
            .setTitle(getString(R.string.text_bind_card_tip))
            .setContent(message)
            .setConfirm(getString(R.string.text_me_see))
            .show()

    }

    /**
     * The popup picks its content from the response code through setBindType; neither callback
     * method does anything here, and outside touches do not close it.
     */
    private fun showBindCardMulitTypePopup(code: String?) {
        BaseBindCardMulitTypePopup.Builder(requireContext())
            .setBindType(code)
            .setCallback(object : BaseBindCardMulitTypePopup.Callback {
                override fun cancel(popup: CenterPopupView) {
                }

                override fun confirm(popup: CenterPopupView) {

                }
            })
            .setTouchOutside(false)
            .show()

    }

    /**
     * Implemented by the host activity; both calls in this sheet pass null for kindId.
     */
    interface Callback {

        fun onSuccess(
            cardNo: Long?,
            cardValideBean: WelfareCardBean?,
            cardPassword: String?,
            cardQrCode: String?,
            checkedAgreement: Int,
            kindId: String?
        )
    }

}
