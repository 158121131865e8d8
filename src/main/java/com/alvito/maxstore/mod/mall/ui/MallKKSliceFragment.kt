/*
 * Shows one slice of a King Kong grid navigation in a RecyclerView. newInstance stores the entries
 * as a JSON string in the fragment arguments, along with the tab name and floor number.
 * onViewCreated reads those arguments back, adds a gap-free grid decoration, then picks a column
 * count and adapter from the number of entries. getIntentData has to run before initData, since
 * initData draws nothing unless entries were parsed.
 */
package com.alvito.maxstore.mod.mall.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.delegate.CmsComponentAggNavGridKingKongType1Adapter
import com.alvito.cms.components.delegate.CmsComponentAggNavGridKingKongType2Adapter
import com.alvito.cms.components.delegate.CmsComponentAggNavGridKingKongType3Adapter
import com.alvito.cms.components.model.CmsAggNavGridKKSenior
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.maxstore.lib.mvi.ui.frgment.VBFragment
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.widget.decoration.GridItemDecoration
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MainMallKkSliceFragmentBinding
import com.alvito.maxstore.mod.mall.utils.CmsBfdComponentCallBackUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MallKKSliceFragment : VBFragment<MainMallKkSliceFragmentBinding>() {
    /**
     * Stays null when the "params" argument is empty or fails to parse, and then initData leaves
     * the list blank.
     */
    private var mParams: kotlin.collections.ArrayList<CmsAggNavGridKKSenior>? = null
    private var tabName: String? = null
    private var floorNum: String? = null

    companion object {
        fun newInstance(
            tabName: String,
            params: List<CmsAggNavGridKKSenior>,
            floorNum: String?
        ): MallKKSliceFragment {
            val fragment = MallKKSliceFragment()
            val bundle = Bundle()
            // The list is passed as a JSON string, and getIntentData parses it back with Gson.
            bundle.putString("params", LocalJsonUtils.bean2Json(params))
            bundle.putString("tabName", tabName)
            // floorNum may be null; it is stored as given and passed on to the adapter unchanged.
            bundle.putString("floorNum", floorNum)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        mBind = MainMallKkSliceFragmentBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first because initData reads the fields this call fills.
        getIntentData()
        initView()
        initData()
    }

    private fun getIntentData() {
        val paramsStr: String? = arguments?.getString("params")
        val tabNameStr: String? = arguments?.getString("tabName")
        // floorNum is read even when params turns out to be empty.
        floorNum = arguments?.getString("floorNum")
        if (TextUtils.isEmpty(paramsStr)) {
            return
        }
        // A parse failure is swallowed, leaving mParams and tabName null so the slice shows
        // nothing.
        try {
            // TypeToken keeps the generic element type, so Gson builds CmsAggNavGridKKSenior items
            // instead of untyped maps.
            val listType = object : TypeToken<ArrayList<CmsAggNavGridKKSenior>>() {}.type
            mParams = Gson().fromJson(paramsStr, listType)
            // The tab name is only kept once the params parsed successfully
            tabName = tabNameStr
        } catch (e: Exception) {
        }
    }


    private fun initView() {
        // Zero spans and a transparent colour leave no visible gap or divider between cells, and
        // no line is drawn after the last row.
        val itemDecoration = GridItemDecoration.Builder(requireContext())
            .setHorizontalSpan(R.dimen.dp_0)
            .setVerticalSpan(R.dimen.dp_0)
            .setColorResource(R.color.base_transparent)
            .setShowLastLine(false)
            .build()
        mBind.rv.addItemDecoration(itemDecoration)
    }

    private fun initData() {
        // With no entries, the RecyclerView gets neither a layout manager nor an adapter.
        if (mParams.isNullOrEmpty()) {
            return
        }
        var layoutManager: GridLayoutManager
        // The wrapped callback ignores page refresh requests.
        val cmsComponentCommonCallback =
            CmsBfdComponentCallBackUtils().getCmsComponentAggNavGridCallBack(
                requireContext(),
                object : CmsComponentCommonCallBack {
                    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                        // No page refresh is needed for a slice
                    }
                })
        // Column count and adapter type depend on the number of entries
        val adapter = when (mParams!!.size) {
            // One entry gets a single column and the Type1 adapter.
            1 -> {
                layoutManager = GridLayoutManager(context, 1)
                CmsComponentAggNavGridKingKongType1Adapter(
                    tabName,
                    mParams!!,
                    floorNum,
                    cmsComponentCommonCallback
                )
            }

            // Two entries also get a single column, but with the Type2 adapter.
            2 -> {
                layoutManager = GridLayoutManager(context, 1)
                CmsComponentAggNavGridKingKongType2Adapter(
                    tabName,
                    mParams!!,
                    floorNum,
                    cmsComponentCommonCallback
                )
            }

            // Three entries get three columns, so they fill exactly one row.
            3 -> {
                layoutManager = GridLayoutManager(context, 3)
                CmsComponentAggNavGridKingKongType3Adapter(
                    tabName,
                    mParams!!,
                    floorNum,
                    cmsComponentCommonCallback
                )

            }

            // Four entries get four columns, so they fill one row.
            4 -> {
                layoutManager = GridLayoutManager(context, 4)
                CmsComponentAggNavGridKingKongType3Adapter(
                    tabName,
                    mParams!!,
                    floorNum,
                    cmsComponentCommonCallback
                )
            }

            in 6..8 -> {
                // Six to eight entries use four columns; for example, 8 entries make two full rows
                // of four.
                layoutManager = GridLayoutManager(context, 4)
                CmsComponentAggNavGridKingKongType3Adapter(
                    tabName,
                    mParams!!,
                    floorNum,
                    cmsComponentCommonCallback
                )
            }


            else -> {
                // Every other count, including 5 and anything above 8, uses five columns; for
                // example, 10 entries make two rows of five.
                layoutManager = GridLayoutManager(context, 5)
                CmsComponentAggNavGridKingKongType3Adapter(
                    tabName,
                    mParams!!,
                    floorNum,
                    cmsComponentCommonCallback
                )
            }

        }

        // Each branch of the when assigns layoutManager, so it is always set by this point.
        mBind.rv.layoutManager = layoutManager
        mBind.rv.adapter = adapter
    }


}
