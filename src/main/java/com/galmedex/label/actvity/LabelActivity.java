/*
 * Hosts a label editor in which a LabelView canvas holds movable controls (text, image, QR code,
 * barcode, line, date). The activity adds those controls from a horizontal tool list, from the
 * picture picker, from a scanner and from an external material screen, and prints the rendered
 * canvas over Bluetooth. initData creates the tool adapter, the loading popup and the window
 * parameters, and sets the starting 15 by 48 label; setLister then wires every button and the
 * adapter, so initData must have run before setLister. Focus changes on the canvas swap the
 * focused control's fragment into the attribute panel. Picked pictures return through takeSuccess
 * and a one-shot SelectImageLister, and other screens return through onActivityResult, which
 * branches on request and result codes.
 */
package com.galmedex.label.actvity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soltenia.myx.R;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.galmedex.label.actvity.TakePhoto.MyTakePhotoFragmentActivity;
import com.galmedex.label.adapter.LabelToolsAdapter;
import com.galmedex.label.control.BaseControl;
import com.galmedex.label.control.BitmapControl;
import com.galmedex.label.control.QcControl;
import com.galmedex.label.control.QrControl;
import com.galmedex.label.fragment.BaseFragment;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.manaegr.LabelControllerFactory;
import com.galmedex.label.manaegr.LabelPopupManager;
import com.galmedex.label.manaegr.PrintfManager;
import com.galmedex.label.utils.BitmapViewUtil;
import com.galmedex.label.utils.HandleUtils;
import com.galmedex.label.utils.PathUtil;
import com.galmedex.label.utils.PermissionUtil;
import com.galmedex.label.utils.ToastUtils;
import com.galmedex.label.utils.Util;
import com.printf.interfaceCall.MultiplePrintfResultCallBack;
import com.printf.manager.BluetoothManager;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds on a take-photo base activity: getTakePhoto() starts the picture picks, and the base
 * class reports their outcome to takeSuccess.
 */
public class LabelActivity extends MyTakePhotoFragmentActivity {

    @BindView(R.id.label_view)
    LabelView label_view;
    @BindView(R.id.rv_a_label_print_tools)
    RecyclerView rv_a_label_print_tools;
    @BindView(R.id.tv_a_label_print_labelH)
    TextView tv_a_label_print_labelH;
    @BindView(R.id.rl_a_label_print_drafts)
    RelativeLayout rl_a_label_print_drafts;
    @BindView(R.id.fl_a_label_att)
    FrameLayout fl_a_label_att;
    @BindView(R.id.rl_a_label_print_save_as)
    RelativeLayout rl_a_label_print_save_as;
    @BindView(R.id.rl_a_label_print_save)
    RelativeLayout rl_a_label_print_save;
    @BindView(R.id.setWidthLayout)
    Button setWidthLayout;
    @BindView(R.id.sp_a_label_print_Hcatalog)
    Spinner sp_a_label_print_Hcatalog;
    @BindView(R.id.rl_a_label_print_back)
    RelativeLayout rl_a_label_print_back;
    @BindView(R.id.rl_label_print_printer)
    RelativeLayout rl_label_print_printer;
    @BindView(R.id.rl_a_label_print_bin)
    RelativeLayout rl_a_label_print_bin;
    @BindView(R.id.root)
    LinearLayout root;

    /**
     * REQUEST_CODE_SCAN and REQUEST_SUCAI are the request codes that onActivityResult matches to
     * route scanner and material results.
     */
    private int VOICE_REQUEST_CODE = 101;
    public int REQUEST_CODE_SCAN = 100;
    public int REQUEST_SUCAI = 102;


    /**
     * Created in initData; setLister attaches the click handler to it, so it must exist by then.
     */
    LabelToolsAdapter labelToolsAdapter;
    /**
     * One-shot receiver for the next picked picture; takeSuccess hands the bitmap here when it is
     * set, and the callback clears it so that a later pick without a receiver becomes a
     * default-sized BitmapControl.
     */
    private SelectImageLister selectImageLister;
    /**
     * Loading popup from LabelPopupManager and the window's own attribute object, both taken in
     * initData and used to dim the screen while printing.
     */
    PopupWindow popupWindow;
    WindowManager.LayoutParams lp;
    boolean gapConfirmed = false;
    /**
     * Path of the draft file currently loaded, set when a drafts result arrives; a plain save
     * deletes that file after writing the new one.
     */
    String draftsPath = null;
    public LabelView getLabel_view() {
        return label_view;
    }

    @Override
    public int getLayoutId() {
        return com.galmedex.label.R.layout.activity_label;
    }

    public View getRoot() {
        return label_view;
    }

    /**
     * Reads the height from the view, keeps a truncated int copy in viewHeight and shows the float
     * with a unit, so a height of 15 displays as "15.0MM".
     */
    public void showLabelHeight() {
        float labelHeight = label_view.getLabelHeight();
        viewHeight = (int) labelHeight;
        tv_a_label_print_labelH.setText(String.valueOf(labelHeight) + "MM");
    }

    /**
     * Icon order must match both stringTool in initData and the position switch in clickItem: 0
     * text, 1 picture, 2 material, 3 QR code, 4 barcode, 5 scan, 6 line, 7 date.
     */
    ArrayList<Bitmap> toolIcons = new ArrayList<>();

    @Override
    public void initView() {
        // Runs replaceFragment once so the attribute panel starts hidden when no control has
        // focus.
        super.initView();
        replaceFragment();
    }

    /**
     * Collects only the listed permissions not yet granted and asks for all of them in one
     * request.
     */
    private void initPermission() {
        String permissions[] = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
                //进入到这里代表没有权限.==
            }
        }
        // The array is sized to the list so toArray fills it instead of allocating a new one.
        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }
        // 后面的123 是请求码用以在回调中识别是哪一个请求的响应
        // 如果.toApplyList中没有添加申请的权限，则表示已经获得了该权限，无需再次申请
    }

    /**
     * Shows the focused control's own fragment in the attribute container, or hides the container
     * when nothing has focus; called at start and on each focus change.
     */
    private void replaceFragment() {
        BaseControl currentControl = label_view.getCurrentControl();
        if (currentControl == null) {
            fl_a_label_att.setVisibility(View.GONE);
            return;
        } else {
            fl_a_label_att.setVisibility(View.VISIBLE);
        }
        // The replace removes whatever fragment the previously focused control had placed in
        // attFragment.
        BaseFragment fragment = currentControl.getFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(com.galmedex.label.R.id.attFragment, fragment).commit();
    }

    @Override
    public void setLister() {
        super.setLister();
        // 打印机
        rl_label_print_printer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  判断打印机是否连接
                if (!BluetoothManager.getInstance(context).isConnect()) {
                    // 弹出绑定蓝牙的页面
                    Intent intent = new Intent("app.activity.AddDeviceActivity");
                    startActivity(intent);
                    return;
                }
                // The gap prompt is shown until the user confirms it once. After that, every tap
                // prints straight away, because nothing shown resets gapConfirmed.
                if (gapConfirmed) {
                    // Renders the current canvas into a bitmap; this bitmap, not the control data,
                    // is what gets sent to the printer.
                    Bitmap bitmap = BitmapViewUtil.createBitmap(label_view);
                    // Dim the window and show the loading popup while printing. Every completion
                    // result undoes both; only a result of 1 shows the toast.
                    lp.alpha = 0.4f;
                    getWindow().setAttributes(lp);
                    popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
                    // Only printfCompleteResult acts; per-index and per-group results are ignored.
                    PrintfManager.getInstance(context).printf(bitmap, new MultiplePrintfResultCallBack() {
                        @Override
                        public void printfIndexResult(int result, int group, int index) {
                        }

                        @Override
                        public void printfCompleteResult(int result) {
                            if (result == 1) {
                                ToastUtils.ToastText(getString(com.galmedex.label.R.string.print_completed), context);
                            }
                            // Restoring the window alpha and dismissing the popup are posted
                            // through HandleUtils.handler rather than run inside the print
                            // callback.
                            HandleUtils.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    lp.alpha = 1.0f;
                                    getWindow().setAttributes(lp);
                                    popupWindow.dismiss();
                                }
                            });
                        }

                        @Override
                        public void printfGroupCompleteResult(int group, int result) {

                        }
                    });
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("打印机是否走到间隙");
                    // Confirming only adjusts the gap and sets gapConfirmed. It does not print, so the
                    // user has to tap the printer again.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BluetoothManager.getInstance(context).adjustGap();
                            gapConfirmed = true;
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }

            }
        });
        //返回
        rl_a_label_print_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //草稿
        rl_a_label_print_drafts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with request code 1, but onActivityResult recognises the drafts reply by
                // its result code 3, not by this request code.
                Intent intent = new Intent(context, LabelDraftsActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        // Only chang reacts, refreshing the attribute panel; the single, multiple and all
        // selection notices are ignored.
        label_view.setFocusChangLister(new LabelView.FocusChangLister() {
            @Override
            public void chang(BaseControl baseControl) {
                replaceFragment();
            }

            @Override
            public void changOfSingle() {

            }

            @Override
            public void changOfMore() {

            }

            @Override
            public void changOfAll() {

            }
        });
        // 保存
        rl_a_label_print_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same render-and-save as save-as below, followed by removal of the loaded draft.
                Bitmap bitmap = BitmapViewUtil.createBitmap(label_view);
                label_view.save(bitmap, context, label_view, PathUtil.labelDrafts, new LabelView.SaveSuccessLister() {
                    @Override
                    public void saveSuccess() {
                        // If a draft was opened, its file is deleted once the new one is saved, so
                        // "save" replaces it instead of adding a copy; a failed save keeps it.
                        // draftsPath is cleared only when the delete succeeds.
                        if (draftsPath != null) {
                            File file = new File(draftsPath);
                            if (file.exists()) {
                                if (file.delete()){
                                    draftsPath=null;
                                }
                            }

                            /*手动删除*/
                        }
                        ToastUtils.ToastText(getString(com.galmedex.label.R.string.save_successful), context);
                    }

                    @Override
                    public void saveFail() {
                        ToastUtils.ToastText(getString(com.galmedex.label.R.string.save_fail), context);
                    }
                });
            }
        });
        // 另存
        rl_a_label_print_save_as.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves draftsPath untouched, so the opened draft survives and a later plain save
                // still deletes it.
                Bitmap bitmap = BitmapViewUtil.createBitmap(label_view);
                label_view.save(bitmap, context, label_view, PathUtil.labelDrafts, new LabelView.SaveSuccessLister() {
                    @Override
                    public void saveSuccess() {
                        ToastUtils.ToastText(getString(com.galmedex.label.R.string.save_successful), context);
                    }

                    @Override
                    public void saveFail() {
                        ToastUtils.ToastText(getString(com.galmedex.label.R.string.save_fail), context);
                    }
                });
            }
        });
        // 设置尺寸 弹窗
        setWidthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only opens the hidden height spinner's drop-down; the choice is
                // handled by its item listener.
                sp_a_label_print_Hcatalog.performClick();
            }
        });
        // spinner 选择
        sp_a_label_print_Hcatalog.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps spinner positions 0 to 8 to label heights 10, 12, 15, 20, 25, 30, 35, 40
                // and 50; position 2 gives 15, which matches the start-up selection in initData.
                // Any other position keeps the height but still refreshes the label text.
                if (position == 0) {
                    label_view.changHeight(10);

                } else if (position == 1) {
                    label_view.changHeight(12);
                } else if (position == 2) {
                    label_view.changHeight(15);
                } else if (position == 3) {
                    label_view.changHeight(20);
                } else if (position == 4) {
                    label_view.changHeight(25);
                } else if (position == 5) {
                    label_view.changHeight(30);
                } else if (position == 6) {
                    label_view.changHeight(35);
                } else if (position == 7) {
                    label_view.changHeight(40);
                } else if (position == 8) {
                    label_view.changHeight(50);
                }
                showLabelHeight();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // 垃圾桶
        rl_a_label_print_bin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes whichever control the canvas currently treats as focused.
                label_view.deleteCurrent();
            }
        });
        // 工具
        labelToolsAdapter.setClickItemLister(new LabelToolsAdapter.ClickItemLister() {
            @Override
            public void clickItem(int position) {
                // Positions follow the toolIcons order; text, QR code, barcode, line and date are
                // added directly through the factory with default content.
                if (position == 0) {
                    BaseControl baseController = LabelControllerFactory.getBaseController(LabelControllerFactory.LabelControllerType.TEXT_TYPE, label_view, context);
                    label_view.addControl(baseController, false);
                } else if (position == 1) {
                    setSelectImageLister(new SelectImageLister() {
                        @Override
                        public void callBack(Bitmap bitmap) {
                            // Cleared before use so this receiver fires for one pick only.
                            selectImageLister = null;
                            BitmapControl baseController = (BitmapControl) LabelControllerFactory.getBaseController(LabelControllerFactory.LabelControllerType.IMAGE_TYPE, label_view, context, bitmap);
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // 按宽高比决定以宽还是高铺满
                            if ((float) width / height > ((float) label_view.getWidth() / label_view.getHeight())) {
                                baseController.setW(label_view.getWidth() - 20);
                                baseController.setH(baseController.getW() * height / width);
                            } else {
                                baseController.setH(label_view.getHeight() - 20);
                                baseController.setW(baseController.getH() * width / height);
                            }
                            label_view.addControl(baseController, false);
                            // center runs after addControl, once the control belongs to the canvas
                            // and has its final size.
                            baseController.center();
                        }
                    });
                    // The receiver must be set before selectImage, because the pick can finish
                    // through takeSuccess at any later point.
                    selectImage();
                } else if (position == 2) {
                    Intent intent = new Intent("app.activity.SourceActivity");
                    // The material screen is opened by action name; its reply carries the file in
                    // the "imagePath" extra that onActivityResult reads.
                    startActivityForResult(intent, REQUEST_SUCAI);

                } else if (position == 3) {
                    BaseControl baseController = LabelControllerFactory.getBaseController(LabelControllerFactory.LabelControllerType.QR_TYPE, label_view, context);
                    label_view.addControl(baseController, false);
                } else if (position == 4) {
                    BaseControl baseController = LabelControllerFactory.getBaseController(LabelControllerFactory.LabelControllerType.BAR_TYPE, label_view, context);
                    label_view.addControl(baseController, false);
                } else if (position == 5) {
                    // The scanner opens only if the camera permission check passes; otherwise a
                    // toast explains why and nothing is launched.
                    if (PermissionUtil.checkCameraScanPermission(context)) {
                        Intent intent = new Intent(context, CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    } else {
                        ToastUtils.ToastText(LabelActivity.this, context.getString(com.galmedex.label.R.string.no_scan_permission));
                    }
                } else if (position == 6) {
                    BaseControl baseController = LabelControllerFactory.getBaseController(LabelControllerFactory.LabelControllerType.LINE_TYPE, label_view, context);
                    label_view.addControl(baseController, false);
                } else if (position == 7) {
                    BaseControl baseController = LabelControllerFactory.getBaseController(LabelControllerFactory.LabelControllerType.DATE_TYPE, label_view, context);
                    label_view.addControl(baseController, false);
                }
                // Redraws the canvas after every tool tap, including taps that only open another
                // screen.
                label_view.invalidate();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply without an intent is dropped before any branch, so control fragments get no
        // forwarded result either.
        if (data == null) {
            return;
        }
        // 扫描二维码/条形码返回
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            Log.i("TAG", "path1:" + data.getStringExtra("imagePath"));
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                Log.e("text", content);
                // 10001 为二维码，10002 为条形码
                int codeType = data.getIntExtra("coded_type", 10001);

                if (codeType == 10002) {
                    QcControl qcControl = new QcControl(label_view, context, content);
                    label_view.addControl(qcControl);
                } else if (codeType == 10001) {
                    QrControl qrControl = new QrControl(label_view, context, content);
                    label_view.addControl(qrControl);
                }
            }
        } else if (resultCode == 3) {//草稿
            Log.i("TAG", "path2:" + data.getStringExtra("imagePath"));
            draftsPath = data.getStringExtra("path");
            File file = new File(draftsPath);
            // Loads the stored label into the canvas, which replaces its size and controls with
            // those from the file.
            label_view.getStorageLabel(file);
            // Finds the spinner entry by the text "<height>MM", using the height truncated to int;
            // a height of 15.0 looks for "15MM", so entries in label_heights must have that form
            // to be matched.
            sp_a_label_print_Hcatalog.setSelection(Arrays.asList(getResources().getStringArray(com.galmedex.label.R.array.label_heights)).indexOf((int) label_view.getLabelHeight() + "MM"));
        } else if (requestCode == REQUEST_SUCAI) {
            String imagePath = data.getStringExtra("imagePath");
            // The decoded picture goes through the same fit-to-canvas sizing as a picked picture
            // before it is added and centred.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            BitmapControl baseController = (BitmapControl) LabelControllerFactory.getBaseController(LabelControllerFactory.LabelControllerType.IMAGE_TYPE, label_view, context, bitmap);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if ((float) width / height > ((float) label_view.getWidth() / label_view.getHeight())) {
                baseController.setW(label_view.getWidth() - 20);
                baseController.setH(baseController.getW() * height / width);
            } else {
                baseController.setH(label_view.getHeight() - 20);
                baseController.setW(baseController.getH() * width / height);
            }
            label_view.addControl(baseController, false);
            baseController.center();
        } else {
            // 附件的回调
            for (BaseControl baseControl : label_view.getControls()) {
                baseControl.getFragment().onActivityResult(requestCode, resultCode, data);
            }
            // The canvas's own fragment gets the reply last; any failure there is only printed, so
            // the activity continues.
            try {
                label_view.getFragment().onActivityResult(requestCode, resultCode, data);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Callback through which takeSuccess delivers one picked picture.
     */
    public interface SelectImageLister {
        void callBack(Bitmap bitmap);
    }


    /**
     * Offers three choices: pick with crop into a new file named by the current milliseconds under
     * external storage /temp, pick without crop, or cancel; both picks finish in takeSuccess.
     */
    public void selectImage() {
        new AlertDialog.Builder(context)
                .setMessage(getString(com.galmedex.label.R.string.edit_the_picture))
                .setPositiveButton(getString(com.galmedex.label.R.string.to_cut), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                        // Creates the temp folder first so the cropped output has somewhere to be
                        // written.
                        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(file);
                        getTakePhoto().onPickFromDocumentsWithCrop(imageUri, getCropOptions());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(com.galmedex.label.R.string.do_not_cut), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getTakePhoto().onPickFromDocuments();
                        dialog.dismiss();
                    }
                }).setNeutralButton(getString(com.galmedex.label.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setTitle(getString(com.galmedex.label.R.string.prompt)).show();
    }

    /**
     * Builder defaults apart from the own-crop flag, which is turned off.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    public void setSelectImageLister(SelectImageLister selectImageLister) {
        this.selectImageLister = selectImageLister;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Starts at 15 to match the initial label height; showLabelHeight keeps it current.
     */
    int viewHeight = 15;

    @Override
    public void initData() {
        super.initData();
        popupWindow = LabelPopupManager.getInstance(context).getLoadWindow();
        // lp is the window's live attribute object, so later alpha changes apply through
        // setAttributes.
        lp = getWindow().getAttributes();
        // Selecting position 2 with animation notifies the item listener, which sets the 15 height
        // and shows it.
        sp_a_label_print_Hcatalog.setSelection(2, true);
        toolIcons.add(getBitmapByFactory(com.galmedex.label.R.drawable.toolact_text));
        toolIcons.add(getBitmapByFactory(com.galmedex.label.R.drawable.toolact_image));
        toolIcons.add(getBitmapByFactory(com.galmedex.label.R.drawable.lable_sucai));
        toolIcons.add(getBitmapByFactory(com.galmedex.label.R.drawable.toolact_qrcode));
        toolIcons.add(getBitmapByFactory(com.galmedex.label.R.drawable.toolact_barcode));
        toolIcons.add(getBitmapByFactory(com.galmedex.label.R.drawable.toolact_scan));
        toolIcons.add(getBitmapByFactory(com.galmedex.label.R.drawable.toolact_line));
        toolIcons.add(getBitmapByFactory(com.galmedex.label.R.drawable.toolact_date));

        String stringTool[] = {getString(com.galmedex.label.R.string.text), getString(com.galmedex.label.R.string.pic), "素材", getString(com.galmedex.label.R.string.qr_code1)
                , getString(com.galmedex.label.R.string.bar_code), getString(com.galmedex.label.R.string.scan), getString(com.galmedex.label.R.string.line), getString(com.galmedex.label.R.string.date)};


        labelToolsAdapter = new LabelToolsAdapter(context, toolIcons, stringTool);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_a_label_print_tools.setLayoutManager(layoutManager);
        rv_a_label_print_tools.setAdapter(labelToolsAdapter);

        // Width and height must both be set before initSize sizes the canvas from them.
        label_view.setLabelHeight(15);
        label_view.setLabelWidth(48);
        label_view.initSize();
    }

    /**
     * Decodes a drawable resource into a full bitmap for the tool list icons.
     */
    public Bitmap getBitmapByFactory(int r_id) {
        return BitmapFactory.decodeResource(context.getResources(), r_id);
    }

    @Override

    public void takeSuccess(TResult result) {
        try {
            Bitmap bitmap = null;
            String image = result.getImage().getCompressPath();
            if (image == null) {
                image = result.getImage().getOriginalPath();
            }
            // decodeFile returns null for an unreadable file; the receiver's getWidth call then
            // throws, and the catch below shows the data-error toast.
            bitmap = BitmapFactory.decodeFile(image);
            if (selectImageLister != null) {
                selectImageLister.callBack(bitmap);
                return;
            }
            BitmapControl bitmapControl = new BitmapControl(label_view, context, bitmap);
            label_view.addControl(bitmapControl);
        } catch (Exception e) {
            Util.ToastText(context, getString(com.galmedex.label.R.string.data_error));
            e.printStackTrace();
        }
    }
}
