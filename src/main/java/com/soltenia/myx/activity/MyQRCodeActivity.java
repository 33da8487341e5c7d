/*
 * Shows the current user's avatar, name and a QR code built from the user's id. initView creates
 * the presenter, and initData sends mid and token to getUserInfo. The presenter's callback,
 * getUserInfo, fills in the name and avatar, then encodes the text with QRCodeWriter and draws the
 * bit matrix into a bitmap pixel by pixel.
 */
package com.soltenia.myx.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.bean.UserInfoData;
import com.soltenia.myx.presenter.MyQRCodePresenter;
import com.soltenia.myx.util.CircleImageView;
import com.soltenia.myx.util.GlideUtils;
import com.soltenia.myx.views.MyQRCodeView;

import java.util.HashMap;
import java.util.Map;

/**
 * My QR code: "printID" + my id, which MyFragment's scan turns into a follow.
 */
@Route(path = "/activity/MyQRCodeActivity")
public class MyQRCodeActivity extends BaseActivity<MyQRCodePresenter> implements MyQRCodeView {
    @BindView(R.id.qr_head)
    CircleImageView headView;
    @BindView(R.id.qr_name)
    TextView nameView;
    @BindView(R.id.qr_code)
    ImageView codeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    public void initView() {
        mPresenter = new MyQRCodePresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        mPresenter.getUserInfo(map);
    }

    @OnClick(R.id.qr_back)
    public void OnClickView(View view) {
        finish();
    }

    @Override
    public void getUserInfo(UserInfoData data) {
        // The name and avatar are set before the try block, so they still show if encoding fails.
        nameView.setText(data.getName());
        GlideUtils.loadCircleImageView(data.getHeadimg(), headView);
        try {
            // The code is requested at 400 by 400; the loops below take the size from the matrix,
            // so they follow whatever dimensions it actually has.
            BitMatrix matrix = new QRCodeWriter().encode("printID" + data.getId(), BarcodeFormat.QR_CODE, 400, 400);
            // The pixels are stored row-major, so index = y * width + x; with a width of 400, the
            // pixel at x 5, y 2 lands at index 805.
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Set bits become black and clear bits become white, which gives a
                    // dark-on-light code.
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // ARGB_8888 takes the int colours exactly as written, one int per pixel.
            codeView.setImageBitmap(Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            showToast(e.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        showToast(e.getMessage());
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
}
