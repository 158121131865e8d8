/*
 * Bundles one welfare card, its list of usage log entries and a company record into one holder;
 * every field defaults to null.
 */
package com.alvito.maxstore.mod.ucenter.bean

import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.lib.under.model.CompanyInfoBean

import java.util.ArrayList

data class UserCardFrontAggDetailModel(
    val card: WelfareCardBean? = null,
    val cardLogList: ArrayList<WelCardUsedDetailBean>? = null,
    val customer: CompanyInfoBean? = null
)
