/*
 * Shows a fragment whose whole view is the inflated empty-state layout.
 */
package com.alvito.maxstore.mod.mall.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alvito.maxstore.mod.mall.databinding.MallIndexSliceEmptyLayoutBinding

/**
 * The page shown for a home tab whose category is "empty": the empty-state layout only.
 */
class MallSliceEmptyFragment : Fragment() {
    /**
     * Inflates with attachToParent false, because the fragment manager adds the returned root to
     * the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MallIndexSliceEmptyLayoutBinding.inflate(inflater, container, false).root
}
