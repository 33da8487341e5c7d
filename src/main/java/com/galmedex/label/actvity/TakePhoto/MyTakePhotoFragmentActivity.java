package com.galmedex.label.actvity.TakePhoto;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jph.takephoto.app.TakePhotoFragmentActivity;

/**
 * Base of the label screens that pick photos: sets the layout, binds the views, then runs
 * initView, initData and setLister in that order (setLister uses what initData builds).
 */
public abstract class MyTakePhotoFragmentActivity extends TakePhotoFragmentActivity {
    protected Context context;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        setLister();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void setLister() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
