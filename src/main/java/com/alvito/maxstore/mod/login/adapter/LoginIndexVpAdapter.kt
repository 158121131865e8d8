/*
 * Supplies ViewPager2 pages for the login screen, choosing between account-password and mobile
 * login fragments by loginType. The two single-mode types give one page, and any other value gives
 * two pages whose order depends on the type. Every fragment gets the same callBack, and only
 * mobile pages receive mForResultRequest.
 */
package com.alvito.maxstore.mod.login.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alvito.maxstore.mod.login.config.LoginType
import com.alvito.maxstore.mod.login.ui.activity.LoginActivity
import com.alvito.maxstore.mod.login.ui.fragment.AccountLoginFragment
import com.alvito.maxstore.mod.login.ui.fragment.MobileLoginFragment

class LoginIndexVpAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    private val mForResultRequest: Boolean,
    private val loginType: String,
    private val callBack: LoginActivity.AggregateEntrySuccessCallBack
) : FragmentStateAdapter(manager, lifecycle) {
    override fun getItemCount(): Int {
        // Any other loginType, including an unrecognised string, yields two pages, so
        // createFragment is asked for positions 0 and 1.
        return if (loginType == LoginType.AccountLogin.type || loginType == LoginType.MobileLogin.type) {
            1
        } else {
            2
        }
    }

    override fun createFragment(position: Int): Fragment {
        return if (loginType == LoginType.AccountLogin.type) {
            AccountLoginFragment.newInstance(callBack = callBack)
        } else if (loginType == LoginType.MobileLogin.type) {
            MobileLoginFragment.newInstance(mForResultRequest, callBack = callBack)
        } else if (loginType == LoginType.AggregateEntry21.type) {
            if (position == 0) MobileLoginFragment.newInstance(
                mForResultRequest,
                callBack = callBack
            )
            else AccountLoginFragment.newInstance(callBack = callBack)
        } else {
            if (position == 0) AccountLoginFragment.newInstance(callBack = callBack)
            else MobileLoginFragment.newInstance(mForResultRequest, callBack = callBack)
        }
    }
}
