/*
 * Declares an empty class with no fields, members or behavior.
 */
package com.alvito.maxstore.mod.setting.bean

class FeedbackTypesBean
