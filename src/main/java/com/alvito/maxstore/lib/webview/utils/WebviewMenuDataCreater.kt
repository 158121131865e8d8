/*
 * Builds the menu shown by the web view page. Each call creates a new mutable list of five entries
 * in a fixed order: refresh, home, shopping cart, online service and feedback. Every entry pairs a
 * mipmap icon with a string resolved from the given context's resources, so the labels follow the
 * current locale.
 */
package com.alvito.maxstore.lib.webview.utils

import android.content.Context
import com.alvito.maxstore.lib.webview.R
import com.alvito.maxstore.lib.webview.bean.Menu

object WebviewMenuDataCreater {


     fun getData(context: Context, mCartCount: Int): MutableList<Menu> {
        val mutableList = mutableListOf<Menu>()
        mutableList.add(Menu(R.mipmap.icon_webview_refresh, context.resources.getString(R.string.web_refresh)))
        mutableList.add(Menu(R.mipmap.icon_webview_home, context.resources.getString(R.string.text_home)))
        // Only the cart entry receives mCartCount. For example, a count of 3 is attached to the
        // third item, while the other four entries are built without a count.
        mutableList.add(
            Menu(
                R.mipmap.icon_webview_shopcart,
                context.resources.getString(R.string.text_tab_shopping_cart),
                mCartCount
            )
        )
        mutableList.add(Menu(R.mipmap.icon_webview_service, context.resources.getString(R.string.text_online_service)))
        mutableList.add(Menu(R.mipmap.icon_webview_suggest, context.resources.getString(R.string.text_feedback)))

        return mutableList
    }

}
