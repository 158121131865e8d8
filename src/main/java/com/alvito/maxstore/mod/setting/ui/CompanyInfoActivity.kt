/*
 * Shows the user's companies in a list, lets them pick one as the default and then reopens the
 * index page. On create, the activity sets up the RecyclerView, registers two row delegates and
 * sends FetchCompanyInfo to the view model. Replies come back through renderViewEffect, which
 * fills the list, shows the empty state or applies the result of a selection. A tapped row sends
 * SetDefaultCompany, and only a successful reply moves the isDefault flag. mSelectItem tracks
 * which entry currently holds that flag.
 */
package com.alvito.maxstore.mod.setting.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.ui.MviActivity
import com.alvito.maxstore.lib.under.model.CompanyInfoBean
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.decoration.GridItemDecoration
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.setting.R
import com.alvito.maxstore.mod.setting.adapter.CompanyInfoItemDelegate
import com.alvito.maxstore.mod.setting.adapter.CompanyInfoItemUnShowDelegate
import com.alvito.maxstore.mod.setting.databinding.SettingCompanyInfoActivityBinding
import com.alvito.maxstore.mod.setting.effect.CompanyInfoEffect
import com.alvito.maxstore.mod.setting.effect.CompanyInfoEvent
import com.alvito.maxstore.mod.setting.effect.CompanyInfoState
import com.alvito.maxstore.mod.setting.vm.CompanyInfoVM
import com.drakeet.multitype.MultiTypeAdapter
import com.growingio.android.sdk.autoburry.VdsAgent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @description 多公司信息设置
 */
class CompanyInfoActivity :
    MviActivity<CompanyInfoState, CompanyInfoEffect, CompanyInfoEvent, CompanyInfoVM, SettingCompanyInfoActivityBinding>() {

    private val viewModel: CompanyInfoVM by viewModels()
    override fun getVM(): CompanyInfoVM = viewModel
    private val mMultiAdapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * The adapter holds this same list as its items, so clearing and refilling it here changes
     * what the adapter shows.
     */
    private val mDataResource: ArrayList<CompanyInfoBean> = ArrayList()
    /**
     * Holds the entry currently flagged as default, so its flag can be cleared when another entry
     * becomes default; it is null until an entry with isDefault 1 arrives.
     */
    private var mSelectItem :CompanyInfoBean? = null
    override fun initVBAndGetRootView(): View {
        mBind = SettingCompanyInfoActivityBinding.inflate(layoutInflater)
        return mBind.root
    }


    /**
     * initView must run before initData so the adapter is attached before the fetch is sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        mBind.rv.layoutManager = LinearLayoutManager(this)
        mBind.rv.adapter = mMultiAdapter
        val decoration = GridItemDecoration.Builder(this)
            //设置列间距
            .setHorizontalSpan(R.dimen.dp_12)
            //设置行间距
            .setVerticalSpan(R.dimen.dp_0)
            //设置间隔颜色(这里使用一种透明色)
            .setColorResource(R.color.col_00000000)
            //设置是否绘制最后一行的底部间隔
            .setShowLastLine(false)
            .build()
        mBind.rv.addItemDecoration(decoration)
    }

    private fun initData() {
        val mItemActionListener = object : CompanyInfoItemDelegate.ItemActionCallback{
            override fun onItemSelect(item: CompanyInfoBean) {
                doItemSelect(item)
            }
        }
        val mItemActionListener2 = object : CompanyInfoItemDelegate.ItemActionCallback{
            override fun onItemSelect(item: CompanyInfoBean) {
                doItemSelect(item)
            }
        }
        // The linker chooses a delegate for each bean: customerId -999 uses the unshow delegate,
        // and every other value, including null, uses the normal one. For example, customerId 5
        // goes to CompanyInfoItemDelegate.
        mMultiAdapter.register(CompanyInfoBean::class)
            .to(
                CompanyInfoItemUnShowDelegate(mItemActionListener2),
                CompanyInfoItemDelegate(mItemActionListener)
            )
            .withKotlinClassLinker { _, data ->
                if (data.customerId == -999L) {
                    CompanyInfoItemUnShowDelegate::class
                } else {
                    CompanyInfoItemDelegate::class
                }
            }
        mMultiAdapter.items = mDataResource

        getVM().process(CompanyInfoEvent.FetchCompanyInfo)
    }

    private fun doItemSelect(item: CompanyInfoBean) {
        // Rows without a customerId are ignored and send no request; a -999 row still passes this
        // check.
        if(item.customerId == null)return
        mMultiAdapter.notifyDataSetChanged()
        getVM().process(CompanyInfoEvent.SetDefaultCompany(item))
    }

    private fun initListener() {
        XTopToolBar.Builder(mBind.topBar)
            .setImgLeftClick {
                finish()
            }
            .applys()
    }

    /**
     * Each effect kind is routed to its own handler.
     */
    override fun renderViewEffect(eff: CompanyInfoEffect) {
        when (eff) {
            is CompanyInfoEffect.ReplyFetchInfo -> {
                replyFetchInfo(eff.result)
            }
            is CompanyInfoEffect.ReplySetDefaultCompany -> {
                replySetDefaultCompany(eff.success, eff.item)
            }
            is CompanyInfoEffect.ShowEmptyLayout -> {
                showEmptyLayout()
            }
        }
    }

    /**
     * The count and tips labels are hidden so that only the empty view remains.
     */
    private fun showEmptyLayout() {
        mBind.tvCompanyCount.visibility = View.GONE
        mBind.tvCompanyInfoTips.visibility = View.GONE
        mBind.stateLayout.showEmpty()
    }

    /**
     * 默认企业设置结果
     */
    private fun replySetDefaultCompany(success: Boolean, item: CompanyInfoBean) {
        // On failure the flags and mSelectItem stay unchanged and the activity remains open.
        if (!success){
            ToastUtil.show(this,"企业信息设置失败")
            return
        }
        // The old default is cleared before the new one is marked, so at most one entry shows
        // isDefault 1.
        mSelectItem?.isDefault = 0
        item.isDefault = 1
        mSelectItem = item
        mMultiAdapter.notifyDataSetChanged()

        ToastUtil.show(this,"企业信息设置成功")
        // The index page opens 300 ms after the success toast. Because the coroutine runs in
        // lifecycleScope, it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(300)
            StartPageUtils.startIndexPage(this@CompanyInfoActivity)
            finish()
        }
    }


    /**
     * 多公司列表数据
     */
    private fun replyFetchInfo(result: ArrayList<CompanyInfoBean>) {
        // For example, three entries with one at customerId -999 give a count of 2. If several
        // entries have isDefault 1, the last one wins.
        var count = 0
        result.forEach {
            if (it.isDefault == 1){
                mSelectItem = it
            }
            //不统计customerId为-999的项
            if(it.customerId != -999L){
                count ++
            }
        }
        // Any error while formatting the count is swallowed, which leaves the old text, and the
        // labels are still made visible.
        try {
            mBind.tvCompanyCount.text = String.format(
                resources.getString(R.string.text_company_count_append),
                count.toString())
        } catch (e: Throwable) {
        }
        mBind.tvCompanyCount.visibility = View.VISIBLE
        mBind.tvCompanyInfoTips.visibility = View.VISIBLE
        mBind.stateLayout.showContent()
        // The list is replaced rather than appended to, so repeated fetches don't duplicate rows.
        mDataResource.clear()
        mDataResource.addAll(result)
        mMultiAdapter.notifyDataSetChanged()
    }

}
