package com.alvito.maxstore.lib.webview.pop

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.webview.R
import com.alvito.maxstore.lib.webview.bean.Menu
import com.alvito.maxstore.lib.webview.utils.WebviewMenuDataCreater
import com.growingio.android.sdk.autoburry.VdsAgent
import com.jeremyliao.liveeventbus.LiveEventBus

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WebviewMenuFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WebviewMenuFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var adapter: WebviewMenuRvAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.web_fragment_menu, container, false)
        val recycleView: RecyclerView = view.findViewById(R.id.rv_menu)
        recycleView.layoutManager = GridLayoutManager(context, 5)
        // param2 must hold an integer string, since a null or non-numeric value throws here. The
        // fragment must also be attached, because activity is force-unwrapped.
        val datas = WebviewMenuDataCreater.getData(activity!!.applicationContext, param2?.toInt()!!)
        // Each page shows 10 items, which is two rows of 5 grid columns. For example, page 2
        // starts at index 20.
        val pageIndexForInt = param1!!.toInt() * 10
        // If more than 10 items remain, 10 are taken; otherwise the slice runs to the end. With 23
        // items, page 2 gets items 20 to 22. A page index past the data size throws.
        val pageDatas = if ((datas.size - pageIndexForInt) > 10) {
            datas.subList(pageIndexForInt, pageIndexForInt + 10)
        } else {
            datas.subList(pageIndexForInt, datas.size)
        }
        ArrayList<Menu>().addAll(pageDatas)
        recycleView.layoutManager = GridLayoutManager(context, 5)
        adapter = WebviewMenuRvAdapter(pageDatas)
        recycleView.adapter = adapter

        // A cart count update reloads the data and applies only this page's 10-item slice to this
        // page's adapter. Observing with the fragment as owner stops updates after it
        // is destroyed.
        LiveEventBus.get<Int>("Event_webview_refresh_cart_count")
            .observe(this) { num: Int ->
                kotlin.run {
                    val datas = WebviewMenuDataCreater.getData(context!!.applicationContext, num)
                    adapter?.list = ArrayList(datas.subList(pageIndexForInt, minOf(datas.size, pageIndexForInt + 10)))
                    adapter?.notifyDataSetChanged()
                }
            }
        adapter?.itemClickListener = {
            // The dismiss event is posted before any action, so the popup closes whatever item is
            // tapped.
            LiveEventBus.get<Int>("Event_dissmiss_pop").post(0)
            // The click argument is the position on this page, so the page start is added to get
            // the item's index in the whole menu. That index is compared with fixed action codes
            // 0 to 4, and any other value only dismisses the popup.
            when (pageIndexForInt + it) {
                0 -> {
                    //刷新
                    LiveEventBus.get<Int>("Event_webview_refresh").post(0)
                }
                1 -> {
                    //首页
                    activity?.apply {
                        // Pages above the current one are finished first, then the index page is
                        // opened on the given tab, and finally everything except the index page is
                        // closed.
                        StartPageUtils.finishExceptCurrentPage(this)
                    }
                    StartPageUtils.startIndexPage(context, "tab_home")
                    StartPageUtils.finishExceptIndexPage()
                }
                2 -> {
                    //购物车
                    activity?.apply {
                        StartPageUtils.finishExceptCurrentPage(this)
                    }
                    StartPageUtils.startIndexPage(context, "tab_shopping_cart")
                    StartPageUtils.finishExceptIndexPage()
                }
                3 -> {
                    //客服
                    StartPageUtils.startWebPage(context, URLConfig.getCustomerServiceHtml(), "", false)
                }
                4 -> {
                    goFeedBack()
                }
            }
        }
        return view
    }

    private fun goFeedBack() {
        // The login mode is read again for each branch. Guest and experience users see the
        // intercept popup, logged-out users go to the login page, and any other mode opens
        // feedback.
        if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
            GuestInterceptPopupDelegate.show(requireActivity(), LoginMode.GUEST_MODE)
        } else if (MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
            GuestInterceptPopupDelegate.show(requireActivity(), LoginMode.EXPERIENCE_MODE)
        } else if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            DRouter.build("/login/page")
                .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                .start(requireContext(), object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        // The login result is ignored, so feedback does not open automatically
                        // after login.
                        Log.i("", "")
                    }
                })
        } else {
            activity?.apply {
                StartPageUtils.startWebPage(this, URLConfig.getFeedbackUrl())
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden, pause, resume and visibility-hint changes are forwarded so the analytics agent
        // can track page visibility.
        VdsAgent.onFragmentHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        VdsAgent.onFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        VdsAgent.onFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser)
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WebviewMenuFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WebviewMenuFragment().apply {
                // Both values are stored as strings and parsed back to integers in onCreateView.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

}
