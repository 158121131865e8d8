package com.alvito.maxstore.mod.mall.ui

/**
 * Argument keys for the fragment bundle; nothing in this file reads them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * One page of the capsule pager (MallCapsuleVpAdapter): the capsule layout, no data of its own.
 */
class MallCapsuleFragment : androidx.fragment.app.Fragment() {
    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View =
        com.alvito.maxstore.mod.mall.databinding.FragmentMallCapsuleBinding.inflate(inflater, container, false).root
}
