/*
 * Holds typed references to the views of the shopcart_index_web_fragment layout. The root is a
 * SmartRefreshLayout that contains a web view, a progress bar and a not-logged-in panel with a
 * login button. The inflate overloads build this tree and pass it to bind, which resolves the
 * children by id. refreshLayout and getRoot both return the root itself.
 */
package com.alvito.maxstore.mod.shoppingcart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.shoppingcart.R;
import com.github.easyview.EasyTextView;
import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public final class ShopcartIndexWebFragmentBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final LinearLayout llUnLogin;

    @NonNull
    public final MagicProgressBar progress;

    /**
     * The same object as rootView: bind casts the root instead of searching for a child with this
     * id.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final EasyTextView tvLogin;

    /**
     * The type is the WebView from com.tencent.smtt.sdk, not android.webkit. The layout's web_view
     * entry must therefore be that class or a subclass, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final WebView webView;

    private ShopcartIndexWebFragmentBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull LinearLayout llUnLogin, @NonNull MagicProgressBar progress,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull EasyTextView tvLogin,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.llUnLogin = llUnLogin;
        this.progress = progress;
        this.refreshLayout = refreshLayout;
        this.tvLogin = tvLogin;
        this.webView = webView;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopcartIndexWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopcartIndexWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the SmartRefreshLayout root. Attaching, if
        // asked for, happens through addView below.
        View root = inflater.inflate(R.layout.shopcart_index_web_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopcartIndexWebFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first. A null result then breaks out with id naming the absent
        // view, and the checks stop at the first failure.
        missingId: {
            id = R.id.ll_un_login;
            LinearLayout llUnLogin = ViewBindings.findChildViewById(rootView, id);
            if (llUnLogin == null) {
                break missingId;
            }

            id = R.id.progress;
            MagicProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // A root that is not a SmartRefreshLayout throws ClassCastException here, before
            // tv_login and web_view are checked.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.tv_login;
            EasyTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new ShopcartIndexWebFragmentBinding((SmartRefreshLayout) rootView, llUnLogin,
                    progress, refreshLayout, tvLogin, webView);
        }
        // The missing id is turned into its resource name so that the NullPointerException message
        // names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
