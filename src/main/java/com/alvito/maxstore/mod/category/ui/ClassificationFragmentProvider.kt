/*
 * Wraps a fixed Fragment as a no-argument function that returns the same instance on every call.
 */
package com.alvito.maxstore.mod.category.ui

import androidx.fragment.app.Fragment

class ClassificationFragmentProvider(private val fragment: Fragment) : (() -> Fragment) {
    override fun invoke(): Fragment = fragment
}
