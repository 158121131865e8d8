package com.alvito.maxstore.mod.login.bean

/**
 * The card answered by a card check (POST /user/login/card/app/v1/validate): the same fields as
 * [CardValidateBean] (balance, cardNo, kind, validity, type ...).
 */
typealias CardValidateModel = CardValidateBean
