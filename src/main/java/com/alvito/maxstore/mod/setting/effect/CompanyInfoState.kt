/*
 * Empty class with no properties, so it holds no state.
 */
package com.alvito.maxstore.mod.setting.effect

class CompanyInfoState
