/*
 * Does the same share-target grid as a bottom popup built on XPopup's BottomPopupView, using the
 * same layout resource as the fragment version. onCreate finds the views, fills the adapter and
 * then wires the taps. An optional list of platform keys chooses which targets appear and in what
 * order.
 */
package com.alvito.maxstore.lib.shares.widget

import android.annotation.SuppressLint
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvito.maxstore.lib.share.R
import com.alvito.maxstore.lib.shares.PanelDelegate
import com.alvito.maxstore.lib.shares.adapter.ThirdSharesAdapter
import com.alvito.maxstore.lib.shares.call.SharesClickCallback
import com.alvito.maxstore.lib.shares.model.SharesTargetModel
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.bean.SHARE_MEDIA

@SuppressLint("ViewConstructor")
class BottomSharesPanelPopup(d: PanelDelegate,
                             private val platforms: ArrayList<String>?
                             ) : BottomPopupView(d.ctx) {
    /**
     * Called with a safe call below, so a null callback only skips the notification and the popup
     * still dismisses.
     */
    private val callback = d.callback
    private var rvThird: RecyclerView? = null
    private var tvCancel: TextView? = null
    private val mThirdAdapter = ThirdSharesAdapter()

    /**
     * This is the same layout that backs SharesLayoutBottomPanelBinding in BottomSharesPanel, so
     * the rv_third and tv_cancel ids are shared.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.shares_layout_bottom_panel
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initListener()
    }
    private fun initView(){
        // If an id is missing, these stay null and the safe calls below skip the setup.
        rvThird = findViewById(R.id.rv_third)
        tvCancel = findViewById(R.id.tv_cancel)

        val layoutManager = GridLayoutManager(context,3)
        rvThird?.layoutManager = layoutManager
        rvThird?.adapter = mThirdAdapter
    }

    private fun initData(){
        // Both a null list and an empty list fall back to all three targets.
        if (platforms.isNullOrEmpty()){
            val data = getAllPlatforms()
            mThirdAdapter.setData(data)
        }else{
            val data = switchPlatforms(platforms)
            mThirdAdapter.setData(data)
        }
    }

    /**
     * @param platforms wechat\wechatLine\linkCopy
     * */
    private fun switchPlatforms(platforms: ArrayList<String>): ArrayList<SharesTargetModel> {
        // The output follows the input order. Unknown keys are dropped, and repeated keys add
        // repeated entries. Example: ["linkCopy", "foo", "wechat"] gives copy link, then WeChat. A
        // list with only unknown keys leaves the grid empty.
        val data = arrayListOf<SharesTargetModel>()
        (platforms).forEach {
            when(it){
                "wechat" -> {
                    data.add(
                        SharesTargetModel(
                            SHARE_MEDIA.WEIXIN, resources.getString(R.string.text_we_chat), R.mipmap.res_icon_weixin)
                    )
                }
                "wechatLine" -> {
                    data.add(
                        SharesTargetModel(SHARE_MEDIA.WEIXIN_CIRCLE,
                            resources.getString(R.string.text_we_chat_circle), R.mipmap.res_icon_weixin_circle))
                }
                "linkCopy" -> {
                    data.add(SharesTargetModel(SHARE_MEDIA.LINE,resources.getString(R.string.text_copy_link),R.mipmap.res_icon_copy_link))
                }
            }
        }
        return data
    }
    /**
     * Same three entries, in the same order, as BottomSharesPanel.initData.
     */
    private fun getAllPlatforms(): ArrayList<SharesTargetModel>{
        val data = arrayListOf<SharesTargetModel>()
        data.add(
            SharesTargetModel(
                SHARE_MEDIA.WEIXIN, resources.getString(R.string.text_we_chat), R.mipmap.res_icon_weixin)
        )
        data.add(
            SharesTargetModel(SHARE_MEDIA.WEIXIN_CIRCLE,
                resources.getString(R.string.text_we_chat_circle), R.mipmap.res_icon_weixin_circle))
        data.add(SharesTargetModel(SHARE_MEDIA.LINE,resources.getString(R.string.text_copy_link),R.mipmap.res_icon_copy_link))
        return data
    }

    private fun initListener(){
        mThirdAdapter.setCallback(object : SharesClickCallback {
            override fun onClick(target: SHARE_MEDIA) {
                // The callback is notified first, then the popup closes.
                callback?.onClick(target)
                dismiss()
            }
        })
        // Closes the popup without notifying the callback.
        tvCancel?.setOnClickListener{
            dismiss()
        }
    }
}
