/*
 * Drives a user-center screen. `process` routes incoming events to fetchers that call the UCenter
 * and MixApi services, and their results become `UCenterZxEffect` values emitted through
 * `setUiEffect`. The personal page response is flattened into one ordered list: personal info
 * first, then each visible module; when modules exist, a functional module with a settings entry
 * is always included. Company info is compared with the cached company, and a change starts a
 * gray-scale query; a gray result launches a further company and theme fetch, and
 * `handleCompanyAndThemeInfo` stores such results and chooses the next page. Internal suspend
 * fetchers and handlers are exposed to the blocks launched with this VM. The cached providers and
 * `MemberInfoManager` are the shared state they read and write.
 */
package com.alvito.maxstore.mod.ucenter.vm

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentResultBean
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.middle.model.CmsAppConfig
import com.alvito.maxstore.lib.middle.netresp.FailureInterceptorImpl
import com.alvito.maxstore.lib.middle.netresp.ReLoginInterceptor
import com.alvito.maxstore.lib.middle.netresp.ToastErrorMessageInterceptor
import com.alvito.maxstore.lib.nethard.exception.TokenExpiredException
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.respfilter.ResponseXFilter
import com.alvito.maxstore.lib.under.env.CompanyPlatformInfoProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CompanyAgreementBean
import com.alvito.maxstore.lib.under.model.CompanyAgreementModel
import com.alvito.maxstore.lib.under.model.CompanyPlatformBean
import com.alvito.maxstore.lib.under.model.LoginConfigBean
import com.alvito.maxstore.lib.under.model.MemberInfoModel
import com.alvito.maxstore.lib.under.model.ShoppingGuideTabInfoModel
import com.alvito.maxstore.lib.under.model.ThemeInfoBean
import com.alvito.maxstore.lib.under.model.UnityShopBean
import com.alvito.maxstore.mod.ucenter.R
import com.alvito.maxstore.mod.ucenter.api.UCenterApi
import com.alvito.maxstore.mod.ucenter.bean.GoodsRulePageCodeBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterItemConfig
import com.alvito.maxstore.mod.ucenter.bean.UCenterModel
import com.alvito.maxstore.mod.ucenter.bean.UCenterModuleItem
import com.alvito.maxstore.mod.ucenter.effect.UCenterZxEffect
import com.alvito.maxstore.mod.ucenter.effect.UCenterZxEvent
import com.alvito.maxstore.mod.ucenter.effect.UCenterZxState
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UCenterZxVM : YViewModel<UCenterZxState, UCenterZxEffect, UCenterZxEvent>() {

    override fun initState(): UCenterZxState {
        return UCenterZxState()
    }

    /**
     * Only four event kinds start work; any other event gets no handling beyond an empty log call.
     */
    override fun process(ev: UCenterZxEvent) {
        when (ev) {
            is UCenterZxEvent.FetchPersonalInfo -> fetchPersonalInfo()
            is UCenterZxEvent.GetZxUCenterInfo -> handleZxUcenterInfo(ev.ctx)
            is UCenterZxEvent.GetLoginConfig -> getLoginConfigAndAgreementList()
            is UCenterZxEvent.GetGoodsRecommendPageCode -> whetherToDisplayProductRecommendations()
            else -> {
                Log.i("", "")
            }
        }
    }

    private fun whetherToDisplayProductRecommendations(){
        // Runs `displayProductRecommendations` on the IO dispatcher inside `viewModelScope`, so it
        // is cancelled with the VM and receives this VM to report back through.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                displayProductRecommendations(vm = this@UCenterZxVM)
            }
        }
    }

    /**
     * A null result from the mall-page call ends here silently, so no recommendation effect is
     * emitted.
     */
    internal fun handleProductRecommendations(vo: CmsComponentResultBean?){
        if (vo == null){return}
        buildCmsMallPageData(vo)
    }

    /**
     * Recommendation data is built only when the layout list is non-empty.
     * `buildCmsMallPageDataIo` gets both the list and the whole result bean, and it runs in
     * `viewModelScope`, not on an explicit IO context.
     */
    private fun buildCmsMallPageData(vo: CmsComponentResultBean){
        val allComponentAry = vo.componentLayoutList
        if (allComponentAry.isNullOrEmpty()){return}
        viewModelScope.launch {
            buildCmsMallPageDataIo(
                componentLayoutList = allComponentAry,
                cmsAllComponentsInformation = vo
            )
        }
    }

    /**
     * Requests the category tabs for one recommendation component and always finishes in
     * `handCmsTabAndPageData`, whether the call succeeds, returns null or throws. That way the
     * header components in `recommendationAry` can still be shown without tabs.
     */
    internal fun requestCategoryTab(recommendationVO: CmsComponentBean, recommendationAry: ArrayList<CmsComponentBean>?){
        val tabParams = hashMapOf<String, Any>()
        val msgId = System.currentTimeMillis()
        tabParams["msgId"] = msgId
        // `layoutId` is turned into a string once and reused both in the request and in every
        // effect, so all of them carry the same id.
        val layoutId = recommendationVO.layoutId.toString()
        val pageCode = recommendationVO.pageCode
        val params = JsonCreator()
            .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
            .addProperty("pageCode", pageCode)
            .addProperty("lang", "zh-CN ")
            .addProperty("primaryChannel", "1")
            .addProperty("currentPage", "1")
            .addProperty("platform", "2")
            .addProperty("pageSize", "20")
            .addProperty("layoutId", layoutId)
            .addProperty("promotionTag",false)
            .addProperty("lang","zh-CN")
            .create()
        val requestBody = RequestBodyCreator().setParams(params).setSourceWay("8").build()

        viewModelScope.launch{
            try {
                // A null business result is treated like "no tabs" rather than an error.
                val result = UCenterApi.get().bffCmsGetCategoryTabsList(requestBody).resultHandle()
                if (result == null){
                    handCmsTabAndPageData(recommendationAry,null,layoutId,pageCode)
                    return@launch
                }
                // The untyped result is re-serialised to JSON and parsed back with a `TypeToken`,
                // giving a typed `ArrayList<CmsTabsResult>`. A shape mismatch throws and lands in
                // the catch below.
                val jsonArray = Gson().toJson(result)
                if (jsonArray.isNotEmpty()){
                    val typeToken = object : TypeToken<ArrayList<CmsTabsResult>>() {}.type
                    val categoryTab = Gson().fromJson<ArrayList<CmsTabsResult>>(jsonArray,typeToken)
                    handCmsTabAndPageData(recommendationAry,categoryTab,layoutId,pageCode)
                }else{
                    handCmsTabAndPageData(recommendationAry,null,layoutId,pageCode)
                }
            }catch (e: Exception) {
                // The error is handled first, and then headers are still offered with null tabs,
                // so a failed tab request degrades to header-only display.
                handleException(e)
                handCmsTabAndPageData(recommendationAry,null,layoutId,pageCode)
            }
        }
    }

    /**
     * Picks the effect from which inputs are empty. Example: 2 headers and a null tab list give
     * `ReplayOnlyPageHeaderData`; no headers and 3 tabs give `ReplayOnlyTabsData`; both empty emit
     * nothing.
     */
    private fun handCmsTabAndPageData(recommendationAry: ArrayList<CmsComponentBean>?,tabResult: ArrayList<CmsTabsResult>?,layoutId: String,pageCode: String?){
        val emptyPageData = recommendationAry.isNullOrEmpty()
        val emptyTab = tabResult.isNullOrEmpty()

        if (emptyPageData&&emptyTab){return}
        if (!emptyPageData && emptyTab){ //只有layout数据
            setUiEffect(UCenterZxEffect.ReplayOnlyPageHeaderData(recommendationAry))
            return
        }
        // The final branch is reached only when both lists are non-empty, which is why the `!!` on
        // `recommendationAry` holds there.
        if (emptyPageData && !emptyTab){
            setUiEffect(UCenterZxEffect.ReplayOnlyTabsData(tabResult,layoutId,pageCode))
            return
        }
        //都有
        setUiEffect(UCenterZxEffect.ReplayHeaderDataAndTabs(headers = recommendationAry!!, cmsTabsResult = tabResult, layoutId=layoutId, pageCode=pageCode))

    }

    /**
     * Loads the full mall page for a recommendation page code and the cached city. Any
     * `Throwable`, including a failed `resultHandle`, becomes null, so callers cannot tell a
     * failure from an empty page.
     */
    internal suspend fun featchCmsAllComponentsInformation(goodsRecommendPageCode: String): CmsComponentResultBean?{
        try {
            val cityInfo = MemberInfoManager.getCacheCityInfo()
            val params = JsonCreator()
                .addProperty("city", cityInfo?.cityId)
                .addProperty("pageCode", goodsRecommendPageCode)
                .addProperty("platform", "1")
                .addProperty("lang", "zh-CN")
                .addProperty("preview", false)
                .create()
            val requestBody = RequestBodyCreator().setParams(params).setSourceWay("8").build()
            val result = UCenterApi.get().bffCmsGetMallPage(requestBody).resultHandle()
            return (result)
        }catch (e: Throwable){
            return null
        }
    }

    //handle ucenter info
    private fun handleZxUcenterInfo(ctx: Context){
        // Runs `loadZxUcenterInfo` on the IO dispatcher and passes the context along for the
        // string resources used when building the functional module.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                loadZxUcenterInfo(vm = this@UCenterZxVM,context = ctx)
            }
        }
    }

    /**
     * The switch-company flag is read from the personal info and written onto the company bean
     * before `doHandleCompanyResult`, so the cached company carries it. A missing personal info
     * sets the flag to null; the personal page effect is emitted before the company effect.
     */
    internal fun dealZxUcenterInfo(ctx: Context,personalInfoBean: UCenterModel?,companyPlatformBean: CompanyPlatformBean?){
        val isShowSwitchCrop = personalInfoBean?.personalInfoVO?.isShowSwitchCrop
        dealZxPersonalPageInfo(ctx = ctx, data = personalInfoBean)
        companyPlatformBean?.isShowSwitchCrop = isShowSwitchCrop
        doHandleCompanyResult(companyPlatformBean)
    }


    /**
     * Null data emits nothing. Personal info, when present, is always the first list item. With no
     * modules, the list is emitted at once, without the generated functional module.
     */
    private fun dealZxPersonalPageInfo(ctx: Context,data: UCenterModel?){
        if (data == null){
            return
        }
        val aryData = arrayListOf<Any>()
        data.personalInfoVO?.let {
            aryData.add(it)
        }
        if (data.module.isNullOrEmpty()){
            setUiEffect(UCenterZxEffect.ReturnPageData(aryData))
            return
        }
        doForEachModule(data = data,aryData = aryData, ctx = ctx)
    }

    /**
     * Walks the modules in server order and appends each visible one, so list order follows the
     * response. Unknown codes are skipped, and the page list is emitted once at the end.
     */
    private fun doForEachModule(data: UCenterModel,aryData: ArrayList<Any>,ctx: Context){
        var funcItem: UCenterModuleItem? = null
        data.module?.let {
            for (i in it){
                if (TextUtils.equals(i.code, "NOTIFICATION")){
                    val vo: UCenterItemConfig? = setWelfareSign(i)
                    vo?.let {
                        aryData.add(it) //福利券数据
                    }
                }else if (TextUtils.equals(i.code, "MY_WALLET")){
                    buildWallet(i, aryData, data)
                }else if (TextUtils.equals(i.code, "MY_ORDER")){
                    setOrders(i,aryData)
                }else if (TextUtils.equals(i.code,"APPLICATION")){
                    val resultItem = setApplications(i,i.code)
                    resultItem?.let {
                        aryData.add(it)
                    }
                }else if(TextUtils.equals(i.code,"FUNCTIONAL")){
                    // If several FUNCTIONAL modules arrive, each is added and `funcItem` keeps the
                    // last one; only the null check below depends on it.
                    funcItem = setFuns(ctx,i)
                    funcItem?.let {
                        aryData.add(it)
                    }
                }else if (TextUtils.equals(i.code, "EXCHANGE_CONFIG")){
                    setExchangeConfig(i, aryData)
                }
            }
        }
        // With no FUNCTIONAL module in the response, one is generated holding only the settings
        // entry and appended last.
        if (funcItem==null){ //如果功能模块没数据，动态创建一个功能模块和功能项
            funcItem = setFuns(ctx,null)
            funcItem?.let {
                aryData.add(it)
            }
        }
        setUiEffect(UCenterZxEffect.ReturnPageData(aryData))
    }

    /**
     * 钱包模块处理：带上个人信息中的兑换数据
     */
    private fun buildWallet(vo: UCenterModuleItem,aryData: ArrayList<Any>,data: UCenterModel){
        // The exchange data is attached to the module before its visibility check, and this
        // mutates the module object from the response.
        vo.unicodeExchangeVO = data.personalInfoVO?.unicodeExchangeVO
        setWallet(vo)?.let {
            aryData.add(it)
        }
    }

    /**
     * 福利券数据处理
     */
    private fun setWelfareSign(vo: UCenterModuleItem): UCenterItemConfig?{
        // 1.先判断后台配置的福利相关数据有无,无不显示此模块
        val configs = vo.configs
        if (configs.isNullOrEmpty()){
            return null
        }
        // Defaults to 0 so that a missing number or one that fails to parse hides the module
        // instead of failing.
        var availableNumber = 0.0
        try {
            // 2.再判断config集合中第一项的number
            val availableValue = configs[0].number
            if (availableValue != null) {
                availableNumber = availableValue.toDouble()
            }
        }catch(e: NumberFormatException){
            e.printStackTrace()
        }
        if (availableNumber <= 0){
            // 3.如果待领取奖券数量<=0，不显示此模块
            return null
        }
        // 4.如果待领取奖券数量>0，显示福利奖券模块
        return configs[0]
    }

    /**
     * 联创钱包处理
     */
    private fun setWallet(vo: UCenterModuleItem): UCenterModuleItem?{
        // 1.先判断后台配置字段中“config” 集合是否存在且不为空.
        val configs = vo.configs
        if (configs.isNullOrEmpty()){
            // 2.config集合为空，不显示此模块
            return null
        }
        // 3.config集合为不空，显示联创钱包模块
        return vo
    }

    /**
     * 我的订单处理
     */
    private fun setOrders(vo: UCenterModuleItem,aryData: ArrayList<Any>){
        // 1.先判断后台配置字段中“config” 集合是否存在且不为空.  若有数据，显示,无数据不显示此模块
        val configs = vo.configs
        // Splits the order configs into two display items, one for ordinary orders and one for
        // health orders, each added only if non-empty.
        var toDisplayMedicalOrder: UCenterModuleItem? = null
        var displayOrderBeans = ArrayList<UCenterItemConfig>()
        var medicalOrderBeans = ArrayList<UCenterItemConfig>()
        if (configs.isNullOrEmpty()){
            return
        }else{
            // The health-order item is created sharing `medicalOrderBeans`, so items added to that
            // list in the loop are already in its configs.
            toDisplayMedicalOrder = UCenterModuleItem(configs = medicalOrderBeans)
            // 2.将“config” 集合数据按code分成两份
            for (i in configs){
                val code = i.code
                if (!(TextUtils.equals("MY_HEALTH_ORDER",code))){
                    displayOrderBeans!!.add(i)
                }
                if (TextUtils.equals("MY_HEALTH_ORDER",code)){
                    toDisplayMedicalOrder.code = code
                    medicalOrderBeans.add(i)
                }

            }

        }// 3.两份数据中若有数据则然后顺序将数据依次插入到"MY_ORDER"的数组aryData中
        if (displayOrderBeans.isNotEmpty()){
            // This replaces the configs on the response's module object with the filtered list.
            vo.configs = displayOrderBeans
            aryData.add(vo)
        }
        if (medicalOrderBeans.isNotEmpty()){
            toDisplayMedicalOrder.configs = medicalOrderBeans
            aryData.add(toDisplayMedicalOrder)
        }
    }


    /**
     * 积分兑换配置-处理
     */
    private fun setExchangeConfig(vo: UCenterModuleItem,aryData: ArrayList<Any>){
        // 1.先判断后台配置字段中“config” 集合是否存在且不为空，若有数据，显示,无数据不显示此模块
        val configs = vo.configs
        if (configs.isNullOrEmpty()){
            return
        }else{
            aryData.add(vo) //函数最后统一处理，先直接添加
        }
    }


    /**
     * 我的应用处理
     */
    private fun setApplications(vo: UCenterModuleItem,code: String?): UCenterModuleItem?{
        Log.i("TAG",code.toString())
        // 1.先判断后台配置字段中“config” 集合是否存在且不为空.  若有数据，显示,无数据不显示此模块
        val configs = vo.configs
        // A module with a null or empty config list is hidden; otherwise the module is shown
        // unchanged.
        if (configs.isNullOrEmpty()){
            return null
        }else{
            return vo
        }
    }

    /**
     * 功能项配置-处理
     */
    private fun setFuns(ctx: Context,vo: UCenterModuleItem?): UCenterModuleItem?{
        // `createFunsData` always yields at least one entry, the settings item.
        val data = createFunsData(ctx,vo)
        if (data.isEmpty()){
            return null
        }
        //先判断vo是否有数据
        if (vo == null){
            // With no server module, a new FUNCTIONAL item is built around the generated data;
            // otherwise the server module is reused with its configs replaced.
            return UCenterModuleItem("FUNCTIONAL", data, 10, 10)
        }
        vo.configs = data
        return vo
    }

    /**
     *  构造功能项数据
     */
    private fun createFunsData(ctx: Context,vo: UCenterModuleItem?): ArrayList<UCenterItemConfig>{
        val data = arrayListOf<UCenterItemConfig>()
        // Built up front so every path below can append the same local settings item, whose title
        // comes from the string resource.
        var settingsConfig = UCenterItemConfig(
            "SETTINGS",
            false,
            "",
            "",
            ctx.resources.getString(R.string.text_word_setting),
            0,
            "",
            true,
            0
        )

        if (vo==null){
            data.add(settingsConfig)
            return data
        }

        if (vo.configs.isNullOrEmpty()){
            data.add(settingsConfig)
            return data
        }else{
            // Keeps the server's items in order and appends the local settings item only when none
            // has code SETTINGS. Example: [SCAN] becomes [SCAN, settings], while [SCAN, SETTINGS]
            // stays as is.
            var settingsFlag = false
            vo.configs?.let { it ->
                for (j in it){
                    if (TextUtils.equals("SETTINGS",j.code)){
                        settingsFlag = true
                    }
                    data.add(j)
                }
                if (!settingsFlag){
                    //此项没有，手动添加一个设置
                    data.add(settingsConfig)
                }
            }

        }
        return data
    }



    //get ucenter zx info
    internal suspend fun getZxPersonalPageInfo(): UCenterModel?{
        // The city comes from the cache and may be null.
        val cityInfo = MemberInfoManager.getCacheCityInfo()?.cityId

        try {
            val service = UCenterApi.get()
            // Only the exact text "0" is replaced by the fixed id 145. Any other value, including
            // a missing city, is sent as its `toString` form.
            val cityId2 = if (TextUtils.equals(cityInfo.toString(),"0")){
                "145"
            }else{
                cityInfo.toString()
            }
            val response = service.getPersonalPage(cityId2)
            return response.resultHandle()
        } catch (e: Exception) {
            // The failure is handed to a block launched on `viewModelScope`, so the caller gets
            // null at once while the error handling runs separately.
            viewModelScope.launch {
                GetZxPersonalPageInfoBlock(this@UCenterZxVM,e)()
            }
            return null
        }
    }
    /**
     * Returns null without a network call unless the shop is gray and the member is logged in. A
     * thrown exception also gives null.
     */
    internal suspend fun getZxCompanyInfo(): CompanyPlatformBean?{
        //先判断灰度和登录状态
        val state = UnityShopProvider.isGray()
        if (!state){
            return null
        }
        val loginState = MemberInfoManager.isLogin()
        if (!loginState){
            return null
        }
        try {
            val client = MixApi.getCrop()
            val response = client.getCompanyPlatformInfo()
            return response.resultHandle()
        }catch (e: Exception){
            return null
        }
    }

    /**
     * The token and user id are read from the cached domain info when the function is called,
     * before the coroutine starts.
     */
    private fun fetchPersonalInfo() {
        //1.校验token的有效性
        val creator = JsonCreator().addProperty("token",MemberInfoManager.getDomainInfo()?.token)
        val body = creator.addProperty("userId",MemberInfoManager.getDomainInfo()?.userId).addProperty("fullSearch",true).create()
        val body2 = RequestBodyCreator().setParams(body)
        viewModelScope.launch {
            // Exactly one effect is chosen and emitted. Success saves the member info, even a null
            // result, and replies true; `TokenExpiredException` asks for re-login; any other
            // exception hides the loading state with the message from `catchException`.
            val uiEffect: UCenterZxEffect = try {
                val service: UCenterApi = UCenterApi.get()
                val response = service.fetchPersonalInfo(body2.build())
                val data: MemberInfoModel? = response.resultHandle()
                MemberInfoManager.saveMemberInfo(data)
                UCenterZxEffect.ReplyFetchPersonalInfo(true)
            } catch (e: Exception) {
                if (e is TokenExpiredException) {
                    UCenterZxEffect.ReLogin
                } else {
                    UCenterZxEffect.HideLoadingToast(catchException(e))
                }
            }
            setUiEffect(uiEffect)
        }
    }

    /**
     * The provider's company is updated and the UI is told on every non-null result. The
     * gray-scale query follows only when `unionId` differs from the cached one, which includes
     * having no cached company at all.
     */
    private fun doHandleCompanyResult(it: CompanyPlatformBean?){
        it?.let {
            val companyInfo = CompanyPlatformInfoProvider.companyInfo

            if (companyInfo?.unionId!=it.unionId){ //发生了公司切换时

                //更新公司信息
                CompanyPlatformInfoProvider.setCompanyInfo(it)

                setUiEffect(UCenterZxEffect.ReplyCompanyInfo(it))
                // Runs after the new company is stored, so the gray-scale check sees the switched
                // company.
                fetchGrayStatus()

            }else{

                CompanyPlatformInfoProvider.setCompanyInfo(it)

                setUiEffect(UCenterZxEffect.ReplyCompanyInfo(it))
            }

        }
    }
    private fun fetchGrayStatus() {

        //判断是否在登录状态

        if (!MemberInfoManager.isLogin()) {
            // Not logged in means no gray-scale query; the chain after a company switch stops
            // here.
            return
        }

        val params = JsonCreator()
            .addProperty("token",MemberInfoManager.getDomainInfo()?.token)
            .addProperty("userId",MemberInfoManager.getDomainInfo()?.userId)
            .create()
        // Built with `buildWithOutExt`, unlike the `build` used by the other requests in this
        // class.
        val body: JsonObject = RequestBodyCreator()
            .setParams(params)
            .buildWithOutExt()
        viewModelScope.launch {
            val response: UnityShopBean? = try {
                val service = MixApi.getCrop()
                val response = service.queryMallGrayScale(body)
                response.resultHandle()
            } catch (e: Throwable) {
                null
            }
            handleGrayInfo(response)
        }
    }


    /**
     * The bean is stored first and gray status is read back from the provider, so the decision
     * reflects the new data. Only a gray result continues to the company and theme fetch.
     */
    private fun handleGrayInfo(info: UnityShopBean?){
        if (info == null){return}
        UnityShopProvider.setUnityShop(info)
        val grayStatus = UnityShopProvider.isGray()
        if (!grayStatus){return}
        fetchCompanyInfoAndThemeInfo()

    }

    private fun fetchCompanyInfoAndThemeInfo(){
        // Runs the block on the IO dispatcher, passing this VM and the current coroutine scope.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                FetchCompanyInfoAndThemeInfoBlock(vm = this@UCenterZxVM)(this)
            }
        }

    }

    /**
     * Returns the tab info, or null if the call throws.
     */
    internal suspend fun queryTabInfo(): ShoppingGuideTabInfoModel?{
        try {
            //调接口
            val service = MixApi.getCrop()
            val response = service.queryTabInfo()
            return response.resultHandle()
        }catch (e: Exception){
            return null
        }
    }




    internal suspend fun getCmsPageCode(): CmsAppConfig?{
        val params = hashMapOf<String,Any?>()
        // The union code comes from the cached shop and may be null, which the `Any?` map allows.
        params["unionCode"] = UnityShopProvider.unityShop?.mallUnionCode

        try {
            val client = MixApi.getCrop()
            val response = client.cmsAppGetConfig(params)
            return response.resultHandle()
        }catch (e: Exception){
            return null
        }
    }

    internal suspend fun fetchCommonTheme(): ThemeInfoBean?{

        val params = JsonCreator().create()
        // Each call gets the toast-error and re-login business interceptors. If the call itself
        // throws, a failure interceptor and the exception are set instead of a response, and
        // `process` decides the returned value in both cases.
        val responseBuilder = ResponseXFilter.Builder<ThemeInfoBean>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())
        try {
            val clint = MixApi.getCrop()
            val response = clint.getCommonTheme(params)
            responseBuilder.setResponse(response)
        }catch (e: Throwable){

            responseBuilder.setFailureInterceptor(FailureInterceptorImpl())
            responseBuilder.setException(e)
        }
        return responseBuilder.build().process()
    }

    /**
     * Same response pipeline as `fetchCommonTheme`, for the company platform info.
     */
    internal suspend fun fetchCompanyPlatInfo(): CompanyPlatformBean?{
        val responseBuilder = ResponseXFilter.Builder<CompanyPlatformBean>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())

        try {
            val cilent = MixApi.getCrop()
            val response = cilent.getCompanyPlatformInfo()
            responseBuilder.setResponse(response)
        }catch (e: Throwable){
            responseBuilder.setFailureInterceptor(FailureInterceptorImpl())
            responseBuilder.setException(e)
        }
        return responseBuilder.build().process()
    }


    internal fun handleCompanyAndThemeInfo(companyInfo: CompanyPlatformBean?,themeInfo: ThemeInfoBean?,cmsAppConfig: CmsAppConfig?,shoppingGuideTabInfo: ShoppingGuideTabInfoModel?){
        // Company and theme are both required. CMS config and tab info may be null, and the
        // multi-tab flag then defaults to false. Success relaunches the index page; a missing
        // company or theme sends the user to the login page instead.
        if (companyInfo!=null&&themeInfo!=null){
            CompanyPlatformInfoProvider.setCompanyInfo(companyInfo)
            ThemeInfoProvider.setThemeInfo(themeInfo,cmsAppConfig?.pageCode,shoppingGuideTabInfo)
            ThemeInfoProvider.saveMultiTabsFlag(cmsAppConfig?.multiTabsFlag?:false)
            setUiEffect(UCenterZxEffect.ReLaunchIndexPage)
            return
        }
        setUiEffect(UCenterZxEffect.StartLoginPage)
    }

    private fun getLoginConfigAndAgreementList(){
        // Runs the block on the IO dispatcher with this VM and the current scope.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                GetLoginConfigAndAgreementListBlock(vm = this@UCenterZxVM)(this)
            }
        }
    }

    /**
     * Uses `MixApi.get()` rather than the `getCrop` client, with the same interceptor pipeline as
     * the theme fetch.
     */
    internal suspend fun getLoginConfig(): LoginConfigBean?{
        val responseBuilder = ResponseXFilter.Builder<LoginConfigBean>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())

        try {
            val cilent = MixApi.get()
            val response = cilent.getLoginConfig()
            responseBuilder.setResponse(response)
        }catch (e: Throwable){
            responseBuilder.setFailureInterceptor(FailureInterceptorImpl())
            responseBuilder.setException(e)
        }
        return responseBuilder.build().process()
    }

    /**
     * Agreement list fetched through the same response pipeline; the result may be null.
     */
    internal suspend fun getAgreementList(): ArrayList<CompanyAgreementBean>?{
        val responseBuilder = ResponseXFilter.Builder<ArrayList<CompanyAgreementBean>>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())

        try {
            val cilent = MixApi.get()
            val response = cilent.getAgreementList()
            responseBuilder.setResponse(response)
        }catch (e: Throwable){
            responseBuilder.setFailureInterceptor(FailureInterceptorImpl())
            responseBuilder.setException(e)
        }
        return responseBuilder.build().process()
    }

    internal fun handleLoginConfigAndAgreementList(loginConfigBean: LoginConfigBean?,agreementBeanList: ArrayList<CompanyAgreementBean>?){
        // Nothing is saved unless both results are non-null; an empty agreement list still counts
        // as present and is saved. The agreements are wrapped in a `CompanyAgreementModel` before
        // storing.
        if (loginConfigBean!=null&&agreementBeanList!=null){
            UnityShopProvider.saveLoginConfig(loginConfigBean)
            val agreementListModel = CompanyAgreementModel()
            agreementListModel.companyAgreement = agreementBeanList
            UnityShopProvider.saveCompanyAgreement(agreementListModel)
        }
    }

    internal suspend fun getGoodsRecommendPageCode(): GoodsRulePageCodeBean?{
        try {
            val params = hashMapOf<String,Any>()
            // Sends `putPage` as 2 in a fresh `HashMap` copy. Any `Throwable` gives null, as with
            // the other recommendation fetchers.
            val putPage = 2
            params["putPage"] = putPage
            val response = UCenterApi.get().getGoodsRecommendPageCode(HashMap(params))
            return response.resultHandle()
        }catch (e: Throwable){
            return null
        }
    }



    /**
     * Runs the block directly on the calling thread and turns any `Throwable` into null.
     */
    private fun <T> handleApiCall(block: () -> T): T?{
        return try {
            (block())
        } catch (e: Throwable) {
            return null
        }
    }

}
