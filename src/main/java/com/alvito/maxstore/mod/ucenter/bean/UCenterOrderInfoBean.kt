/*
 * Order section data for the user center, with an order list and order URLs.
 */
package com.alvito.maxstore.mod.ucenter.bean

import java.util.ArrayList

data class UCenterOrderInfoBean (
    var orders: ArrayList<OrderLocalBean>? = null,
    var healthOrderUrl: String? = null,
    var allOrderUrl: String? = null,
    var isShowHealthOrder: Int? = 0,
    var isShowInsuranceOrder: Int? = 0,
    var insuranceOrderUrl: String? = null,
) : UCenterComponentBean() {

}
