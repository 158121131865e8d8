package com.alvito.maxstore.mod.mall.ui

import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentCouponOutToOutCallBack
import com.alvito.cms.components.callback.CmsComponentFeatureSliderOutToOutCallBack
import com.alvito.cms.components.delegate.CmsComponentBrandSuggestDelegate
import com.alvito.cms.components.delegate.CmsComponentCapsuleDelegate
import com.alvito.cms.components.delegate.CmsComponentChipAreaThreeDelegate
import com.alvito.cms.components.delegate.CmsComponentCouponDelegate
import com.alvito.cms.components.delegate.CmsComponentFeatureSliderDfflwDelegate
import com.alvito.cms.components.delegate.CmsComponentFlashSaleDelegate
import com.alvito.cms.components.delegate.CmsComponentGoodsBarDelegate
import com.alvito.cms.components.delegate.CmsComponentGoodsSlider2Delegate
import com.alvito.cms.components.delegate.CmsComponentGoodsSliderDelegate
import com.alvito.cms.components.delegate.CmsComponentKingKongDelegate
import com.alvito.cms.components.delegate.CmsComponentNavGridDelegate
import com.alvito.cms.components.delegate.CmsComponentNavgridPictureDelegate
import com.alvito.cms.components.delegate.CmsComponentNoticeDelegate
import com.alvito.cms.components.delegate.CmsComponentSeaScapeFloorDelegate
import com.alvito.cms.components.delegate.CmsComponentSingleKingKongDelegate
import com.alvito.cms.components.delegate.CmsComponentSizeNavGridDelegate
import com.alvito.cms.components.delegate.CmsComponentSliderDelegate
import com.alvito.cms.components.delegate.CmsComponentSpecialListDelegate
import com.alvito.cms.components.delegate.CmsComponentTilesDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.FeatureSliderItem
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.maxstore.lib.mvi.ui.frgment.TimerFragment
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.mod.mall.adapter.MallEmptyDelegate
import com.alvito.maxstore.mod.mall.adapter.MallWithTabKingKongDelegate
import com.alvito.maxstore.mod.mall.databinding.MallIndexFragmentBinding
import com.alvito.maxstore.mod.mall.effect.MallIndexEffect
import com.alvito.maxstore.mod.mall.effect.MallIndexEvent
import com.alvito.maxstore.mod.mall.effect.MallIndexState
import com.alvito.maxstore.mod.mall.utils.CmsBfdComponentCallBackUtils
import com.alvito.maxstore.mod.mall.vm.MallIndexVM
import com.drakeet.multitype.MultiTypeAdapter

/**
 * Fragment for the mall index page. It shows CMS components in one list, and every row is a
 * CmsComponentBean.
 */
class MallIndexFragment :
    TimerFragment<MallIndexState, MallIndexEffect, MallIndexEvent, MallIndexVM, MallIndexFragmentBinding>() {

    /**
     * Assigned at the start of registerBfdAdapter, before the one-to-many registration reads it.
     * Reading it before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var cmsComponentGoodsBarDelegate: CmsComponentGoodsBarDelegate
    /**
     * Holds the callback made for CmsComponentSliderDelegate, so the fragment can reach it after
     * registration. It stays null until registerBfdAdapter has run.
     */
    private var sliderExposureCallback: CmsComponentSliderInToOutCallBack? = null
    /**
     * One adapter is shared by every CMS delegate. All of them are bound to the single item class
     * CmsComponentBean.
     */
    private val mMultiAdapter = MultiTypeAdapter()

    /**
     * Calls requireContext() and reads mBind.rv. Call it only while the fragment is attached and
     * after the binding is inflated, or it throws.
     */
    private fun registerBfdAdapter() {
        // Built first because the to(...) list below passes this same instance as its last
        // delegate.
        cmsComponentGoodsBarDelegate = CmsComponentGoodsBarDelegate(
            this,
            AppSourceEnum.DFFLW.name,
            LanguageUtil.isEN(),
            true,
            CmsBfdComponentCallBackUtils().getCmsComponentGoodsBarCallBack(requireContext(), object :
                CmsComponentCommonCallBack {
                // Each delegate's callback sends a page refresh for its own component back to
                // refreshCmsComponentPage. All components therefore share one refresh path.
                override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                    refreshCmsComponentPage(item)
                }
            }, exposureDispatcher)
        )
        // CmsComponentBean has no type field the adapter can use, so it is registered one-to-many.
        // The class linker at the end picks which delegate renders each item.
        mMultiAdapter.register(CmsComponentBean::class)
            .to(
                CmsComponentFeatureSliderDfflwDelegate(
                    AppSourceEnum.DFFLW.name,
                    CmsBfdComponentCallBackUtils().getCmsComponentFeatureSliderCallBack(
                        requireContext(),
                        object : CmsComponentFeatureSliderOutToOutCallBack {
                            // Same refresh forwarding as the other components.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }

                            // Only the switched-to item goes to updateFeatureSliderPageSwitchView.
                            // The position argument is not used here.
                            override fun onFeatureSliderPageSwitch(
                                position: Int,
                                featureSliderItem: FeatureSliderItem
                            ) {
                                // Lets the fragment change its own views when the feature slider
                                // pages.
                                updateFeatureSliderPageSwitchView(featureSliderItem)
                            }
                        }, exposureDispatcher)
                ),
                CmsComponentSliderDelegate(
                    this,
                    CmsBfdComponentCallBackUtils().getCmsComponentSliderCallBack(requireContext(),
                        object : CmsComponentCommonCallBack {
                            // Same refresh forwarding as the other components.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        }, exposureDispatcher)
                        .also { sliderExposureCallback = it }
                ),
                CmsComponentNoticeDelegate(
                    CmsBfdComponentCallBackUtils().getCmsComponentNoticeCallBack(requireContext(),
                        object : CmsComponentCommonCallBack {
                            // The notice callback gets no exposureDispatcher, unlike the slider
                            // and goods callbacks.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                CmsComponentTilesDelegate(
                    this,
                    AppSourceEnum.DFFLW.name, LanguageUtil.isEN(),
                    CmsBfdComponentCallBackUtils().getCmsComponentTilesCallBack(requireContext(),
                        object : CmsComponentCommonCallBack {
                            // Same refresh forwarding as the other components.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                CmsComponentCouponDelegate(
                    CmsBfdComponentCallBackUtils().getCmsComponentCouponCallBack(requireContext(),
                        object : CmsComponentCouponOutToOutCallBack {
                            // Reloads the whole page for the cached city. If no city is cached,
                            // the id passed is null.
                            override fun onRefreshPageData() {
                                getPageData(MemberInfoManager.getCacheCityInfo()?.cityId)
                            }

                            // Same refresh forwarding as the other components.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                CmsComponentKingKongDelegate(
                    AppSourceEnum.DFFLW.name,
                    LanguageUtil.isEN(),
                    CmsBfdComponentCallBackUtils().getCmsComponentKingKongCallBack(requireContext(),
                        object : CmsComponentCommonCallBack {
                            // Same refresh forwarding as the other components.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                CmsComponentFlashSaleDelegate(
                    this,
                    AppSourceEnum.DFFLW.name,
                    LanguageUtil.isEN(), true,
                    CmsBfdComponentCallBackUtils().getCmsComponentFlashSaleCallBack(requireContext(),
                        object : CmsComponentCommonCallBack {
                            // Same refresh forwarding as the other components.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        }, exposureDispatcher)
                ),
                CmsComponentSpecialListDelegate(
                    CmsBfdComponentCallBackUtils().getCmsComponentSpecialListCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            // Same refresh forwarding as the other components.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                MallEmptyDelegate(),
                CmsComponentCapsuleDelegate(
                    AppSourceEnum.DFFLW.name,
                    CmsBfdComponentCallBackUtils().getCmsComponentCapsuleCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            // Same refresh forwarding as the other components.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                CmsComponentGoodsSlider2Delegate(
                    this,
                    AppSourceEnum.DFFLW.name,
                    LanguageUtil.isEN(),
                    true,
                    CmsBfdComponentCallBackUtils().getCmsComponentGoodsSlider2CallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            // Same refresh forwarding as the other components.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        }, exposureDispatcher)
                ),
                CmsComponentChipAreaThreeDelegate(
                    CmsBfdComponentCallBackUtils().getCmsComponentChipAreaThreeCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            // Same refresh forwarding as the other components.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        }, exposureDispatcher
                    )
                ),
                CmsComponentSeaScapeFloorDelegate(
                    this,
                    AppSourceEnum.DFFLW.name,
                    LanguageUtil.isEN(),
                    true,
                    CmsBfdComponentCallBackUtils().getCmsComponentSeaScapeFloorCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            // Same refresh forwarding as the other components.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        }, exposureDispatcher
                    )
                ),
                MallWithTabKingKongDelegate(this, mBind.rv),
                CmsComponentSingleKingKongDelegate(
                    LanguageUtil.isEN(),
                    CmsBfdComponentCallBackUtils().getCmsComponentAggNavGridCallBack(requireContext(),
                        object : CmsComponentCommonCallBack {
                            // This delegate takes the callback built by
                            // getCmsComponentAggNavGridCallBack, not a single-king-kong variant.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })),
                CmsComponentSizeNavGridDelegate(
                    AppSourceEnum.DFFLW.name,
                    LanguageUtil.isEN(),
                    CmsBfdComponentCallBackUtils().getCmsComponentSizeNavGridCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            // Same refresh forwarding as the other components.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                CmsComponentGoodsSliderDelegate(
                    this,
                    AppSourceEnum.DFFLW.name,
                    LanguageUtil.isEN(),
                    true,
                    CmsBfdComponentCallBackUtils().getCmsComponentGoodsSliderCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            // Same refresh forwarding as the other components.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        }, exposureDispatcher)
                ),
                CmsComponentNavgridPictureDelegate(
                    AppSourceEnum.DFFLW.name,
                    CmsBfdComponentCallBackUtils().getCmsComponentNavgridPictureCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            // Same refresh forwarding as the other components.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                CmsComponentBrandSuggestDelegate(
                    AppSourceEnum.DFFLW.name,
                    LanguageUtil.isEN(),
                    CmsBfdComponentCallBackUtils().getCmsComponentBrandSuggestCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            // Same refresh forwarding as the other components.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                CmsComponentNavGridDelegate(
                    AppSourceEnum.DFFLW.name,
                    LanguageUtil.isEN(),
                    CmsBfdComponentCallBackUtils().getCmsComponentNavGridCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            // Same refresh forwarding as the other components.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                cmsComponentGoodsBarDelegate,
            )
            .withKotlinClassLinker { _, _ ->
                CmsComponentFeatureSliderDfflwDelegate::class
            }
    }

}
