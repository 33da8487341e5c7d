/*
 * Shows three file lists in a ViewPager with three text tabs above it. Tab clicks move the pager,
 * and the pager's page-change listener marks the matching tab selected, so both routes to a page
 * end in selectTab. The fragment array order fixes the page numbers the click handler uses: 0 PDF,
 * 1 Word, 2 Excel.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.fragment.AllFileFragment;
import com.soltenia.myx.fragment.ExcelFragment;
import com.soltenia.myx.fragment.WordFragment;

/**
 * Document printing (the Home tile "文档打印"): the PDF, Word and Excel files on the device, one tab
 * each. The pages' lazy loading runs on the pager's visible hint.
 */
@Route(path = "/activity/PrintExcelActivity")
public class PrintExcelActivity extends BaseActivity {

    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.print_excel_pager)
    ViewPager viewPager;
    @BindView(R.id.print_excel_pdf)
    TextView pdfTab;
    @BindView(R.id.print_excel_word)
    TextView wordTab;
    @BindView(R.id.print_excel_excel)
    TextView excelTab;

    /**
     * Built once with the activity. The page index is the array index, so reordering these means
     * changing the numbers in onViewClicked and selectTab too.
     */
    private final Fragment[] fragments = {new AllFileFragment(), new WordFragment(), new ExcelFragment()};

    @Override
    public int getLayoutId() {
        return R.layout.activity_print_excel;
    }

    @Override
    public void initView() {
        titleView.setText("文档打印");
        // The one-argument FragmentPagerAdapter constructor keeps the behaviour of sending
        // setUserVisibleHint to the pages as the shown page changes.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The listener does not fire for the first page, so the first tab is marked here.
        selectTab(0);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.titlebar_tv, R.id.print_excel_pdf, R.id.print_excel_word, R.id.print_excel_excel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.print_excel_pdf:
                // No tab is marked here; setCurrentItem triggers onPageSelected, which calls
                // selectTab.
                viewPager.setCurrentItem(0);
                break;
            case R.id.print_excel_word:
                viewPager.setCurrentItem(1);
                break;
            case R.id.print_excel_excel:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Exactly one tab ends selected for positions 0 to 2; any other position clears all three.
     */
    private void selectTab(int position) {
        pdfTab.setSelected(position == 0);
        wordTab.setSelected(position == 1);
        excelTab.setSelected(position == 2);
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
