package com.jph.takephoto.app;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.jph.takephoto.model.TResult;

/**
 * Stand-in for TakePhoto's TakePhotoFragmentActivity (com.jph.takephoto, not served): gives the
 * activity its TakePhoto and hands the pick results to it; a picked image arrives in takeSuccess.
 */
public class TakePhotoFragmentActivity extends FragmentActivity {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto(this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    public void takeSuccess(TResult result) {
    }
}
