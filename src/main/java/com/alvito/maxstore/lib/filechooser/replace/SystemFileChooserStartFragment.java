/*
 * Headless fragment that opens the system chooser for any openable file and passes the result to
 * the stored ResultCallBack. forResult() needs the fragment to be attached, which ContainerFactory
 * ensures by running its add transaction before returning. The other overrides call super and then
 * forward the lifecycle event to the GrowingIO agent.
 */
package com.alvito.maxstore.lib.filechooser.replace;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.alvito.maxstore.lib.filechooser.callback.ResultCallBack;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class SystemFileChooserStartFragment extends Fragment implements IContainer {
    private Integer REQUEST_CODE = 10086;
    private ResultCallBack mResultCallBack;

    @Override
    public void forResult(ResultCallBack mResultCallBack) {
        this.mResultCallBack = mResultCallBack;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");

        startActivityForResult(Intent.createChooser(intent, "File Browser"), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked, so any result delivered here is reported.
        // A missing intent or Uri comes back as successful=false and canceled=false with a null
        // Uri. With no stored callback, the result is dropped.
        if (mResultCallBack == null) return;
        if(data == null){
            mResultCallBack.onResult(false,false,null);
            return;
        }
        Uri uri = data.getData();
        if(uri == null){
            mResultCallBack.onResult(false,false,null);
            return;
        }
        mResultCallBack.onResult(true,false,uri);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
