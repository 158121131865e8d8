/*
 * Holds fixed tracking label strings in three nested singletons for pages, modules and elements,
 * each wrapped in a PageName, ModuleName or ElementName. Callers read them as plain read-only
 * properties; nothing is computed or changed at runtime. Each nested object is its own Kotlin
 * singleton, so its values are built on the first access to that object. Many texts repeat within
 * a group or across groups, so one event is told apart by its page, module and element together,
 * not by any single string.
 */
package com.alvito.maxstore_lib.buried.utils.tracking

/**
 * 埋点名称常量定义
 * 使用 Kotlin inline value class 提供类型安全和零运行时开销
 *
 * 使用方式：
 * - 页面名称：TrackingNames.Pages.loginPage
 * - 模块名称：TrackingNames.Modules.bindCard
 * - 元素名称：TrackingNames.Elements.eleBindCard
 */
object TrackingNames {

    /**
     * 页面名称常量
     */
    object Pages {
        /**
         * These two account and mobile login labels are distinct from loginPage below, so choose
         * the one for the screen actually shown.
         */
        val loginByAccount: PageName = PageName("账密登录")
        val loginByMobile: PageName = PageName("手机号登录")

        val loginPage: PageName = PageName("登录页面")
        val registerPage: PageName = PageName("注册页面")
        /**
         * Same text as Modules.home; only the wrapper type separates the page label from the
         * module label.
         */
        val homePage: PageName = PageName("首页")
        val ucenterPage: PageName = PageName("个人中心页")
        val categoryPage: PageName = PageName("分类页")
        val shopCartPage: PageName = PageName("购物车页")
        val mallPopup: PageName = PageName("商城首页")
        val virtualCategoryLayout: PageName = PageName("虚拟分类页")
        val mineWelfare: PageName = PageName("我的福利")
        val mineWelfareDetail: PageName = PageName("福利详情")
        /**
         * Shares its text with Elements.search, so the wrapper type separates page from element.
         */
        val search: PageName = PageName("搜索")
    }

    /**
     * 模块名称常量
     */
    object Modules {
        /**
         * Distinct from registerLogin below; the two carry different texts, so they are not
         * interchangeable.
         */
        val login: ModuleName = ModuleName("登录模块")

        val registerLogin: ModuleName = ModuleName("注册登录")
        val forgotPwd: ModuleName = ModuleName("忘记密码")
        val bindCard: ModuleName = ModuleName("绑定新卡")
        val helpService: ModuleName = ModuleName("帮助服务")

        val mineCardCoupon: ModuleName = ModuleName("我的卡券")

        val setting: ModuleName = ModuleName("设置")

        val home: ModuleName = ModuleName("首页")
        val commFunction: ModuleName = ModuleName("常用功能")
        val bottomNav: ModuleName = ModuleName("底部导航")

        val mineOrder: ModuleName = ModuleName("我的订单")

        val mallNotice: ModuleName = ModuleName("公告")
        val mallBanner: ModuleName = ModuleName("轮播")
        val mallFeatureBanner: ModuleName = ModuleName("特色轮播")
        val mallKongKimCms: ModuleName = ModuleName("金刚区")
        val mallDiscountCoupon: ModuleName = ModuleName("优惠券")
        val mallTabLabel: ModuleName = ModuleName("Tab标签")
        val mallTile: ModuleName = ModuleName("瓷片区")
        val mallTileThree: ModuleName = ModuleName("瓷片区III")
        val mallTopFunction: ModuleName = ModuleName("顶部功能")
        val mallFlashSale: ModuleName = ModuleName("限时抢购")
        val mallMultiSpecificationPanel: ModuleName =
            ModuleName("多规格面板")
        val mallFloatWindow: ModuleName = ModuleName("浮窗")
        val mallGoodsSlider2: ModuleName =
            ModuleName("滑动商品II")
        val mallGoodsSlider: ModuleName =
            ModuleName("滑动商品")
        val mallCapsule: ModuleName = ModuleName("胶囊")
        /**
         * The matching element labels are seaScapeFloorImage and seaScapeFloorGoods in Elements.
         */
        val seaScapeFloor: ModuleName = ModuleName("海景楼")

        val classifiedPageAdvertisingBanner: ModuleName = ModuleName("分类页广告banner")

        val classifiedPageRecommendAdvertisingSpace: ModuleName = ModuleName("分类页为你推荐广告位")

        val primaryClassification: ModuleName = ModuleName("一级分类")

        val secondaryCategory: ModuleName = ModuleName("二级分类")

        val classifiedPageRecommendsCollection: ModuleName = ModuleName("分类页为你推荐商品集")

        val moreCategories: ModuleName = ModuleName("更多分类")

        val mallPopover: ModuleName = ModuleName("商城弹窗")

        val commodityColumn: ModuleName = ModuleName("商品栏")

        val firstLevelVirtualClassification: ModuleName = ModuleName("一级虚拟分类")

        val secondLevelVirtualClassification: ModuleName = ModuleName("二级虚拟分类")

        val thirdLevelVirtualClassification: ModuleName = ModuleName("三级虚拟分类")

        val goodsList: ModuleName = ModuleName("商品列表")

        val welfareCardList: ModuleName = ModuleName("福利卡列表")
        val welfareCardDetail: ModuleName = ModuleName("福利卡详情")

        /**
         * The label text here is the wording of a fallback state, not a literal translation of the
         * property name.
         */
        val virtualCategoryEmpty: ModuleName = ModuleName("兜底")

        val motionEffectCarousel: ModuleName = ModuleName("动效轮播图")

        val multiTab: ModuleName = ModuleName("首页多TAB组件")

        val multiPage: ModuleName = ModuleName("多页面分类组件")
    }

    /**
     * 元素名称常量
     */
    object Elements {
        // ==================== 登录模块 ====================
        /** 登录 */
        val eleLogin: ElementName = ElementName("登录")
        /**
         * Pairs with eleLogin above as a second element in the login module.
         */
        val eleLoginWithProblem: ElementName = ElementName("登录遇到问题")

        // ==================== 绑定新卡 ====================
        /** 绑卡 */
        val eleBindCard: ElementName = ElementName("绑卡")
        /** 绑卡登录 */
        val eleBindCardLogin: ElementName = ElementName("绑卡登录")

        /**
         * Its text differs from clickNoticePageName further down, so the two produce different
         * element labels.
         */
        val clickNotice: ElementName = ElementName("点击公告")

        /**
         * Same text as clickBanner on the next declaration, so only the module, mallFeatureBanner
         * versus mallBanner, tells the two events apart.
         */
        val clickFeatureBanner: ElementName = ElementName("轮播")

        val clickBanner: ElementName = ElementName("轮播")

        val clickKongKimCms: ElementName = ElementName("点击聚合金刚区")

        val discountCoupon: ElementName = ElementName("优惠券")

        val moreJump: ElementName = ElementName("更多跳转")

        val clickTabGoods: ElementName = ElementName("tab商品")

        val clickTabLabel: ElementName = ElementName("Tab标签")

        val clickTile: ElementName = ElementName("点击瓷片区")

        val clickBottomNavHome: ElementName = ElementName("点击首页")

        val clickBottomNavMine: ElementName = ElementName("点击我的")

        val search: ElementName = ElementName("搜索")

        val location: ElementName = ElementName("定位")

        /**
         * Same text as clickAddShoppingCart, addCart, clickAddCart and clickAddCartMultiSpecPanel;
         * the module must carry the difference.
         */
        val clickFlashSaleAddToCart: ElementName = ElementName("加入购物车")
        val clickFlashSaleItem: ElementName = ElementName("商品")
        val clickMoreSnapUp: ElementName = ElementName("更多抢购")
        val clickSnapUpTime: ElementName = ElementName("限时抢购时间")

        val clickAdvertisingSpace: ElementName = ElementName("点击广告位")

        val advertisingSpace: ElementName = ElementName("广告位")

        /**
         * These four labels appear together and plausibly belong to the multi-specification panel,
         * which itself only comes from their order.
         */
        val clickAddShoppingCart: ElementName = ElementName("加入购物车")
        val specification: ElementName = ElementName("规格")
        val number: ElementName = ElementName("数量")
        val addCart: ElementName = ElementName("加入购物车")
        /**
         * Same text as closePopover and clickCloseMultiSpecPanel.
         */
        val close: ElementName = ElementName("关闭")

        val floatWindow: ElementName = ElementName("浮窗")

        /**
         * popoverContents and clickImage carry the same image text.
         */
        val popoverContents: ElementName = ElementName("图片")
        val closePopover: ElementName = ElementName("关闭")

        /**
         * goodsSlider2Bg and capsuleBg share one background text; mallGoodsSlider2 and mallCapsule
         * separate them.
         */
        val goodsSlider2Bg: ElementName = ElementName("背景图")
        val goodsSlider2ClickGoods: ElementName = ElementName("商品")

        val capsuleBg: ElementName = ElementName("背景图")
        val capsuleTag: ElementName = ElementName("胶囊标签")

        /**
         * The bracketed note is part of the string itself, so editing it changes the label value.
         */
        val seaScapeFloorImage: ElementName =
            ElementName("图片（图片场景下从海景楼改为图片）")
        val seaScapeFloorGoods: ElementName = ElementName("商品")

        /**
         * Same text as the module constant of the same name; the element and module types keep
         * them apart.
         */
        val classifiedPageAdvertisingBanner: ElementName =
            ElementName("分类页广告banner")

        val classifiedPageRecommendAdvertisingSpace: ElementName =
            ElementName("分类页为你推荐广告位")

        val clickPrimaryClassification: ElementName =
            ElementName("点击一级分类")

        val clickSecondaryCategory: ElementName = ElementName("点击二级分类")

        val clickMoreCategories: ElementName = ElementName("点击更多分类")

        /**
         * The two labels differ only by the leading click prefix, so keep each string exactly as
         * written.
         */
        val clickSwitchCategory: ElementName = ElementName("点击切换分类按钮")
        val switchCategory: ElementName = ElementName("切换分类按钮")

        val clickTab: ElementName = ElementName("点击TAB")

        val tabLabel: ElementName = ElementName("Tab标签")

        val banner: ElementName = ElementName("轮播图")

        val motionEffectCarousel: ElementName = ElementName("动效轮播图")

        val homePageMultipleTab: ElementName = ElementName("首页多TAB")

        /**
         * Same text as clickTabGoods, so the property name alone records that this is the exposure
         * case.
         */
        val tabGoodsExposure: ElementName = ElementName("tab商品")

        /**
         * Same text as advertisingSpace above.
         */
        val advertisingSpaceExposure: ElementName = ElementName("广告位")

        val storeList: ElementName = ElementName("门店列表")

        val clickNoticePageName: ElementName = ElementName("公告")

        val clickVirtualClassification: ElementName = ElementName("虚拟分类")

        /**
         * Splitting val and the name across two lines is only layout; it is an ordinary read-only
         * property like the rest.
         */
        val
        clickAll: ElementName = ElementName("全部")

        val
        clickVirtualClassificationPanel: ElementName = ElementName("虚拟分类面板")
        val
        clickImage: ElementName = ElementName("图片")

        val
        clickGoods: ElementName = ElementName("商品")

        val
        clickAddCart: ElementName = ElementName("加入购物车")

        val
        /**
         * The trailing remark names the multi-specification panel, yet the text matches the other
         * add-to-cart labels.
         */
        clickAddCartMultiSpecPanel: ElementName =
            ElementName("加入购物车")  //多规格面板
        val
        clickCloseMultiSpecPanel: ElementName =
            ElementName("关闭")   //多规格面板
        val
        recommendedGoods: ElementName =
            ElementName("推荐商品")
        val
        /**
         * Distinct from the add-to-cart labels above, so a completed add keeps its own element
         * label.
         */
        addCartSuccess: ElementName =
            ElementName("加购成功")
        val
        seeMore: ElementName =
            ElementName("查看更多")
        val
        clickToUse: ElementName =
            ElementName("点击去使用")
    }
}
