/*
 * Drives the profile tab: a header with the stored avatar, nickname and signature, plus an
 * eight-cell grid whose taps open routed screens, start a QR scan or show a share sheet. The
 * header values and the "login" flag come from shared preferences. The inherited token and mid
 * fields key each unread-message query sent through MyFragmentPresenter.getIsLetter, and the
 * getRedCircle and notMsg view callbacks redraw the badge on cell 3. EventBus events for login,
 * logout and new messages, and the tab becoming visible again, trigger these refreshes. Scan
 * results that carry "printID" become a follow request, and the followSuccess and followFail
 * callbacks report its outcome.
 */
package com.soltenia.myx.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.HomeThemeAdapter;
import com.soltenia.myx.base.BaseFragment;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.HomeMainData;
import com.soltenia.myx.bean.LoginData;
import com.soltenia.myx.event.CleanData;
import com.soltenia.myx.event.MessageEvent;
import com.soltenia.myx.presenter.MyFragmentPresenter;
import com.soltenia.myx.share.AnimationUtils;
import com.soltenia.myx.share.OnShareListener;
import com.soltenia.myx.share.ShareDialog;
import com.soltenia.myx.share.SharePlatformAdapter;
import com.soltenia.myx.util.CircleImageView;
import com.soltenia.myx.util.Constant;
import com.soltenia.myx.util.GlideUtils;
import com.soltenia.myx.util.MLog;
import com.soltenia.myx.util.SharedPreUtils;
import com.soltenia.myx.views.MyFragmentView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MyFragment extends BaseFragment<MyFragmentPresenter> implements MyFragmentView , OnItemClickListener.OnClickWithPositionListener  {
    @BindView(R.id.my_layout)
    LinearLayout linearLayout;
    @BindView(R.id.my_circle)
    CircleImageView circleImageView;
    @BindView(R.id.my_signature)
    TextView signatrueView;
    @BindView(R.id.my_nikeName)
    TextView nikeName;
    @BindView(R.id.not_login)
    TextView notLogin;
    @BindView(R.id.my_recycler)
    RecyclerView recyclerView;
    //时间
    private long lastClickTime = 0l;
    /**
     * This 1000 ms window is measured against lastClickTime, which both setOnClickView and onClick
     * read and write. A header tap and a grid tap within one second therefore share one window:
     * after a tap accepted at t=5000 ms, further taps are ignored until t=6000.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;

    private HomeThemeAdapter themeAdapter;
    /**
     * The grid model is built once in initView. Index 3 must stay the messages entry, because
     * getRedCircle and notMsg update that position by number.
     */
    private List<HomeMainData> list;
    /**
     * RvImg and RvText are paired by index, and initView loops over RvImg.length, so RvText needs
     * at least as many entries. Reordering either array also changes what each position does in
     * onClick.
     */
    private int[] RvImg = {R.drawable.my1, R.drawable.my2, R.drawable.my3,
            R.drawable.my4, R.drawable.my5, R.drawable.my6,R.drawable.my7, R.drawable.my8};

    private String[] RvText = {"我的粉丝", "我的动态", "我的收藏", "我的消息", "二维码", "扫一扫","设置", "分享"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }


    /**
     * Registers for EventBus, builds the grid model, then fills the header from preferences; the
     * list and adapter created here are the ones the badge callbacks later change.
     */
    @Override
    protected void initView() {
        // Registration comes first, so login, logout and message events posted from here on reach
        // refreshData, cleanData and notifyMessageData.
        EventBus.getDefault().register(this);
        list = new ArrayList<>();
        for (int i=0;i<RvImg.length;i++){
            HomeMainData homeMainData = new HomeMainData();
            homeMainData.setImg(RvImg[i]);
            homeMainData.setTitle(RvText[i]);
            list.add(homeMainData);
        }
        //判断是否登陆
        if (!sharedPre.getValue("login", false)) {
            // The not-logged-in label shows when the "login" flag is missing or false, since false
            // is the default.
            notLogin.setVisibility(View.VISIBLE);
        } else {
            notLogin.setVisibility(View.GONE);
        }
        // Empty strings are the defaults, so a user who never logged in gets an empty nickname and
        // signature, and GlideUtils receives an empty avatar address.
        GlideUtils.loadCircleImageView(SharedPreUtils.getInstance().getValue("headimg", ""), circleImageView);
        nikeName.setText(SharedPreUtils.getInstance().getValue("name",""));
        signatrueView.setText(SharedPreUtils.getInstance().getValue("signature",""));
        // Two columns, so the eight entries fill four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter shares this same list instance, so cells are updated by changing an item and
        // then calling notifyItemChanged.
        themeAdapter = new HomeThemeAdapter(getActivity(), list, R.layout.item_home_fragment);
        recyclerView.setAdapter(themeAdapter);
        themeAdapter.setOnClickWithPositionListener(this);
    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(LoginData loginData) {
        // ThreadMode.MAIN delivers this on the main thread, so views can be set directly. The
        // LoginData payload is not read; everything is reloaded from preferences.
        MLog.i("接收到：");
        //加载本地
        GlideUtils.loadCircleImageView(SharedPreUtils.getInstance().getValue("headimg",""), circleImageView);
        nikeName.setText(SharedPreUtils.getInstance().getValue("name",""));
        signatrueView.setText(SharedPreUtils.getInstance().getValue("signature",""));
    }

    /**
     * 是否有新消息
     * @param messageEvent
     */
    @Subscribe
    public void notifyMessageData(MessageEvent messageEvent) {
        // Without a threadMode, EventBus calls this on the thread that posted the MessageEvent.
        // The event is never read, which is why cleanData can pass null. The query uses the
        // current token and mid.
        Map<String,Object>map = new HashMap<>();
        map.put("token",token);
        map.put("uid",mid);
        mPresenter.getIsLetter(map);
    }


    /**
     * 退出登陆
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cleanData(CleanData event) {
        // Unlike initView, this rewrites the nickname and signature only while logged in, so after
        // logout they keep their old text while the login label appears.
        if (!sharedPre.getValue("login", false)) {
            notLogin.setVisibility(View.VISIBLE);
        } else {
            notLogin.setVisibility(View.GONE);
            nikeName.setText(SharedPreUtils.getInstance().getValue("name",""));
            signatrueView.setText(SharedPreUtils.getInstance().getValue("signature",""));
        }
        //加载网络
        GlideUtils.loadCircleImageView(SharedPreUtils.getInstance().getValue("headimg",""), circleImageView);
        // mid and token are reread before notifyMessageData, so the unread query runs with the new
        // session values, or with empty strings after logout.
        mid = sharedPre.getValue("mid", "");
        token = sharedPre.getValue("token", "");
        notifyMessageData(null);
    }

    @Override
    protected void initData() {
        // The presenter is created and attached here, so the getIsLetter calls in
        // notifyMessageData and onHiddenChanged need initData to have run first.
        mPresenter = new MyFragmentPresenter();
        mPresenter.attachView(this);
        Map<String,Object>map = new HashMap<>();
        map.put("token",token);
        map.put("uid",mid);
        mPresenter.getIsLetter(map);
    }
    @Override
    public void onError(Throwable ex) {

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

    /**
     * Both header views open the profile editor, but only for a logged-in user.
     */
    @OnClick({R.id.my_edt_layout, R.id.my_edt_data})
    public void setOnClickView(View view) {
        // The login redirect returns before lastClickTime is updated, so it is not rate limited.
        if (!sharedPre.getValue("login", false)) {
            ARouter.getInstance().build("/activity/LoginActivity").navigation();
            return;
        }

        //防止响应过快
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        // The timestamp is taken only when navigation goes ahead, so ignored taps do not extend
        // the window.
        lastClickTime = System.currentTimeMillis();
        ARouter.getInstance().build("/activity/EdtDataActivity").navigation();
    }

    /**
     * Uses the same login gate and 1-second window as setOnClickView. Positions 0 to 4 and 6 then
     * open routed screens, 5 starts the scanner and 7 builds the share sheet; any other position
     * does nothing.
     */
    @Override
    public void onClick(View view, int position, Object object) {
        if (!sharedPre.getValue("login", false)) {
            ARouter.getInstance().build("/activity/LoginActivity").navigation();
            return;
        }

        //防止响应过快
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // The position is the index into list, so 0..7 match the RvText entries in order.
        switch (position) {
            case 0:
                ARouter.getInstance().build("/activity/MyGoodFriendActivity").navigation();
                break;
            case 1:
                ARouter.getInstance().build("/activity/MyDynamicsActivity").navigation();
                break;
            case 2:
                ARouter.getInstance().build("/activity/MyCollectionActivity").navigation();
                break;
            case 3:
                ARouter.getInstance().build("/activity/NotificationActivity").navigation();
                break;
            case 4:
                ARouter.getInstance().build("/activity/MyQRCodeActivity").navigation();
                break;
            case 5:
                ZXing();
                break;
            case 6:
                ARouter.getInstance().build("/activity/SettingActivity").navigation();
                break;
            case 7:
                initDialog();
                break;
        }
    }

    /**
     * Starts CaptureActivity for a scan, passing the config as the "zxingConfig" extra; the result
     * returns to onActivityResult under REQUEST_CODE_SCAN.
     */
    private void ZXing() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        // ZxingConfig是配置类
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);//是否播放扫描声音 默认为true
        config.setShake(true);//是否震动  默认为true
        config.setDecodeBarCode(true);//是否扫描条形码 默认为true
        config.setReactColor(R.color.mainColor);//设置扫描框四个角的颜色 默认为白色
        config.setScanLineColor(R.color.mainColor);//设置扫描线的颜色 默认白色
        config.setFullScreenScan(false);//是否全屏扫描  默认为true  设为false则只会在扫描框中进行扫描
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }


    /**
     * Builds a new ShareDialog on every call and keeps it in mShareDialog. The close button
     * dismisses it, and a platform tap is dispatched by adapter position.
     */
    private void initDialog() {
        mShareDialog = new ShareDialog(getActivity())
                .setShareTitle("分享到")
                .setOnShareListener(new OnShareListener() {
                    @Override
                    public void onClickCloseBtn(ShareDialog shareDialog) {
                        shareDialog.dismiss();
                    }

                    @Override
                    public void onClickSharePlatform(ShareDialog shareDialog, SharePlatformAdapter.ViewHolder holder, int position) {

                        MLog.i(position+":"+holder.getAdapterPosition());
                        // Dispatch uses holder.getAdapterPosition(), not the position argument,
                        // though both are logged. 0 and 1 send to WeChat timeline and chat, 2 to
                        // Qzone, 3 to QQ friends, and 4 copies the link; other positions do
                        // nothing.
                        switch (holder.getAdapterPosition()) {
                            case 0:
                                // 微信分享
                                if (isWeixinAvilible()) {
                                    // true selects WXSceneTimeline in shareWeChat, and false in
                                    // case 1 selects WXSceneSession.
                                    shareWeChat(true);
                                } else {
                                    showToast("尚未安装微信");
                                };
                                break;
                            case 1:
                                if (isWeixinAvilible()) {
                                    shareWeChat(false);
                                } else {
                                    showToast("尚未安装微信");
                                };
                                break;
                            case 2:
                                // QQ空间
                                shareToQzone();
                                break;
                            case 3:
                                // QQ好友
                                QQShare();
                                break;
                            case 4:
                                // 复制链接
                                ClipboardManager clipboardManager= (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                // The link is stored as a raw URI clip with the plain label
                                // "Label".
                                ClipData data=ClipData.newRawUri("Label", Uri.parse("https://app.example/pinter/cg/index.html"));
                               clipboardManager.setPrimaryClip(data);
                               showToast("复制成功");
                                break;

                        }
                    }

                    @Override
                    public void onDismiss(ShareDialog shareDialog) {
                    }

                    @Override
                    public void onTouchOutSide(ShareDialog shareDialog) {
                    }
                });
        mShareDialog.show();
    }

    /**
     * When the tab is shown again (hidden is false), the unread state is queried once more with
     * the current token and mid; hiding the tab sends nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            Map<String,Object>map = new HashMap<>();
            map.put("token",token);
            map.put("uid",mid);
            mPresenter.getIsLetter(map);
        }
    }


    /**
     * Both getThumbData and returnBitMap write this field, and getThumbData recycles whatever it
     * holds before returning.
     */
    private Bitmap bitmap;
    /**
     * scene true posts to the timeline and false to a single chat. Each call creates a new IWXAPI
     * and registers the app ID before sending.
     */
    public void shareWeChat(boolean scene) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), Constant.WECHAT_APPID, true);

        // 将应用的appId注册到微信
        api.registerApp(Constant.WECHAT_APPID);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://app.example/pinter/cg/index.html";

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = sharedPre.getValue("name","")+"的分享";
        msg.description = "美印学宝";

        // May be null when the logo cannot be decoded, in which case thumbData is left null.
        msg.thumbData = getThumbData();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as this request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        // 调用api接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * Decodes share_logo, encodes it as JPEG at quality 100, then re-encodes at falling quality
     * until the bytes fit IMAGE_SIZE. For example, a first encoding of 40000 bytes is redone at
     * 100, then at 90, and the loop stops at the first result of 32768 bytes or less.
     */
    private byte[] getThumbData() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        try {
            // decodeResource returns null when the resource cannot be decoded, and the null check
            // below catches that.
            bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.share_logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //new一个ByteArrayOutputStream
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        //判断bitmap不为空
        if (bitmap == null) {
            MLog.i("----bitmap--null-");
            // This null reaches shareWeChat as thumbData.
            return null;
        }
        //将bitmap转换成流
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        //循环判断如果压缩后的图片是否大于32kb,大于继续压缩
        int quality = 100;
        // The qualities tried are 100, then 100, 90, ... 20; the loop stops once quality reaches
        // 10. A logo still above 32768 bytes at quality 20 is returned at that size.
        while (os.toByteArray().length > IMAGE_SIZE && quality != 10) {
            // 清理当前数据
            os.reset();
            // 这里压缩quality%,把压缩后的数据存放到os中
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            // 每次都减少10
            quality -= 10;
        }
        // 回收bitmap
        bitmap.recycle();
        // Read after the loop, so it holds the last encoding: either the first one at or under
        // 32768 bytes, or the quality-20 one.
        byte[] bitmapByte = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapByte;
    }

    public Bitmap returnBitMap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();

                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        }).start();
        return bitmap;
    }

    /**
     * 检查手机上是否安装了微信
     *
     * @return 安装返回true，未安装返回false
     */
    public boolean isWeixinAvilible() {
        // Walks every installed package and returns true only on an exact match of com.tencent.mm;
        // a null list counts as not installed.
        final PackageManager packageManager = getActivity().getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The result callback shared by QQShare and shareToQzone. It toasts success only for a
     * non-null response, and always toasts on error or cancel.
     */
    public class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (null != response) {
                showToast("分享成功");
            }
        }

        @Override
        public void onError(UiError e) {
            showToast("分享失败");
        }

        @Override
        public void onCancel() {
            showToast("取消分享");
        }
    }

    /**
     * Puts the stored nickname in the title and the stored avatar as the image, falling back to a
     * fixed image address when none is saved, then hands the Bundle to Tencent.shareToQQ with a
     * BaseUiListener.
     */
    private void QQShare() {
        Bundle params = new Bundle();
        String appId = "YOUR_QQ_APP_ID";
        Tencent mTencent = Tencent.createInstance(appId, getActivity());//这里参数第一个填appId，第二个填Context
        params.putInt("req_type", 1);
        params.putString("title", sharedPre.getValue("name","")+"的分享");//分享标题
        params.putString("summary", "美印学宝");//分享摘要
        params.putString("targetUrl", "https://app.example/pinter/cg/index.html");//点击后跳转网页
        params.putString("imageUrl", sharedPre.getValue("headimg","https://images.example/Uploads/wechat_share.png"));//分享的图片url
        params.putString("appName", getActivity().getResources().getString(R.string.app_name));//应用名称
        mTencent.shareToQQ(getActivity(), params, new MyFragment.BaseUiListener());

    }

    /**
     * Same flow as QQShare, but with a fixed title and summary and an empty image list for Qzone.
     */
    private void shareToQzone() {
        Bundle params = new Bundle();
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
        params.putInt("req_type", 6);
        params.putString("title", "美印学宝");
        params.putString("summary", "和身边的人一起快乐学习吧");
        params.putString("targetUrl", "https://app.example/pinter/cg/index.html");
        params.putStringArrayList("imageUrl", new ArrayList<String>());
        tencent.shareToQzone(getActivity(), params, new MyFragment.BaseUiListener());
    }


    /**
     * Stores the number string on item 3, the messages entry, and notifyItemChanged(3) rebinds
     * only that cell.
     */
    @Override
    public void getRedCircle(String number) {
        //初始化0的红点
        setTextImg(R.drawable.my_msg_red);
        list.get(3).setNumber(number);
        //更新红点位置
        themeAdapter.notifyItemChanged(3);
    }

    /**
     * Resets item 3's count to "0" and rebinds only that cell.
     */
    @Override
    public void notMsg() {
        setTextImg(R.drawable.my_msg_img);
        list.get(3).setNumber("0");
        themeAdapter.notifyItemChanged(3);
    }

    private void setTextImg(int id){
        Drawable img = getResources().getDrawable(id);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        Drawable img_off = getResources().getDrawable(R.drawable.my_fanhui);
        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
    }
    /**
     * After a follow from a scanned printID succeeds, this opens the friends screen, the same
     * route as grid position 0.
     */
    @Override
    public void followSuccess() {
        showToast("添加好友成功！");
        ARouter.getInstance().build("/activity/MyGoodFriendActivity").navigation();
    }

    @Override
    public void followFail() {
        showToast("添加好友失败");
    }

    /**
     * Value 1, matched in onActivityResult to pick out results started by ZXing().
     */
    private static final int REQUEST_CODE_SCAN = 0x01;

    /**
     * Only a RESULT_OK scan with a non-null Intent is handled, and its "codedContent" text is
     * routed by what it contains.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    String content = data.getStringExtra("codedContent");
                    // The "http" check runs first, so a text containing both "http" and "printID"
                    // opens the web view.
                    if (content.contains("http")){
                        ARouter.getInstance().build("/activity/WebViewActivity").withString("url",content).navigation();
                    }else if (content.contains("printID")){
                        //添加好友
                        Map<String,Object>map = new HashMap<>();
                        map.put("mid",mid);
                        map.put("token",token);
                        // Every "printID" occurrence is removed and the rest is sent as yid, so
                        // "printID123" becomes "123".
                        map.put("yid",content.replace("printID",""));
                        mPresenter.followFriends(map);
                    }else {
                        // Any other text is only shown in a long toast.
                        Toast.makeText(getActivity(), "扫描结果:" + content, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * zoomIn scales from 1.0 to 1.05 and zoomOut scales back, each over DURATION of 200 ms, so the
     * pair returns the view to its normal size.
     */
    protected static final float ZOOM_BEFORE = 1.0f;
    protected static final float ZOOM_AFTER = 1.05f;
    protected static final long DURATION = 200;

    /**
     * 放大view
     *
     * @param view
     */
    protected void zoomIn(View view) {
        AnimationUtils.zoomIn(view, ZOOM_BEFORE, ZOOM_BEFORE, ZOOM_AFTER, ZOOM_AFTER, DURATION);
    }

    /**
     * 缩小view
     *
     * @param view
     */
    protected void zoomOut(View view) {
        AnimationUtils.zoomOut(view, ZOOM_AFTER, ZOOM_AFTER, ZOOM_BEFORE, ZOOM_BEFORE, DURATION);
   }

    /**
     * Replaced by each initDialog call.
     */
    ShareDialog mShareDialog;




    /**
     * 32 × 1024 = 32768 bytes, the size getThumbData tries to bring the JPEG under.
     */
    public static final int IMAGE_SIZE = 1024 * 32;
}
