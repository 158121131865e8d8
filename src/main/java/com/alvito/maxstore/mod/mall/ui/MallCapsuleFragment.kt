package com.alvito.maxstore.mod.mall.ui

/**
 * Argument keys for the fragment bundle; nothing in this file reads them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
