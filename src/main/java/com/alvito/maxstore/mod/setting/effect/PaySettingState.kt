/*
 * Declares a plain state class with no properties, parameters or body.
 */
package com.alvito.maxstore.mod.setting.effect

class PaySettingState
