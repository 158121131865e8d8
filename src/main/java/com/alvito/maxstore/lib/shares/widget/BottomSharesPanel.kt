/*
 * Shows a fixed list of share targets in a three-column grid inside a Material bottom sheet.
 * onViewCreated calls three steps in order: attach the grid and adapter, fill the adapter with
 * WeChat, WeChat Moments and copy-link entries, then wire the item and cancel taps. The adapter
 * reports the tapped SHARE_MEDIA value through a SharesClickCallback, which this panel forwards to
 * the delegate's callback.
 */
package com.alvito.maxstore.lib.shares.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.alvito.maxstore.lib.share.R
import com.alvito.maxstore.lib.share.databinding.SharesLayoutBottomPanelBinding
import com.alvito.maxstore.lib.shares.PanelDelegate
import com.alvito.maxstore.lib.shares.adapter.ThirdSharesAdapter
import com.alvito.maxstore.lib.shares.call.SharesClickCallback
import com.alvito.maxstore.lib.shares.model.SharesTargetModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Bottom sheet listing three fixed share targets; a tap forwards the chosen target to the
 * delegate's callback and then closes the sheet. A sheet recreated by the system has no delegate,
 * so a tap there only closes it.
 */
class BottomSharesPanel(d: PanelDelegate? = null) : BottomSheetDialogFragment(){
    /**
     * Read once at construction, so it is null whenever the fragment was built without a delegate,
     * including the no-argument construction the system uses.
     */
    private val callback = d?.callback
    /**
     * Assigned in onCreateView; later steps use safe calls, so they do nothing while it is null.
     */
    private var mBind: SharesLayoutBottomPanelBinding? = null
    private val mThirdAdapter = ThirdSharesAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBind = SharesLayoutBottomPanelBinding.inflate(inflater)
        // Not null here because it was assigned on the line above.
        return mBind!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView attaches the adapter before initData fills it, and initListener sets the
        // adapter callback last.
        initView()
        initData()
        initListener()
    }
    private fun initView(){
        // With three columns, the three entries added in initData fill exactly one row.
        val layoutManager = GridLayoutManager(requireContext(),3)
        mBind?.rvThird?.layoutManager = layoutManager
        mBind?.rvThird?.adapter = mThirdAdapter
    }

    private fun initData(){
        val data = arrayListOf<SharesTargetModel>()
        data.add(
            SharesTargetModel(
                SHARE_MEDIA.WEIXIN, resources.getString(R.string.text_we_chat), R.mipmap.res_icon_weixin))
        data.add(
            SharesTargetModel(SHARE_MEDIA.WEIXIN_CIRCLE,
                resources.getString(R.string.text_we_chat_circle), R.mipmap.res_icon_weixin_circle))
        // The copy-link entry is keyed by SHARE_MEDIA.LINE, so the delegate's callback receives
        // LINE when "copy link" is tapped.
        data.add(SharesTargetModel(SHARE_MEDIA.LINE,resources.getString(R.string.text_copy_link),R.mipmap.res_icon_copy_link))
        mThirdAdapter.setData(data)
    }

    private fun initListener(){
        mThirdAdapter.setCallback(object : SharesClickCallback {
            override fun onClick(target: SHARE_MEDIA) {
                // The delegate is notified before the sheet closes; with no delegate only the
                // dismiss runs.
                callback?.onClick(target)
                dismiss()
            }
        })
        // Cancel closes the sheet without calling the delegate's callback.
        mBind?.tvCancel?.setOnClickListener{
            dismiss()
        }
    }
}
