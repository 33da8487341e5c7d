/*
 * Base for presenter-backed fragments: onCreateView inflates the subclass layout and binds
 * ButterKnife views, then onActivityCreated reads the saved mid and token from SharedPreUtils
 * before calling initView and initData in that order, so both hooks can use those fields and the
 * bound views. onDestroyView releases the binding and detaches the presenter if a subclass set
 * one. It also supplies height-based screen adaptation through CustomAdapt and ties RxJava streams
 * to the fragment's ON_DESTROY event.
 */
package com.soltenia.myx.base;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltenia.myx.util.SharedPreUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView, CustomAdapt {
    protected P mPresenter;
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    private Unbinder unBinder;
    public String mid;
    public  String token;
    public SharedPreUtils sharedPre;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        //绑定初始化
        unBinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sharedPre = SharedPreUtils.getInstance();
        mid = sharedPre.getValue("mid", "");
        token = sharedPre.getValue("token", "");
        initView();
        initData();
    }

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams converted with this are disposed when the fragment reaches ON_DESTROY, which
        // comes after onDestroyView.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public boolean isBaseOnWidth() {
        // Returning false makes the adaptation use screen height as the baseline, paired with
        // getSizeInDp below.
        return false;
    }

    @Override
    public float getSizeInDp() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        //这里将参数按照屏幕宽高进行区分
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        //主流像素密度值

        float density = outMetrics.density;
        //主流精密度值
        int densityDpi = outMetrics.densityDpi;

        // Screen height in dp, truncated to a whole number: for example 1920 px at density 3.0
        // gives 640.
        return (int)(height/density);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unBinder.unbind();
        //ButterKnife.bind()需要和ButterKnife.unbind()对应，解决ButterKnife.bind在fragment里内存泄漏
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
