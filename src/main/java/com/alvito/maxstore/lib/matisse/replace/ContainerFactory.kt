/*
 * Gives each fragment manager a single MatisseResultFragment, reusing the one found under TAG and
 * adding one otherwise.
 */
package com.alvito.maxstore.lib.matisse.replace

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Finds or adds the headless fragment that opens the Matisse picker and receives its result.
 */
object ContainerFactory {
    private const val TAG = "MatisseResultFragment"

    @JvmStatic
    fun create(activity: FragmentActivity): IContainer = create(activity.supportFragmentManager)

    /** Uses the child fragment manager, so the container lives and dies with this fragment. */
    @JvmStatic
    fun create(fragment: Fragment): IContainer = create(fragment.childFragmentManager)

    private fun create(fm: FragmentManager): IContainer {
        (fm.findFragmentByTag(TAG) as? MatisseResultFragment)?.let { return it }
        val fragment = MatisseResultFragment()
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        // Runs the add now, so the fragment is attached before the caller launches the picker from
        // it, and a second create call finds it by tag instead of adding another.
        fm.executePendingTransactions()
        return fragment
    }
}
