/*
 * Fluent entry point for recording a video. from() attaches or reuses a headless result fragment
 * under the given activity or fragment, and create() returns it as an IContainer so the caller can
 * call forResult. Call from() before create(), since mContainer stays null until then.
 */
package com.alvito.maxstore.lib.takevideo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvito.maxstore.lib.takevideo.replace.ContainerFactory;
import com.alvito.maxstore.lib.takevideo.replace.IContainer;

import java.lang.ref.WeakReference;

public class TakeVideoSystemStartup {
    private WeakReference<IContainer> mContainer;
    private int mType = -1;
    public TakeVideoSystemStartup from(FragmentActivity activity){
        mContainer = new WeakReference<>(ContainerFactory.create(activity));
        return this;
    }
    public TakeVideoSystemStartup from(Fragment fragment){
        mContainer = new WeakReference<>(ContainerFactory.create(fragment));
        return this;
    }

    public IContainer create() {
        return mContainer.get();
    }
}
