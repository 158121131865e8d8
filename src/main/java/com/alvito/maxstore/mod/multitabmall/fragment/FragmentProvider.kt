/*
 * Function object that returns the wrapped fragment on every call.
 */
package com.alvito.maxstore.mod.multitabmall.fragment

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val thisViewModels: Fragment
) : () -> Fragment by { thisViewModels }
