/*
 * A list editor whose lines are plain strings in mList, shared with DetailEdtAdapter. It starts
 * with three empty lines. Tapping a line opens a bottom dialog to edit or delete it, and the add
 * and remove buttons grow or shrink the list. The print button captures the scroll view as a
 * bitmap, saves it as a JPEG and opens LoadImgActivity on it, and the text button hands the last
 * tapped line view to TXTDialog. The edit dialog's height comes from mHeight, which a layout
 * listener set up in initData keeps up to date.
 */
package com.soltenia.myx.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.DetailEdtAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.bitmap.ScreenBitmapUtils;
import com.soltenia.myx.customview.Dip2Px;
import com.soltenia.myx.dialog.TXTDialog;
import com.soltenia.myx.util.Constant;
import com.soltenia.myx.util.KeyboardUtils;
import com.soltenia.myx.util.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/DetailedEdtActivity")
public class DetailedEdtActivity extends BaseActivity implements DetailEdtAdapter.OnItemClickView {
    @BindView(R.id.detailed_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.titlebar_tv)
    TextView titleView;// 标题
    @BindView(R.id.titlebar_right_img)
    ImageView mImageView;//图片
    @BindView(R.id.detailed_scrollview)
    NestedScrollView mScrollView;

    DetailEdtAdapter adapter;
    List<String> mList;
    /**
     * The last tapped line view, null until a line is tapped; the text button refuses to open
     * TXTDialog while it is null.
     */
    TextView textView;
    /**
     * Visible window height in pixels from the layout listener; 0 until the first layout pass.
     */
    int mHeight;

    // 防抖动
    private long lastClickTime = 0L;
    /**
     * Taps on a line within this many milliseconds of the last accepted one, kept in
     * lastClickTime, are ignored by setOnClickView.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔


    @Override
    public void initData() {
        getKeyBoarHeight();
    }

    @Override
    public void initView() {
        mList = new ArrayList<>();

        titleView.setText("编辑清单");
        for (int i = 0; i < 3; i++) {
            mList.add("");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DetailEdtAdapter(mList);
        mRecyclerView.setAdapter(adapter);
        // The list then scrolls with the enclosing NestedScrollView instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detailed_edt;
    }

    @Override
    public void onError(Throwable e) {

    }

    @OnClick({R.id.titlebar_tv, R.id.edt_print_btn,
            R.id.add_list_item, R.id.remove_list_item, R.id.edt_txt_btn})
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.edt_print_btn:
                // The scroll view is captured into a bitmap that saveImg writes and opens.
                Bitmap bitmap = ScreenBitmapUtils.shotNestedScrollView(mScrollView);
                saveImg(bitmap);
                break;
            case R.id.add_list_item:
                adapter.setData("");
                break;
            case R.id.remove_list_item:
                // With one line left, remove only shows a toast.
                if (mList.size() <= 1) {
                    showToast("不能再减啦~");
                    return;
                }
                // Only the last line is checked: if it is empty it goes at once, otherwise
                // showTipsDialog asks first and its confirm button calls the same removeList.
                if (TextUtils.isEmpty(mList.get(mList.size() - 1))) {
                    adapter.removeList();
                } else {
                    showTipsDialog();
                }
                break;
            case R.id.edt_txt_btn:
                if (textView == null) {
                    showToast("请输入清单内容");
                    return;
                }
                TXTDialog.getInstance().show(this, textView);
                break;

        }

    }


    /**
     * Writes the bitmap as a quality-100 JPEG named by the current time in milliseconds inside
     * Constant.APP_CACHE_IMAGE, then opens LoadImgActivity with the file's path as url and flag 2.
     */
    public void saveImg(Bitmap bitmap) {

        String path = Constant.APP_CACHE_IMAGE;
        File files = new File(path);
        //path不存在就循环创建，c从当前往父级创建
        if (!files.exists()) {
            files.mkdirs();
        }
        File file = new File(files, System.currentTimeMillis() + ".jpg");
        // A file with the same millisecond name is replaced; if createNewFile fails, only the
        // stack trace is printed and the stream below still tries to open the file.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing is opened for a picture that was not written.
            showToast("保存失败");
            return;
        }

        ARouter.getInstance().build("/activity/LoadImgActivity")
                .withString("url", file.getAbsolutePath())
                .withInt("flag", 2)
                .navigation();

    }

    /**
     * Edits the line at position: the text starts as the line's current text with the cursor at
     * its end. Delete removes the line through the adapter, OK writes the text back into mList and
     * redraws the whole list, and cancel only closes.
     */
    private void showBottomDialog(String data, final int position) {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomEditDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_edt, null);

        final EditText editText = contentView.findViewById(R.id.dialog_edt);

        TextView delView = contentView.findViewById(R.id.dialog_del);
        TextView okView = contentView.findViewById(R.id.dialog_ok);
        TextView cancelView = contentView.findViewById(R.id.dialog_cancel);

        bottomDialog.setContentView(contentView);
        editText.setText(data);
        editText.setSelection(data.length());

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Half the visible height plus 30 dp: with mHeight 1600 the content is 800 px plus 30 dp
        // tall; before the first layout pass mHeight is 0 and only the 30 dp is left.
        layoutParams.height = mHeight / 2 + Dip2Px.dip2px(30);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.remove(position);
                bottomDialog.dismiss();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mList.set(position, editText.getText().toString());
                adapter.notifyDataSetChanged();
                bottomDialog.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        bottomDialog.show();
        KeyboardUtils.showKeyboard(editText);
    }

    private void showTipsDialog() {
        final Dialog tipDialog = new Dialog(this, R.style.BottomDialogCenter);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_del, null);

        Button confirm = contentView.findViewById(R.id.dialog_tips_positive);
        Button cancel = contentView.findViewById(R.id.dialog_tips_cancel);

        tipDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Screen width minus 70 dp, centred.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - Dip2Px.dip2px(70);
        contentView.setLayoutParams(layoutParams);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.getWindow().setGravity(Gravity.CENTER);
        tipDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.removeList();
                tipDialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });

        tipDialog.show();
    }

    private void getKeyBoarHeight() {

        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // Height of the window area still visible, which shrinks while the keyboard is
                // open.
                int visibleHeight = rect.bottom - rect.top;

                int height = decorView.getHeight();
                // height - (height - visibleHeight) equals visibleHeight: with a 2000 px window
                // and 1200 px visible, mHeight becomes 1200.
                mHeight = height - (height - visibleHeight);
                MLog.i(mHeight + ":height");
            }
        });
    }

    @Override
    public void setOnClickView(View v, int position) {
        // Taps less than 1000 ms after the last accepted one are ignored: taps at 0 ms and 600 ms
        // open one dialog, and a third at 1100 ms opens another.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        // The adapter must pass a TextView here, or the cast throws; it is kept for the text
        // button.
        textView = (TextView) v;
        lastClickTime = System.currentTimeMillis();
        showBottomDialog(mList.get(position), position);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg, int errCode) {

    }
}
