/*
 * Shows a full-width bottom dialog where the user picks a print mode (image or text), one of three
 * density levels and a copy count, and reports mode and density when the dialog goes away. show()
 * builds the views and stores the preview ImageView and the source bitmap. onClick keeps the mode,
 * density and count fields in step with the selected views, and swaps the preview between the
 * source bitmap and a processed text bitmap. The text bitmap is built lazily from the bitmap given
 * to setBitmapRes, so that call must come before the text option is first chosen. Callers read the
 * count and mode flag through getPage() and getPrintBoolean().
 */
package com.soltenia.myx.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltenia.myx.R;
import com.soltenia.myx.util.BitmapUtils;

import org.opencv.manager.OpenCVManager;

/**
 * Bottom-sheet print settings. A new show() rebuilds the views and resets the count, but
 * printModel, printNd, isPrintText and textBitmap keep their values on this instance.
 */
public class PrintSetDialog implements View.OnClickListener {

    private Dialog mDialog;
    private Context mContext;
    private TextView imgTv;
    private TextView txtTv;
    private TextView pdTv;
    private TextView szTv;
    private TextView pnTv;
    private TextView numberTv;
    private ImageView jia;
    private ImageView jian;

    private Bitmap bitmap;
    private Bitmap printBitmap;
    private ImageView mImageView;

    /**
     * Copy count; show() resets it to 1 and the minus button never takes it below 1, while the
     * plus button has no upper limit.
     */
    int number = 1;
    private boolean isPrintText;
    /**
     * Mode string sent in the dismiss result; onClick sets it to this value for the image option
     * and to "文本" for the text option.
     */
    private String printModel = "图片";
    /**
     * Density string sent in the dismiss result, one of the three values written by the density
     * buttons in onClick.
     */
    private String printNd = "适中";

    public void show(final Activity context, Bitmap bitmap, ImageView imageView, final SetDialogResult result) {
        number = 1;
        mContext = context;
        mDialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_print_set, null);
        imgTv = inflate.findViewById(R.id.print_set_img);
        txtTv = inflate.findViewById(R.id.print_set_txt);
        pdTv = inflate.findViewById(R.id.print_set_piandan);
        szTv = inflate.findViewById(R.id.print_set_shizhong);
        pnTv = inflate.findViewById(R.id.print_set_piannong);
        numberTv = inflate.findViewById(R.id.print_set_number);
        jia = inflate.findViewById(R.id.print_set_jia);
        jian = inflate.findViewById(R.id.print_set_jian);
        imgTv.setOnClickListener(this);
        txtTv.setOnClickListener(this);
        pdTv.setOnClickListener(this);
        pnTv.setOnClickListener(this);
        szTv.setOnClickListener(this);
        jia.setOnClickListener(this);
        jian.setOnClickListener(this);
        imgTv.setSelected(true);
        szTv.setSelected(true);
        mDialog.setContentView(inflate);
        // Read only after setContentView, because a view inflated with a null root has no layout
        // params until it is attached; the width is then stretched to the full display width.
        ViewGroup.LayoutParams params = inflate.getLayoutParams();
        params.width = context.getWindowManager().getDefaultDisplay().getWidth();

        inflate.setLayoutParams(params);

        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mDialog.setCanceledOnTouchOutside(true);
        // Clearing dim and blur leaves the screen behind the sheet undimmed.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        mDialog.show();
        this.bitmap = bitmap;
        mImageView = imageView;

        // Fires on every dismissal, whether through dismiss() or a touch outside, and sends mode
        // and density joined by a slash; with the defaults the result is "图片/适中".
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                result.ResultPrintSet(printModel + "/" + printNd);
            }
        });

    }

    public void setBitmapRes(Bitmap bitmap) {
        printBitmap = bitmap;
    }

    /**
     * Replaces this dialog as the text option's click listener, so onClick stops handling that
     * view; txtTv exists only after show(), so call this afterwards.
     */
    public void setTextBitmap(View.OnClickListener listener) {
        txtTv.setOnClickListener(listener);
    }

    /**
     * Same as setTextBitmap(listener), for the image option.
     */
    public void setImgBitmap(View.OnClickListener listener) {
        imgTv.setOnClickListener(listener);
    }


    public int getPage(){
        return number;
    }

    public boolean getPrintBoolean(){
        return isPrintText;
    }
    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Processed preview for text mode, cached on this instance so later taps on the text option
     * reuse it instead of running the filters again.
     */
    private Bitmap textBitmap;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.print_set_img:
                printModel = "图片";
                isPrintText = false;
                imgTv.setSelected(true);
                txtTv.setSelected(false);
                if (null != bitmap) mImageView.setImageBitmap(bitmap);
                break;
            case R.id.print_set_txt:
                printModel = "文本";
                isPrintText = true;
                imgTv.setSelected(false);
                txtTv.setSelected(true);
                if (null != textBitmap){
                    mImageView.setImageBitmap(textBitmap);
                }else{
                    setTextBitmap();
                }
                break;
            case R.id.print_set_piandan:
                printNd = "偏淡";
                pdTv.setSelected(true);
                szTv.setSelected(false);
                pnTv.setSelected(false);
                break;
            case R.id.print_set_shizhong:
                printNd = "适中";
                pdTv.setSelected(false);
                szTv.setSelected(true);
                pnTv.setSelected(false);
                break;
            case R.id.print_set_piannong:
                printNd = "偏浓";
                pdTv.setSelected(false);
                szTv.setSelected(false);
                pnTv.setSelected(true);
                break;
            case R.id.print_set_jia:
                number++;
                numberTv.setText(String.valueOf(number));
                break;
            case R.id.print_set_jian:
                // Minus at 1 leaves both count and label unchanged.
                if (number == 1) return;
                number--;
                numberTv.setText(String.valueOf(number));
                break;
        }
    }


    private void setTextBitmap(){
        // Height for a 384-pixel-wide image at the same aspect ratio; the arithmetic is integer
        // before the float assignment, so a 700x500 bitmap gives 192000/700 = 274, not 274.28.
        // printBitmap must be set and have a non-zero width.
        float bHeight = printBitmap.getHeight()* 384 /printBitmap.getWidth();
        try {
            textBitmap = BitmapUtils.handleBitmap(384f, bHeight, printBitmap, 0);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure textBitmap keeps its old value and the preview is not changed.
            return;
        }
        // The filter chain runs only once OpenCV reports it is initialised; each step feeds the
        // next, ending with Floyd dithering at threshold 128, and the preview shows the final
        // result.
        OpenCVManager.getInstance(mContext).initOpenCV(new OpenCVManager.InitOpenCvCallBack() {
            @Override
            public void callBack() {
                textBitmap = OpenCVManager.getInstance(mContext).gammaCorrectFilter(textBitmap);
                textBitmap = OpenCVManager.getInstance(mContext).bitmapSharpening(textBitmap);
                textBitmap = OpenCVManager.getInstance(mContext).blackAndWhite(textBitmap);
                textBitmap = OpenCVManager.getInstance(mContext).convertGreyImgByFloyd(textBitmap, 128);
                mImageView.setImageBitmap(textBitmap);
            }
        });
    }

    public interface SetDialogResult {
        void ResultPrintSet(String result);
    }

}
