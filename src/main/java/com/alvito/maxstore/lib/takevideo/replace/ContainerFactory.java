/*
 * Finds or creates one headless SystemTakeVideoStartFragment per fragment manager, keyed by a
 * fixed tag, so repeated requests from the same host reuse that fragment. For a fragment host it
 * uses the child fragment manager, so the helper's lifecycle follows that fragment rather than the
 * activity.
 */
package com.alvito.maxstore.lib.takevideo.replace;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class ContainerFactory {
    private static String TAG = "SystemTakeVideoStartFragment";
    public static IContainer create(FragmentActivity activity){
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if(fragment != null){
            // Any fragment already stored under this tag must be of this class, or the cast throws
            // ClassCastException.
            return (SystemTakeVideoStartFragment)fragment;
        }
        return getAcceptResultFragment(activity.getSupportFragmentManager());
    }

    public static IContainer create(Fragment targetFragment) {
        FragmentManager supportFragmentManager = targetFragment.getChildFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentByTag(TAG);
        if(fragment != null){
            return (SystemTakeVideoStartFragment)fragment;
        }
        return getAcceptResultFragment(supportFragmentManager);
    }

    private static SystemTakeVideoStartFragment getAcceptResultFragment(FragmentManager supportFragmentManager) {
        SystemTakeVideoStartFragment fragment = new SystemTakeVideoStartFragment();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        VdsAgent.onFragmentTransactionAdd(transaction, fragment, TAG, transaction.add(fragment,TAG));
        // Commits even if the host has already saved its state, instead of throwing.
        transaction.commitAllowingStateLoss();
        // Runs the add immediately so the fragment is attached, and findable by tag, before the
        // caller invokes forResult on it.
        supportFragmentManager.executePendingTransactions();
        return fragment;
    }
}
