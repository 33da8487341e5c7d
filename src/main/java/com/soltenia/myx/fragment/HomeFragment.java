/*
 * Drives the home screen of a Bluetooth printer app: a four-column grid of eight print features
 * and a row of buttons, where each click either follows an ARouter path or starts an activity
 * directly. Most routes first pass a login flag held in shared preferences, and all of them pass a
 * one-second click guard that the grid and the buttons share. Printer state flows through
 * BluetoothManager: a scanned code yields a device address, which is normalised and paired. The
 * registered connection callback then writes the device name and a connected flag, which later
 * refreshes read back. The chosen paper type is kept in preferences and passed to the grid adapter
 * as its label.
 */
package com.soltenia.myx.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.HomeThemeAdapter;
import com.soltenia.myx.base.BaseFragment;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.HomeMainData;
import com.soltenia.myx.camare.OcrPhotoActivity;
import com.soltenia.myx.camare.SearchPhoteActivity;
import com.soltenia.myx.event.DeviceName;
import com.soltenia.myx.event.TipEvent;
import com.soltenia.myx.picture.GlideCacheEngine;
import com.soltenia.myx.picture.GlideEngine;
import com.soltenia.myx.util.MLog;
import com.soltenia.myx.util.PermissionUtil;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.util.SharedPreUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.galmedex.label.actvity.LabelActivity;
import com.printf.manager.BluetoothManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also acts as the grid adapter's position click listener, so taps on feature tiles arrive in
 * onClick below, while the buttons arrive in OnClickView.
 */
public class HomeFragment extends BaseFragment implements OnItemClickListener.OnClickWithPositionListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Tile images, paired index by index with RvText. initData loops over RvImg's length, so
     * RvText needs at least as many entries, and each pair's index is the position that onClick
     * switches on.
     */
    private int[] RvImg = {R.drawable.home_page_1,R.drawable.home_page_2,R.drawable.home_page_3,R.drawable.home_page_4,
            R.drawable.home_page_5,R.drawable.home_page_6,R.drawable.home_page_7,R.drawable.home_page_8};

    private String[] RvText = {"图片打印","模板打印","文档打印","网页打印","大字横幅","文字识别","拼大图","学外语"};

    private HomeThemeAdapter themeAdapter;



    /**
     * Created empty in initView and handed to the adapter there, then filled in initData, which
     * adds to this same instance and notifies the adapter.
     */
    private List<HomeMainData> list;

    @BindView(R.id.rv_home)
    RecyclerView mRv;
    /**
     * The loading and error callbacks from BaseFragment are left empty, so this screen shows no
     * loading or error state through them.
     */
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

    /**
     * Shows the chosen paper type. Its text also serves as state, because the label-print button
     * checks it for "A4".
     */
    @BindView(R.id.home_page_type) TextView typeView;
    /**
     * Shows the saved device name or the default add-device text, and also acts as the button that
     * opens device setup.
     */
    @BindView(R.id.add_device_layout) TextView addService;

    /**
     * Registers for the TipEvent and DeviceName events and builds the grid. initData depends on
     * the list and adapter created here, so this must run first.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        list = new ArrayList<>();
        mRv.setLayoutManager(new GridLayoutManager(getActivity(),4));
        themeAdapter = new HomeThemeAdapter(getActivity(),list,R.layout.item_home_fragment);
        mRv.setAdapter(themeAdapter);
        themeAdapter.setOnClickWithPositionListener(this);
    }

    @Override
    protected void initData() {
        // The saved type name falls back to the 2-inch paper text when nothing has been stored
        // yet.
        typeView.setText(sharedPre.getValue("typeName","官方2寸打印纸"));

        for (int i = 0; i < RvImg.length; i++) {
            HomeMainData data = new HomeMainData();
            data.setImg(RvImg[i]);
            data.setTitle(RvText[i]);
            list.add(data);
        }
        // Here the adapter gets the full paper-type text, whereas the bottom-sheet dialog passes
        // "22" or "A4".
        themeAdapter.setLable(typeView.getText().toString());
        themeAdapter.notifyDataSetChanged();

        // The saved device name is shown only while BluetoothManager reports a live connection;
        // otherwise the default text is shown.
        if (BluetoothManager.getInstance(getActivity()).isConnect()){
            addService.setText(sharedPre.getValue("blueMac","添加设备"));
        }else {
            addService.setText("添加设备");
        }
        // Once registered, the shared callback handles each result BluetoothManager reports,
        // updating addService and dismissing the pairing progress dialog.
        BluetoothManager.getInstance(getActivity()).addConnectResultCallBack(connectResultCallBack);
    }

    /**
     * Single-choice list with nothing preselected (-1). Picking an item stores it as typeName,
     * sets firstTip so that showTip stops opening this dialog, and relabels the grid; returning
     * true accepts the choice.
     */
    private void showTipDialog(){

        new MaterialDialog.Builder(getActivity())
                .title("选择设备类型")
                .positiveText("确认")
                .items(R.array.tips)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                        //text 您选择的内容
                        typeView.setText(text);
                        sharedPre.setValue("typeName",text);
                        sharedPre.setValue("firstTip",true);

                        themeAdapter.setLable(typeView.getText().toString());
                        themeAdapter.notifyDataSetChanged();
                        return true;
                    }
                })
                .show();
    }

    /**
     * EventBus handler. A TipEvent opens the device-type dialog only until the user has made a
     * first choice, which the firstTip flag records.
     */
    @Subscribe
    public void showTip(TipEvent msg){
        if (!sharedPre.getValue("firstTip",false)){
            showTipDialog();
        }
    }

    /**
     * Relabels the device button from the name saved under blueMac whenever a DeviceName event
     * arrives.
     */
    @Subscribe
    public void showDeviceName(DeviceName msg){
        addService.setText(sharedPre.getValue("blueMac","添加设备"));
    }


    /**
     * Connection callback registered in initData. Every outcome dismisses the progress dialog
     * shown while pairing. Only success writes state: it stores the device name under blueMac,
     * which initData, onHiddenChanged and showDeviceName read back, and sets the isConnect flag
     * that the OCR tile and the photo-search button check.
     */
    BluetoothManager.ConnectResultCallBack connectResultCallBack = new BluetoothManager.ConnectResultCallBack() {
        @Override
        public void success(BluetoothDevice connectedDevice) {
            addService.setText(connectedDevice.getName());
            SharedPreUtils.getInstance().setValue("blueMac",connectedDevice.getName());
            SharedPreUtils.getInstance().setValue("isConnect",true);
            ProgressDialog.getInstance().dismiss();
            showToast("打印机连接成功！");
        }

        @Override
        public void close(BluetoothDevice disConnectedDevice) {
            ProgressDialog.getInstance().dismiss();
        }

        @Override
        public void fail(BluetoothDevice connectErrorDevice) {
            ProgressDialog.getInstance().dismiss();
            showToast("打印机连接失败！");
        }
    };

    /**
     * Applies the same rule as initData each time the fragment becomes visible again, so the
     * device label follows connections made while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
           if (BluetoothManager.getInstance(getActivity()).isConnect()){
               addService.setText(sharedPre.getValue("blueMac","添加设备"));
           }else {
               addService.setText("添加设备");
           }

        }

    }

    @OnClick({R.id.add_device_layout,R.id.home_page_newbie,R.id.home_page_sao_id,R.id.home_page_stu,R.id.home_page_type,
    R.id.home_page_lable,R.id.home_page_search,R.id.home_page_edt_id})
    public void OnClickView(View v){

        // The login check comes before the click guard, so a tap that is sent to login does not
        // update lastClickTime.
        if (!sharedPre.getValue("login",false)){
            ARouter.getInstance().build("/activity/LoginActivity").navigation();
            return;
        }

        // Example: the last accepted tap was at 5000 ms and a new one comes at 5600 ms; 600 <
        // 1000, so it is dropped. This guard counts taps on grid tiles too.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        switch (v.getId()){
            case R.id.add_device_layout:
                ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                break;
            case R.id.home_page_newbie:
                ARouter.getInstance().build("/activity/NewbieActivity").navigation();
                break;
            case R.id.home_page_edt_id:
                if (!sharedPre.getValue("login",false)){
                    ARouter.getInstance().build("/activity/LoginActivity").navigation();
                    return;
                }
                // A live BluetoothManager connection is required first; without one, a toast
                // appears and the user is sent to device setup.
                if (!BluetoothManager.getInstance(getActivity()).isConnect()){
                    showToast("请先连接设备");
                    ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                    return;
                }

                // Nothing further happens here unless the camera permission check passes. After
                // that, the isConnect preference flag set by the connection callback must also be
                // true before photo search opens.
                if (PermissionUtil.checkCameraPermission(getActivity())){

                    if (SharedPreUtils.getInstance().getValue("isConnect", false)){

                        Intent intent = new Intent(getActivity(), SearchPhoteActivity.class);
                        startActivity(intent);

                    }else {
                        ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                    }

                }

                break;
            case R.id.home_page_sao_id:

                // The Boolean is true only when all the permissions are granted. ACCESS_MEDIA_LOCATION
                // exists from Android 10 on; an older system always refuses it, so it is not asked
                // there.
                String[] permissions = {Manifest.permission.CAMERA,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION
                ,Manifest.permission.ACCESS_MEDIA_LOCATION};
                // When every permission is granted, the scanner opens, and its result comes back
                // through onActivityResult with request code 1.
                new RxPermissions(this).request(Arrays.copyOf(permissions, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 4 : 3)).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            ZXing();
                        }else {
                            ProgressDialog.getInstance().showTips(HomeFragment.this.getActivity(),"您拒绝了权限申请");
                        }
                    }
                });

                break;
            case R.id.home_page_stu:
                ARouter.getInstance().build("/activity/EditNoteActivity").navigation();
                break;
            case R.id.home_page_type:

                showPrintTypeDialog();

                break;
            case R.id.home_page_lable:
                // typeView holds the chosen paper type, so any type whose text contains "A4"
                // blocks label printing.
                if (typeView.getText().toString().contains("A4")){
                    showToast("A4打印机不支持标签打印");
                    return;
                }
                Intent intent = new Intent(getActivity(), LabelActivity.class);
                startActivity(intent);
                break;
            case R.id.home_page_search:
                ARouter.getInstance().build("/activity/WrongQuestionActivity").navigation();
                break;
        }

    }



    /**
     * Shared by OnClickView and onClick, so one guard covers buttons and tiles together.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    /**
     * Position is the tile index built in initData, so the case numbers follow RvText order. The
     * click guard is shared with OnClickView, but here dropped taps are logged. Only the OCR tile
     * (5) and the language tile (7) check login.
     */
    @Override
    public void onClick(View v, int position, Object object) {

        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            MLog.i("点击过于频繁");
            return;
        }
        lastClickTime = System.currentTimeMillis();

        switch (position){
            case 0:
                    // Picks one image, cropped and uncompressed. Each returned item opens
                    // LoadImgActivity with its path under "url".
                    PictureSelector.create(HomeFragment.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                            .theme(R.style.picture_white_style)// 主题样式设置
                            .isWeChatStyle(false)// 是否开启微信图片选择风格
                            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 获取图片资源缓存
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// Activity方向设置
                            .isOriginalImageControl(true)// 是否显示原图控制按钮
                            .selectionMode(PictureConfig.SINGLE)// 单选或多选
                            .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                            .isCamera(true)// 是否显示拍照按钮 true or false
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .enableCrop(true)// 是否裁剪
                            .compress(false)// 是否压缩
                            .synOrAsy(true)//同步true或异步false 压缩
                            .isGif(false)// 是否显示gif图片
                            .setCircleDimmedColor(ContextCompat.getColor(getActivity(), R.color.translucent))// 设置圆形裁剪背景色值
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    // Uses the Android Q sandbox copy path when the picker has set
                                    // one, and the original path otherwise.
                                    for (LocalMedia media : result) {
                                        if (media.getAndroidQToPath() == null){
                                            ARouter.getInstance().build("/activity/LoadImgActivity").withString("url",media.getPath()).navigation();
                                        }else {
                                            ARouter.getInstance().build("/activity/LoadImgActivity").withString("url",media.getAndroidQToPath()).navigation();
                                        }
                                    }

                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                break;
            case 1:
                ARouter.getInstance().build("/activity/PrintMouldActivity").navigation();
                break;
            case 2:
                ARouter.getInstance().build("/activity/PrintExcelActivity").navigation();
                break;
            case 3:
                ARouter.getInstance().build("/activity/PrintWebViewActivity").navigation();
                break;
            case 4:
                ARouter.getInstance().build("/activity/BigBannerActivity").navigation();
                break;
            case 5:
                if (!sharedPre.getValue("login",false)){
                    ARouter.getInstance().build("/activity/LoginActivity").navigation();
                    return;
                }

                // Relies on the isConnect preference flag set on connection success; without it,
                // the user goes to device setup instead of OCR.
                if (SharedPreUtils.getInstance().getValue("isConnect", false)){

                    Intent intent = new Intent(getActivity(), OcrPhotoActivity.class);
                    startActivity(intent);
                }else {
                    ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                }
                break;
            case 6:

                // Same picker as tile 0, but without cropping and with the Android Q transform
                // turned on. The chosen path goes to MakeBigPhotoActivity under "path", with isDel
                // false.
                PictureSelector.create(HomeFragment.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .theme(R.style.picture_white_style)// 主题样式设置
                        .isWeChatStyle(false)// 是否开启微信图片选择风格
                        .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 获取图片资源缓存
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// Activity方向设置
                        .isOriginalImageControl(true)// 是否显示原图控制按钮
                        .selectionMode(PictureConfig.SINGLE)// 单选或多选
                        .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(false)// 是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .isGif(false)// 是否显示gif图片
                        .setCircleDimmedColor(ContextCompat.getColor(getActivity(), R.color.translucent))// 设置圆形裁剪背景色值
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .isAndroidQTransform(true)// Android Q及以上把图片拷贝到沙盒(androidQToPath)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                for (LocalMedia media : result) {
                                    if (media.getAndroidQToPath() == null){
                                        ARouter.getInstance().build("/activity/MakeBigPhotoActivity").withString("path",media.getPath()).withBoolean("isDel",false).navigation();
                                    }else {
                                        ARouter.getInstance().build("/activity/MakeBigPhotoActivity").withString("path",media.getAndroidQToPath()).withBoolean("isDel",false).navigation();
                                    }


                                }

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;

            case 7:
                if (!sharedPre.getValue("login",false)){
                    ARouter.getInstance().build("/activity/LoginActivity").navigation();
                    return;
                }

                // Only this route is reached after the login check; the other tiles except OCR
                // skip it.
                ARouter.getInstance().build("/activity/LearnEnglishActivity").navigation();
                break;
        }

    }



    /**
     * Bottom sheet with two paper-type choices; each one sets typeView, the stored typeName and
     * the adapter label, then dismisses. The 2-inch choice shows its own text but stores the fixed
     * 2-inch default text and labels the adapter "22"; the A4 choice uses the A4 paper text for
     * both.
     */
    private void showPrintTypeDialog(){
        final Dialog mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_select_print_type,null);
        TextView biaoqian = view.findViewById(R.id.home_select_bq);
        TextView a4View = view.findViewById(R.id.home_select_a4);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 设置宽度为屏宽、靠近屏幕底部。
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getActivity().getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
        view.setLayoutParams(layoutParams);

        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        biaoqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeView.setText(biaoqian.getText().toString());
                sharedPre.setValue("typeName","官方2寸打印纸");
                mDialog.dismiss();
                themeAdapter.setLable("22");
                themeAdapter.notifyDataSetChanged();
            }
        });
        a4View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeView.setText("官方A4打印纸");
                sharedPre.setValue("typeName","官方A4打印纸");
                mDialog.dismiss();
                themeAdapter.setLable("A4");
                themeAdapter.notifyDataSetChanged();
            }
        });

        mDialog.show();

    }


    /**
     * Opens the QR and barcode scanner with request code 1, which onActivityResult matches. The
     * config limits scanning to the frame and also decodes barcodes.
     */
    private void ZXing(){
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);//是否播放扫描声音
        config.setShake(true);//是否震动
        config.setDecodeBarCode(true);//是否扫描条形码
        config.setReactColor(R.color.mainColor);//设置扫描框四个角的颜色
        config.setScanLineColor(R.color.mainColor);//设置扫描线的颜色
        config.setFullScreenScan(false);//是否全屏扫描，设为false则只会在扫描框中扫描
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, 1);
    }


    /**
     * Only a non-null result for request code 1 with RESULT_OK goes on. Text without colons
     * becomes a colon-separated address. Text with colons is used as is, unless it contains
     * "http", in which case it is opened as a link and nothing is paired.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null){
            return;
        }

        if (requestCode == 1){
            if (resultCode == Activity.RESULT_OK && data != null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String address;
                        String codedContent = data.getStringExtra("codedContent");
                        // 不含冒号的扫描结果按无分隔符的MAC地址处理
                        if (!codedContent.contains(":")){
                            // For example, "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF".
                            address = processAddress(codedContent.trim());

                        }else {
                            address = codedContent;
                            // Text with colons that contains http is opened in the stock
                            // browser activity instead, and nothing is paired.
                            if (address.contains("http")){
                                Uri uri = Uri.parse(address);
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(uri);
                                intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // Without the stock browser, the app that views links opens it.
                                    startActivity(intent.setComponent(null));
                                }
                                return;
                            }
                        }

                        MLog.i("Mac:"+ address);
                        // Any current connection is closed before the scanned address is paired.
                        // connectResultCallBack dismisses the progress dialog shown next, whether
                        // the result is success, close or failure.
                        if (BluetoothManager.getInstance(getActivity()).isConnect()){
                            MLog.i("Mac:"+"true");
                            BluetoothManager.getInstance(getActivity()).close();
                        }
                        BluetoothManager.getInstance(getActivity()).pairBluetooth(address.trim());
                        ProgressDialog.getInstance().showContents(getActivity(),"蓝牙正在连接中...");
                    }
                });
            }
        }
    }



    // 每两个字符后插入冒号，并去掉末尾多余的一个字符
    public String processAddress(String address){
        // Empty input returns "" early, because substring would otherwise get an end index of -1.
        // Worked: "AABBCC" becomes "AA:BB:CC:" and then "AA:BB:CC". With odd length, "ABC" becomes
        // "AB:C" and then "AB:", so the last character is dropped and a colon remains.
        if (address.isEmpty()) return "";
        String regex = "(.{2})";
        address = address.replaceAll(regex, "$1:");
        return address.substring(0, address.length() - 1);

    }

}
