/*
 * Finds or attaches the headless chooser fragment under one fixed tag, using an activity's support
 * fragment manager or a fragment's child manager. A fragment that already holds the tag is reused,
 * so repeated calls on one host return the same instance. Otherwise a new one is added with no
 * view.
 */
package com.alvito.maxstore.lib.filechooser.replace;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class ContainerFactory {
    private static String TAG = "SystemFileChooserStartFragment";

    public static IContainer create(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment != null) {
            // The cast assumes that whatever holds this tag is the chooser fragment.
            return (SystemFileChooserStartFragment) fragment;
        }
        return getAcceptResultFragment(activity.getSupportFragmentManager());
    }

    public static IContainer create(Fragment mFragment) {
        FragmentManager fragmentManager = mFragment.getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment != null) {
            return (SystemFileChooserStartFragment) fragment;
        }
        return getAcceptResultFragment(fragmentManager);
    }


    private static SystemFileChooserStartFragment getAcceptResultFragment(FragmentManager fragmentManager) {
        SystemFileChooserStartFragment fragment = new SystemFileChooserStartFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        String tag = TAG;
        FragmentTransaction addedTransaction = fragmentTransaction.add(fragment, tag);
        VdsAgent.onFragmentTransactionAdd(fragmentTransaction, fragment, tag, addedTransaction);
        // The commit is run at once, so the fragment is attached before it is returned and the
        // caller can start an activity for result from it. The state-loss variant keeps the commit
        // from throwing after the host has saved its state.
        addedTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        return fragment;
    }
}
