/*
 * Declares a state class with no properties, parameters or body.
 */
package com.alvito.maxstore.mod.setting.effect

class ModifyNickNameState
