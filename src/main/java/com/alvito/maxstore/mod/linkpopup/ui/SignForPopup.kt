/*
 * Shows an electronic sign-for dialog with a horizontal list of sign-for entries, a
 * "current/total" position label and a button that opens a signature pad. The signature result
 * goes to the constructor's SignForCallBack for upload. showPopup stores the data before XPopup
 * shows the dialog, which cannot be closed by touching outside or pressing back; setData must come
 * first because setViewData reads mData in onCreate. A successful upload closes both popups and
 * posts 3 on "event_switch_index_tab", and any dismissal is passed on to mDismissCallback.
 */
package com.alvito.maxstore.mod.linkpopup.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.renronor.ane.lib.linkpopup.popup.IPopup
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.WelfareSignaturePopup
import com.alvito.maxstore.lib.widget.signature.SignForCallBack
import com.alvito.maxstore.lib.widget.signature.UploadElectronicSignCallBack
import com.alvito.maxstore.mod.linkpopup.R
import com.alvito.maxstore.mod.linkpopup.adapter.SignForItemAdapter
import com.alvito.maxstore.mod.linkpopup.bean.SignForPopupVOSBean
import com.github.easyview.EasyTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup

/**
 * @Describe: 电子签收 弹框
 */
@SuppressLint("SetTextI18n")
class SignForPopup(private val ctx: Context, private val uploadImageCallBack: SignForCallBack) :
    LinkCenterPopupView<SignForPopupVOSBean>(ctx) {

    override fun getImplLayoutId(): Int {
        return R.layout.lkpop_sign_for_popup
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        setViewData()
    }

    private fun setViewData() {
        val rvSignFor = findViewById<RecyclerView>(R.id.rv_sign_for)
        val tvTemplateCurrentPosition = findViewById<TextView>(R.id.tv_template_current_position)
        val easyTvTemplateGoToSign = findViewById<EasyTextView>(R.id.easy_tv_template_go_to_sign)
        // If mData or its signForInfos is null, the list gets no adapter and no scroll listener,
        // but the sign button below is still wired.
        mData?.signForInfos?.let {
            val signForItemAdapter = SignForItemAdapter(it)
            val llm = LinearLayoutManager(context)
            llm.orientation = LinearLayoutManager.HORIZONTAL
            rvSignFor.layoutManager = llm
            rvSignFor.adapter = signForItemAdapter
            rvSignFor.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                //RecyclerView的滚动事件
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // runCatching swallows any exception raised while scanning, including a null
                    // item view reaching width!!, so the label simply stays unchanged.
                    runCatching {
                        val totalCount: Int = llm.itemCount
                        var firstVisibleItemPosition: Int = llm.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition: Int = llm.findLastVisibleItemPosition()
                        val location = IntArray(2)
                        // Every visible item is checked, and the label takes any item whose left
                        // edge on screen is less than half its width from x=0; later matches
                        // overwrite earlier ones. Example: width 600 and left edge at -250 gives
                        // 250 < 300, so index 2 shows "3/5".
                        while (firstVisibleItemPosition <= lastVisibleItemPosition) {
                            val view: View? = llm.findViewByPosition(firstVisibleItemPosition)
                            val width = view?.width
                            view?.getLocationOnScreen(location)
                            if (Math.abs(location[0]) < width!! / 2) {
                                // Layout positions start at zero, and the label counts from one.
                                val currentPosition = firstVisibleItemPosition + 1
                                tvTemplateCurrentPosition.text = "$currentPosition/$totalCount"
                            }
                            ++firstVisibleItemPosition
                        }
                    }
                }
            })
        }
        easyTvTemplateGoToSign.setOnClickListener {
            showSigPop(ctx)
        }
    }

    override fun setData(data: SignForPopupVOSBean) {
        this.mData = data
    }

    /**
     * Data of any other type only notifies mDismissCallback and shows nothing; the dialog is shown
     * only when popup is a SignForPopup.
     */
    override fun showPopup(ctx: Context, popup: IPopup<*>, data: Any) {
        if (data !is SignForPopupVOSBean) {
            mDismissCallback?.dismiss()
            return
        }
        setData(data)
        if (popup is SignForPopup) {
            XPopup.Builder(ctx)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popup).show()
        }
    }

    private fun showSigPop(ctx: Context) {
        val signPop = WelfareSignaturePopup(ctx)
        // The captured signature is passed straight to upLoadImage, and that upload's callback
        // decides what happens to both popups.
        signPop.setCallBack {it->
            uploadImageCallBack.upLoadImage(it, object :UploadElectronicSignCallBack{
                override fun onUploadElectronicSignSuccess() {
                    ToastUtil.show(ctx, "签收成功")
                    signPop.dismiss()
                    dismiss()
                    // Order on success: toast, close the signature pad, close this dialog, then
                    // post 3 for listeners of the tab-switch event.
                    LiveEventBus.get<Int>("event_switch_index_tab").post(3)
                }

                override fun onUploadElectronicSignFailure(errorMessage: String) {
                    // On failure only the error text is shown, and both popups stay open.
                    ToastUtil.show(ctx, errorMessage)
                }

            })
        }
        XPopup.Builder(ctx)
            .asCustom(signPop)
            .show()
    }

    override fun dismissPopup() {
        this.dismiss()
    }

    /**
     * Telling mDismissCallback here covers every way the dialog closes, including the success
     * path.
     */
    override fun onDismiss() {
        super.onDismiss()
        mDismissCallback?.dismiss()
    }
}
