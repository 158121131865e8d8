/*
 * Supplies the headless fragment that launches cropping and receives its result. Both overloads
 * reuse a fragment already under the fixed tag in the host's fragment manager, so one host shares
 * one instance, and they add a new one only when none is found.
 */
package com.alvito.maxstore.lib.ucrop.replace

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class ContainerFactory {

    companion object {

        private const val TAG = "UCropResultFragment"

        fun create(activity: AppCompatActivity): IContainer {
            val fm = activity.supportFragmentManager
            return (fm.findFragmentByTag(TAG) as? UCropResultFragment)
                ?: getAcceptResultFragment(fm)
        }

        fun create(fragment: Fragment): IContainer {
            val fm = fragment.childFragmentManager
            return (fm.findFragmentByTag(TAG) as? UCropResultFragment)
                ?: getAcceptResultFragment(fm)
        }


        private fun getAcceptResultFragment(fm: FragmentManager): UCropResultFragment {
            val fragment = UCropResultFragment()
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
            // Applies the add at once so the returned fragment is attached before forResult is
            // called on it.
            fm.executePendingTransactions()
            return fragment
        }

    }
}
