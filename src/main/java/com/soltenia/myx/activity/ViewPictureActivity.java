/*
 * Pages horizontally through imageUrls and records the fully visible page in current. The title,
 * the collect label and every request read that index. The intent's extras pick the mode:
 * sourceIds means materials, an "id" extra means a post, and neither means collected pictures.
 * Collect and print go to the presenter, which answers through collectSuccess or printSuccess.
 * printSuccess fetches the picture on a worker thread and hands the bitmap to PrintfManager.
 */
package com.soltenia.myx.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.printf.interfaceCall.PrintfResultCallBack;
import com.printf.manager.BluetoothManager;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.SquareItemAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.manage.PrintfManager;
import com.soltenia.myx.picture.ImageCacheUtils;
import com.soltenia.myx.presenter.ViewPicturePresenter;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.views.ViewPictureView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages through pictures: a square post's (extras from SquareAdapter: position, userid, id,
 * imageUrls, followState = whether I collected each picture) or materials (imageUrls, position,
 * sourceIds) or collected pictures (imageUrls, position). The shown picture can be collected
 * and printed (the server is told first, then the picture goes to the printer; a collected
 * picture goes straight to the printer); a post's author can be followed.
 */
public class ViewPictureActivity extends BaseActivity<ViewPicturePresenter> implements ViewPictureView {
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.view_picture_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.view_picture_collect)
    TextView collectView;
    @BindView(R.id.view_picture_follow)
    TextView followView;
    /**
     * Required; initView and showPage index it without a null check.
     */
    private List<String> imageUrls;
    /**
     * Non-null only for materials, and parallel to imageUrls: index i in both lists is the same
     * picture.
     */
    private List<String> sourceIds;
    /**
     * Holds one entry per picture, where 1 means collected. Missing followState entries are padded
     * with 0, so showPage never indexes past the end; for example, 3 urls and states [1] give [1,
     * 0, 0].
     */
    private List<Integer> collectStates;
    /**
     * The page index in view; set by showPage and read by params, the collect toggle and
     * printSuccess.
     */
    private int current;
    /**
     * True only when the intent carries neither materials nor a post id, which leaves printing as
     * the only action.
     */
    private boolean noIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_picture;
    }

    @Override
    public void initView() {
        mPresenter = new ViewPicturePresenter();
        mPresenter.attachView(this);
        imageUrls = getIntent().getStringArrayListExtra("imageUrls");
        sourceIds = getIntent().getStringArrayListExtra("sourceIds");
        collectStates = new ArrayList<>();
        List<Integer> states = getIntent().getIntegerArrayListExtra("followState");
        for (int i = 0; i < imageUrls.size(); i++) {
            collectStates.add(states != null && i < states.size() ? states.get(i) : 0);
        }
        String userid = getIntent().getStringExtra("userid");
        // Opened from 我的收藏 there is neither a post nor a material id: only printing is offered.
        noIds = sourceIds == null && getIntent().getStringExtra("id") == null;
        // Follow is shown only for a post by someone else; materials, collected pictures and my
        // own posts hide it.
        followView.setVisibility(noIds || sourceIds != null || mid.equals(userid) ? View.GONE : View.VISIBLE);
        collectView.setVisibility(noIds ? View.GONE : View.VISIBLE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // PagerSnapHelper makes each fling settle on exactly one picture, so a fully visible item
        // exists once scrolling stops.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new SquareItemAdapter(this, imageUrls, R.layout.item_square_img));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // NO_POSITION comes back mid-scroll when no picture is wholly visible; current
                // then keeps its last value.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position != RecyclerView.NO_POSITION) {
                    showPage(position);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The position is used as given, without a range check, and showPage is called directly so
        // the title and label are correct before any scroll.
        int position = getIntent().getIntExtra("position", 0);
        recyclerView.scrollToPosition(position);
        showPage(position);
    }

    private void showPage(int position) {
        current = position;
        // For example, index 2 of 5 pictures shows "3/5".
        titleView.setText((position + 1) + "/" + imageUrls.size());
        collectView.setText(collectStates.get(position) == 1 ? "已收藏" : "收藏");
    }

    private Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        // Materials send their own id for each picture; posts send the post id plus the current
        // picture's url.
        if (sourceIds != null) {
            map.put("id", sourceIds.get(current));
        } else {
            map.put("id", getIntent().getStringExtra("id"));
            map.put("image", imageUrls.get(current));
        }
        return map;
    }

    @OnClick({R.id.titlebar_tv, R.id.view_picture_collect, R.id.view_picture_print, R.id.view_picture_follow})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.view_picture_collect:
                // Materials always call sourceLoves, whatever the state; posts pick collect or
                // uncollect from collectStates.
                if (sourceIds != null) {
                    mPresenter.sourceLoves(params());
                } else if (collectStates.get(current) == 1) {
                    mPresenter.unCollectionImg(params());
                } else {
                    mPresenter.collectionImg(params());
                }
                break;
            case R.id.view_picture_print:
                // Without a connected printer nothing is printed; the user is sent to add one.
                if (!BluetoothManager.getInstance(this).isConnect()) {
                    showToast("请先连接设备");
                    ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                    return;
                }
                // Collected pictures need no server call, so printSuccess runs at once; in the
                // other modes the presenter calls it after the server replies.
                if (noIds) {
                    printSuccess();
                } else if (sourceIds != null) {
                    mPresenter.printSource(params());
                } else {
                    mPresenter.squarePrint(params());
                }
                break;
            case R.id.view_picture_follow:
                Map<String, Object> map = new HashMap<>();
                map.put("mid", mid);
                map.put("token", token);
                map.put("yid", getIntent().getStringExtra("userid"));
                mPresenter.followFriends(map);
                break;
        }
    }

    @Override
    public void collectSuccess(boolean collected) {
        // Only the current page's state is changed, and showPage redraws the label from it.
        collectStates.set(current, collected ? 1 : 0);
        showPage(current);
        showToast(collected ? "收藏成功" : "已取消收藏");
    }

    @Override
    public void printSuccess() {
        ProgressDialog.getInstance().showContent(this, "打印中...");
        // The url is read before the thread starts, so paging away during the download does not
        // change what is printed.
        final String url = imageUrls.get(current);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread because the cache call may download. A missing file or
                // an undecodable image ends with a failure tip instead of printing.
                File file = ImageCacheUtils.getCacheFileTo4x(getApplicationContext(), url);
                Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap == null) {
                    ProgressDialog.getInstance().dismiss();
                    ProgressDialog.getInstance().showTips(ViewPictureActivity.this, "打印失败");
                    return;
                }
                PrintfManager.getInstance(ViewPictureActivity.this).printf(bitmap, false, new PrintfResultCallBack() {
                    @Override
                    public void callBack(int code) {
                        // Only code 1 is treated as finished; it shows the completion toast and
                        // closes the dialog.
                        if (code == 1) {
                            showToast("打印完成");
                            ProgressDialog.getInstance().dismiss();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void followSuccess() {
        // The button is disabled after following, so the request cannot be sent again; this screen
        // offers no unfollow.
        followView.setText("已关注");
        followView.setEnabled(false);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg, int type) {
        showToast(msg);
    }

    @Override
    public void onError(Throwable e) {
        showToast("网络异常，请稍后再试");
    }
}
