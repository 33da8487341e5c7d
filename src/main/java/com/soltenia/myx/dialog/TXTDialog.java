/*
 * Bottom dialog shared across the process for styling one TextView, with bold, italic,
 * strike-through and underline buttons, three alignment buttons and a size slider. getInstance()
 * returns the single instance. show() rebuilds its views and points it at the TextView to edit, so
 * later clicks and slider changes go to that view. Style changes are posted to a Handler and
 * applied after the click returns, each rewriting the paint flags so only one of the four styles
 * shows its selected icon. Alignment is applied at once.
 */
package com.soltenia.myx.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltenia.myx.R;
import com.soltenia.myx.customview.TextSizeProgress;

/**
 * 后期编辑文字的加粗,下划线,斜体,设置大小
 *
 */

public class TXTDialog implements View.OnClickListener, TextSizeProgress.OnProgressListener {

    /**
     * volatile so that a thread seeing a non-null reference in the unsynchronised check also sees
     * a fully built object.
     */
    private volatile static TXTDialog instance;

    private Dialog mDialog;

    ImageView boldButton;
    ImageView xieButton;
    ImageView zhonghua;
    ImageView xiahuaButton;
    ImageView leftButton;
    ImageView centerButton;
    ImageView rightButton;
    TextSizeProgress progress;

    TextView mTextView;
    /**
     * Bold state; the bold case recomputes it from the paint before toggling, so it follows the
     * view.
     */
    boolean isBond;

    /**
     * Handler() binds to the Looper of the thread that builds the instance, the first caller of
     * getInstance(); all posted style changes run there.
     */
    Handler handler = new Handler();

    private TXTDialog() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads that both saw null from each creating one.
     */
    public static TXTDialog getInstance() {
        if (instance == null) {
            synchronized (TXTDialog.class) {
                if (instance == null) {
                    instance = new TXTDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Views and mTextView are replaced on each call, and isBond follows the new TextView's bold.
     */
    public void show(Activity context, TextView textView) {
        mDialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_set_text, null);
        boldButton = inflate.findViewById(R.id.dialog_txt_bond);
        xieButton = inflate.findViewById(R.id.dialog_txt_xie);
        zhonghua = inflate.findViewById(R.id.dialog_txt_zhonghua);
        xiahuaButton = inflate.findViewById(R.id.dialog_txt_xiahua);
        leftButton = inflate.findViewById(R.id.dialog_txt_left);
        centerButton = inflate.findViewById(R.id.dialog_txt_center);
        rightButton = inflate.findViewById(R.id.dialog_txt_right);
        progress = inflate.findViewById(R.id.textSize_progress);
        boldButton.setOnClickListener(this);
        xieButton.setOnClickListener(this);
        zhonghua.setOnClickListener(this);
        xiahuaButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        centerButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        progress.setOnProgressListener(this);
        mTextView = textView;
        isBond = textView.getPaint().isFakeBoldText();
        // Posted rather than set at once, so it runs after show() returns; in onSelect a value of
        // 32 corresponds to text size 16.
        handler.post(new Runnable() {
            @Override
            public void run() {
                progress.setProgress(32);
            }
        });
        mDialog.setContentView(inflate);
        ViewGroup.LayoutParams params = inflate.getLayoutParams();
        params.width = context.getWindowManager().getDefaultDisplay().getWidth();
        inflate.setLayoutParams(params);

        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_txt_bond:
                // Other style icons go to their unselected image; for these style buttons the
                // drawable ending in 2 is the unselected one, the opposite of the alignment
                // buttons.
                xieButton.setImageResource(R.drawable.txt_i2);
                xiahuaButton.setImageResource(R.drawable.txt_u2);
                zhonghua.setImageResource(R.drawable.txt_s2);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Italic, underline and strike-through clear the fake bold, so the text
                        // view tells whether it is bold now.
                        isBond = mTextView.getPaint().isFakeBoldText();
                        if (isBond) {
                            boldButton.setImageResource(R.drawable.txt_b2);
                            isBond = false;
                            mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            mTextView.getPaint().setFakeBoldText(false);
                        } else {
                            boldButton.setImageResource(R.drawable.txt_b);
                            isBond = true;
                            mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            mTextView.getPaint().setFakeBoldText(true);
                        }

                        // setFlags replaces the whole flag set, so strike-through and underline
                        // from earlier taps are cleared; the bold chosen just above and
                        // anti-aliasing are kept.
                        mTextView.getPaint().setFlags((isBond ? Paint.FAKE_BOLD_TEXT_FLAG : 0) | Paint.ANTI_ALIAS_FLAG);
                        mTextView.postInvalidate();
                    }
                });
                break;
            case R.id.dialog_txt_xie:
                boldButton.setImageResource(R.drawable.txt_b2);
                xieButton.setImageResource(R.drawable.txt_i);
                xiahuaButton.setImageResource(R.drawable.txt_u2);
                zhonghua.setImageResource(R.drawable.txt_s2);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The default italic typeface replaces any bold typeface; setFlags(0) then
                        // drops fake bold, underline and strike-through along with anti-aliasing,
                        // which the next line restores.
                        mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                        mTextView.getPaint().setFlags(0);
                        mTextView.getPaint().setAntiAlias(true);
                        mTextView.postInvalidate();
                    }
                });
                break;
            case R.id.dialog_txt_zhonghua:
                boldButton.setImageResource(R.drawable.txt_b2);
                xieButton.setImageResource(R.drawable.txt_i2);
                xiahuaButton.setImageResource(R.drawable.txt_u2);
                zhonghua.setImageResource(R.drawable.txt_s);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
                        // Replaces the flag set written just above and keeps anti-aliasing; fake
                        // bold and underline are cleared, but the typeface is left alone, so an
                        // italic or bold typeface chosen earlier still shows.
                        mTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //去锯齿
                        mTextView.getPaint().setAntiAlias(true);
                        // Re-setting the same text, converted to a plain String so any spans are
                        // dropped, makes the view lay out and draw again with the new flags.
                        mTextView.setText(mTextView.getText().toString());
                        mTextView.postInvalidate();
                    }
                });
                break;
            case R.id.dialog_txt_xiahua:
                boldButton.setImageResource(R.drawable.txt_b2);
                xieButton.setImageResource(R.drawable.txt_i2);
                xiahuaButton.setImageResource(R.drawable.txt_u);
                zhonghua.setImageResource(R.drawable.txt_s2);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Like strike-through, this overwrites every flag, so anti-aliasing is set
                        // again on the next line and any fake bold or strike-through is lost.
                        mTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                        mTextView.getPaint().setAntiAlias(true);//抗锯齿
                        mTextView.setText(mTextView.getText().toString());
                        mTextView.postInvalidate();
                    }
                });
                break;
            case R.id.dialog_txt_left:
                // Alignment is applied directly, not posted; with no vertical bits given, TextView
                // adds TOP, so the text sits at the top of the view.
                mTextView.setGravity(Gravity.LEFT);
                // For alignment the drawable ending in 2 marks the chosen button.
                leftButton.setImageResource(R.drawable.gravity_l2);
                centerButton.setImageResource(R.drawable.gravity_c);
                rightButton.setImageResource(R.drawable.gravity_r);
                break;
            case R.id.dialog_txt_center:
                mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                leftButton.setImageResource(R.drawable.gravity_l);
                centerButton.setImageResource(R.drawable.gravity_c2);
                rightButton.setImageResource(R.drawable.gravity_r);
                break;
            case R.id.dialog_txt_right:
                mTextView.setGravity(Gravity.RIGHT);
                leftButton.setImageResource(R.drawable.gravity_l);
                centerButton.setImageResource(R.drawable.gravity_c);
                rightButton.setImageResource(R.drawable.gravity_r2);
                break;
        }
    }

    @Override
    public void onSelect(int value) {
        // Values under 10 are ignored; others are halved with integer division, so 25 gives 12 and
        // 32 gives 16, and setTextSize(float) treats the number as scaled pixels.
        if (value < 10) return;
        mTextView.setTextSize(value/2);
    }
}
