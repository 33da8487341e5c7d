/*
 * Base for fragments that defer initView and initData until the view exists and the fragment is
 * visible to the user. onCreateView inflates and binds the layout, sets isInit and checks once;
 * setUserVisibleHint checks again whenever visibility changes. Whichever call first finds a
 * created view with the hint true runs the two hooks and sets isLoad. onDestroyView resets both
 * flags, so a recreated view loads again. Toast, AutoDispose and height-based screen adaptation
 * work as in BaseFragment.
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

public abstract class BaseLazyFragment<P extends BasePresenter> extends Fragment implements BaseView, CustomAdapt {
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    //将数据模型层跟我们的Presenter联合起来
    protected P mPresenter;
    //view是fragmnet的view，isInit是fragmnet的View是否初始化完成，isLod是数据是否加载完成
    protected boolean isInit = false;
    protected boolean isLoad = false;
    //view视图
    private View view;
    private Unbinder unBinder;

    public SharedPreUtils sharedPre;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(),container,false);

        // Set before isCanLoadData is called below, so a fragment that is already visible loads
        // right away.
        isInit=true;

        //绑定初始化
        unBinder = ButterKnife.bind(this, view);
        // Only the preferences helper is fetched here; unlike BaseFragment, no mid or token fields
        // are read.
        sharedPre = SharedPreUtils.getInstance();

        isCanLoadData();
        return view;
    }

    /**
     * 设置当前view可见的时候调用一次数据，用户分析数据加载是否完成
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before onCreateView; isCanLoadData then returns early because isInit is
        // still false, and the load happens once the view is created.
        isCanLoadData();
    }

    /**
     * 判断数据是否加载完成
     */
    private void isCanLoadData() {
        if(!isInit)
            return;
        // isLoad limits the hooks to one run per view: becoming visible again after loading skips
        // them.
        if(getUserVisibleHint()&&!isLoad)
        {
            initView();
            initData();
            isLoad=true;
        }else
            {
                if(isLoad)
                {
                }
            }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unBinder.unbind();
        // Clearing both flags means a later onCreateView starts over and loads again once visible.
        isInit=false;
        isLoad=false;
        //ButterKnife.bind()需要和ButterKnife.unbind()对应，解决ButterKnife.bind在fragment里内存泄漏
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 是否以宽度为基准进行适配
     * @return 传false 就是以高度为基准
     */

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * 设置屏幕适配大小
     * @return 屏幕高度的dp值
     */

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
        // Screen height in dp, truncated: for example 2340 px at density 2.75 gives 850.
        return (int)(height/density);
    }

    public void showToast(String text){
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

}
