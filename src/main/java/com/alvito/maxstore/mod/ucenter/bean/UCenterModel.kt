/*
 * Holds user-center data: a nullable module list plus nullable personal info.
 */
package com.alvito.maxstore.mod.ucenter.bean

import java.util.ArrayList

data class UCenterModel(
    var module: ArrayList<UCenterModuleItem>?,
    var personalInfoVO: PersonalInfoBean?
)
