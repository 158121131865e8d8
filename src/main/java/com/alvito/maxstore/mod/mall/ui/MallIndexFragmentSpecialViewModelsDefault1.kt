/*
 * A zero-argument function that always returns the fragment it was given, usable as an owner
 * producer.
 */
package com.alvito.maxstore.mod.mall.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MallIndexFragmentSpecialViewModelsDefault1(private val thisViewModels: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
