/*
 * Returns the same captured fragment on every call, for use as a producer.
 */
package com.alvito.maxstore.mod.ucenter.ui.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
