/*
 * Headless fragment that starts the system video capture intent and reports its outcome to a
 * VideoResultCallBack. forResult stores the callback before launching, and onActivityResult reads
 * that callback later. When no app can take the intent, the result is reported synchronously
 * instead. The other overrides only forward lifecycle changes to VdsAgent.
 */
package com.alvito.maxstore.lib.videocapture.replace;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alvito.maxstore.lib.videocapture.callback.VideoResultCallBack;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class SystemVideoCaptureStartFragment extends Fragment implements IContainer {
    private VideoResultCallBack mResultCallBack;
    private Integer REQUEST_CODE = 10086;
    @Override
    public void forResult(VideoResultCallBack callBack) {
        // One callback at a time: a later call on this reused fragment replaces the earlier
        // callback.
        mResultCallBack = callBack;
        // If no installed app handles the capture intent, the callback is told at once, with
        // cameraError true and no Uri.
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            mResultCallBack.onResult(false, true, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no callback stored, the result is dropped.
        if(mResultCallBack == null){
            return;
        }

        // A null Intent and a null Uri both report plain failure with cameraError false.
        // requestCode and resultCode are not checked, so only the presence of a Uri marks success.
        if(data == null) {
            mResultCallBack.onResult(false, false, null);
            return;
        }

        Uri videoUrl = data.getData();

        if(videoUrl == null) {
            mResultCallBack.onResult(false, false, null);
            return;
        }
        mResultCallBack.onResult(true,false, videoUrl);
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
