/*
 * Pairs a ViewPager of four template pages with a MagicIndicator title strip. The pager gets its
 * pages from the fragments array and the strip gets its labels from the titles array.
 * ViewPagerHelper carries the pager's scrolling and page changes to the strip, and a tap on a
 * label moves the pager, so the two stay in step either way. The title bar closes the screen.
 */
package com.soltenia.myx.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.fragment.CardFragment;
import com.soltenia.myx.fragment.ClassCradFragment;
import com.soltenia.myx.fragment.DetailedListFragment;
import com.soltenia.myx.fragment.NoteFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 模板打印: one tab per kind of template; each template opens its editor.
 */
@Route(path = "/activity/PrintMouldActivity")
public class PrintMouldActivity extends BaseActivity {
    @BindView(R.id.titlebar_tv)
    TextView mTitle;
    @BindView(R.id.mould_magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mould_view_pager)
    ViewPager mViewPage;

    /**
     * Parallel to fragments: entry i labels page i, so both arrays must keep the same length and
     * order.
     */
    private final String[] titles = {"便签", "清单", "名片", "课程表"};
    /**
     * Created once with the activity and returned by index from getItem.
     */
    private final Fragment[] fragments = {new NoteFragment(), new DetailedListFragment(), new CardFragment(), new ClassCradFragment()};

    @Override
    public int getLayoutId() {
        return R.layout.activity_print_mould;
    }

    @Override
    public void initView() {
        mTitle.setText("模板打印");
        mViewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The strip counts titles and the pager counts fragments. The two arrays hold four
                // entries each, which ties every label to exactly one page.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each label shows in mainNormalColor and switches to mainColor while its page is
                // the selected one.
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                title.setText(titles[index]);
                title.setNormalColor(ContextCompat.getColor(context, R.color.mainNormalColor));
                title.setSelectedColor(ContextCompat.getColor(context, R.color.mainColor));
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the label's position, so tapping "名片" (index 2) shows
                        // CardFragment; the strip then follows through ViewPagerHelper.
                        mViewPage.setCurrentItem(index);
                    }
                });
                return title;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Without this bind, swiping the pager would not move the strip's selection.
        ViewPagerHelper.bind(magicIndicator, mViewPage);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.titlebar_tv)
    public void OnClickView(View view) {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
