/*
 * Subclasses supply a layout id and two setup hooks. The shared fields mPresenter, mid and token
 * are what their presenters and request maps use. Teardown happens in onDestroy: the bindings are
 * released and the presenter loses its view. bindAutoDispose hands out converters whose streams
 * end on that same destroy event.
 */
package com.soltenia.myx.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltenia.myx.util.SharedPreUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Base for activities: sets the layout, binds the views, reads mid and token from the saved login,
 * then runs initView and initData in that order.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected P mPresenter;
    public String mid;
    public String token;
    public SharedPreUtils sharedPre;
    private Unbinder unBinder;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding needs the content view set just above, or the required views are not found.
        unBinder = ButterKnife.bind(this);
        sharedPre = SharedPreUtils.getInstance();
        mid = sharedPre.getValue("mid", "");
        token = sharedPre.getValue("token", "");
        // mid and token are read before the hooks, so they are ready when subclasses build request
        // maps. With no saved login they are empty strings.
        initView();
        initData();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound view fields, so a subclass must use its views before calling
        // super.onDestroy, as WebViewActivity does with its WebView.
        super.onDestroy();
        unBinder.unbind();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
