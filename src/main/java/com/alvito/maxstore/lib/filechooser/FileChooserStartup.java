/*
 * Two-step builder: from() asks ContainerFactory for the chooser fragment of an activity or
 * fragment, and create() returns it. Only a weak reference is held, so create() may return null
 * once the container is collected.
 */
package com.alvito.maxstore.lib.filechooser;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvito.maxstore.lib.filechooser.replace.ContainerFactory;
import com.alvito.maxstore.lib.filechooser.replace.IContainer;

import java.lang.ref.WeakReference;

public class FileChooserStartup {

    private WeakReference<IContainer> mContainer;

    public FileChooserStartup from(FragmentActivity activity) {
        mContainer = new WeakReference<>(ContainerFactory.create(activity));
        return this;
    }

    public FileChooserStartup from(Fragment fragment) {
        mContainer = new WeakReference<>(ContainerFactory.create(fragment));
        return this;
    }
    /**
     * Call from() first: until then mContainer is null and get() throws.
     */
    public IContainer create(){
        return this.mContainer.get();
    }
}
