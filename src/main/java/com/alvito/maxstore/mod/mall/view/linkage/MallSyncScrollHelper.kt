/*
 * Helper class constructed from a MallIndexFragment; it declares no members.
 */
package com.alvito.maxstore.mod.mall.view.linkage

import com.alvito.maxstore.mod.mall.ui.MallIndexFragment

class MallSyncScrollHelper(fragment: MallIndexFragment) {
}
