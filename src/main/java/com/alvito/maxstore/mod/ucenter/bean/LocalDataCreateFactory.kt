/*
 * Builds the default local layout of user-center components before any other data is applied.
 * createDefaultList calls one private builder per component. Each builder creates a bean and
 * stamps it with its UCenterComponentType code. The order and function builders also attach fixed
 * entry lists whose labels come from the module's string resources. Because of that, the caller
 * must pass a Context that can resolve this module's R resources. Callers reach the factory
 * through ins, which creates a single shared instance the first time it is read.
 */
package com.alvito.maxstore.mod.ucenter.bean

import android.content.Context

import com.alvito.maxstore.mod.ucenter.R

class LocalDataCreateFactory {

    companion object {
        /**
         * Only ins reads and sets this, and it stays null until that first read.
         */
        private var instance: LocalDataCreateFactory? = null
        val ins: LocalDataCreateFactory
            /**
             * The getter is synchronized, so concurrent first reads cannot each build an instance.
             * Every later read returns the same object.
             */
            @Synchronized get() {
                if (instance == null) {
                    instance = LocalDataCreateFactory()
                }
                return instance!!
            }
    }

    /**
     * Returns a fresh list on each call with five components in this order: coupon card, order,
     * banner, health right, function. Ordering is fixed by the add sequence, so reordering these
     * lines changes the default layout.
     */
    fun createDefaultList(ctx: Context): ArrayList<UCenterComponentBean> {
        val list = arrayListOf<UCenterComponentBean>()
        list.add(createCardCouponInfo())
        list.add(createOrderInfo(ctx))
        list.add(createBanner())
        list.add(createHealthRightInfo())
        list.add(createFunctionInfo(ctx))
        return list
    }

    /**
     * Creates a bean stamped with the personal-info type code and sets nothing else on it.
     */
    private fun createPersonalInfo(): UCenterPersonalInfoBean {
        return UCenterPersonalInfoBean().apply {
            this.type = UCenterComponentType.PERSONAL_INFO_TYPE.v
        }
    }

    private fun createCardCouponInfo(): UCenterCardInfoBean {
        return UCenterCardInfoBean().apply {
            this.type = UCenterComponentType.COUPON_CARD_TYPE.v
        }
    }

    /**
     * Creates five order shortcuts in order: unpaid, unshipped, unused, unevaluated, after-sales.
     * Each pairs an OrderType with an icon, a localized label and 0 as its last argument, so the
     * list starts from that same value for every entry.
     */
    private fun createOrderInfo(ctx: Context): UCenterOrderInfoBean {
        val list = arrayListOf<OrderLocalBean>()
        list.add(
            OrderLocalBean(
                OrderType.UN_PAY, R.mipmap.res_order_unpay_icon, ctx.resources.getString(R.string.text_order_un_pay), 0
            )
        )
        list.add(
            OrderLocalBean(
                OrderType.UN_SHIP,
                R.mipmap.res_order_unship_icon,
                ctx.resources.getString(R.string.text_order_un_ship),
                0
            )
        )
        list.add(
            OrderLocalBean(
                OrderType.UN_USE,
                R.mipmap.res_order_unuse_icon,
                ctx.resources.getString(R.string.text_order_un_use),
                0
            )
        )
        list.add(
            OrderLocalBean(
                OrderType.UN_EVALUATE,
                R.mipmap.res_order_unevaluate_icon,
                ctx.resources.getString(R.string.text_order_un_evaluate),
                0
            )
        )
        list.add(
            OrderLocalBean(
                OrderType.AFTER_SALES,
                R.mipmap.res_order_aftersale_icon,
                ctx.resources.getString(R.string.text_order_after_sale),
                0
            )
        )
        // The type code is set alongside the list, so the bean carries both its component kind and
        // its five entries.
        return UCenterOrderInfoBean().apply {
            this.type = UCenterComponentType.ORDER_TYPE.v
            this.orders = list
        }
    }

    private fun createHealthRightInfo(): UCenterHealthRightBean {
        return UCenterHealthRightBean().apply {
            this.type = UCenterComponentType.HEALTH_RIGHT_TYPE.v
        }
    }

    private fun createBanner() = UCenterBannerBean().apply {
        this.type = UCenterComponentType.BANNER_TYPE.v
    }

    /**
     * Creates four entries, one for each CommonFunctionLocalType value, in enum order. Each entry
     * passes an empty string as linUrl.
     */
    private fun createFunctionInfo(ctx: Context): UCenterFuncInfoBean {
        val list = arrayListOf<CommonFunctionLocalBean>()
        list.add(
            CommonFunctionLocalBean(
                CommonFunctionLocalType.RECEIPT_ADDRESS,
                R.mipmap.res_receipt_address_icon,
                ctx.resources.getString(R.string.shipping_address), "",
            )
        )
        list.add(
            CommonFunctionLocalBean(
                CommonFunctionLocalType.FEEDBACK,
                R.mipmap.res_feedback_icon,
                ctx.resources.getString(R.string.text_feedback), "",
            )
        )
        list.add(
            CommonFunctionLocalBean(
                CommonFunctionLocalType.CUSTOMER_SERVICE,
                R.mipmap.res_customer_service_icon,
                ctx.resources.getString(R.string.text_online_service), "",
            )
        )
        list.add(
            CommonFunctionLocalBean(
                CommonFunctionLocalType.ABOUT_US,
                R.mipmap.res_about_us_icon,
                ctx.resources.getString(R.string.text_about_us), "",
            )
        )
        // Stamps FUNCTION_TYPE's code and attaches the four-entry list.
        return UCenterFuncInfoBean().apply {
            this.type = UCenterComponentType.FUNCTION_TYPE.v
            this.functions = list
        }
    }

}
