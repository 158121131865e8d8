/*
 * Fluent entry point for video capture. from() attaches or reuses a headless result fragment under
 * the given activity or fragment, and create() returns it as an IContainer for calling forResult.
 * Call from() first, since mContainer stays null until then.
 */
package com.alvito.maxstore.lib.videocapture;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvito.maxstore.lib.videocapture.replace.ContainerFactory;
import com.alvito.maxstore.lib.videocapture.replace.IContainer;

import java.lang.ref.WeakReference;

public class SystemVideoCaptureStartup {
    private WeakReference<IContainer> mContainer;
    public SystemVideoCaptureStartup from(FragmentActivity activity){
        mContainer = new WeakReference<>(ContainerFactory.create(activity));
        return this;
    }
    public SystemVideoCaptureStartup from(Fragment fragment){
        mContainer = new WeakReference<>(ContainerFactory.create(fragment));
        return this;
    }

    public IContainer create() {
        return mContainer.get();
    }
}
