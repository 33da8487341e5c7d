/*
 * Main screen of the app: it hosts four tabs as fragments that are hidden and shown rather than
 * replaced, and it opens files that other apps hand in by intent. On the first launch it shows a
 * two-step consent dialog. Once consent is given and permissions are granted, it asks the
 * presenter for version info and starts a background scan of external storage. The scan thread
 * fills the comma-terminated path strings, then signals the main-thread handler, which trims them
 * and writes them to shared preferences. The update flow is getVersionData, then the version
 * dialog, then the presenter's download; onProgress moves the progress bar, and downSuccess checks
 * the package's name and signatures before it installs. Incoming file paths are routed by suffix
 * to a PDF viewer, an OCR screen, a document reader, or a Word-to-PDF conversion.
 */
package com.soltenia.myx.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aspose.words.Document;
import com.aspose.words.License;
import com.aspose.words.SaveFormat;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.bean.VersionData;
import com.soltenia.myx.customview.Dip2Px;
import com.soltenia.myx.customview.VersionUpDateProgressBar;
import com.soltenia.myx.event.TipEvent;
import com.soltenia.myx.fragment.HomeFragment;
import com.soltenia.myx.fragment.MyFragment;
import com.soltenia.myx.fragment.SourceFragment;
import com.soltenia.myx.fragment.SquareFragment;
import com.soltenia.myx.presenter.MainPresenter;
import com.soltenia.myx.readword.GetWeChatFile;
import com.soltenia.myx.util.Constant;
import com.soltenia.myx.util.MLog;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.util.UpdateApp;
import com.soltenia.myx.views.MainView;
import com.printf.manager.BluetoothManager;
import com.printf.manager.PrintfInfoManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面
 */
@Route(path = "/activity/MainActivity")
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {


    /**
     * Tab buttons bound by ButterKnife. Their selected state marks the active tab, and OnClickView
     * reads it to ignore taps on the tab already shown.
     */
    @BindView(R.id.home_btn)
    TextView homeBtn;
    @BindView(R.id.source_btn)
    TextView sourceBtn;
    @BindView(R.id.square_btn)
    TextView squareBtn;
    @BindView(R.id.my_btn)
    TextView myBtn;
    /**
     * Fragment now visible in fl_content. It is null until the first setFragment call, and
     * setFragment hides it before it shows the next one.
     */
    private Fragment currentFragment = null;
    /**
     * Only results that carry this request code produce the Bluetooth toasts in onActivityResult.
     */
    private int REQUEST_CODE = 1;

    /**
     * Each constant's toString gives its own name, such as "home", which setFragment uses as the
     * fragment tag.
     */
    private enum Module {
        home, source, square, my
    }

    /**
     * Assigned in showVersionProgessDialog and read by onProgress, so showLoading has to run
     * before the first progress callback.
     */
    private VersionUpDateProgressBar roundProgressbar;
    private Dialog updateDialog;
    /**
     * Filled by doSearch on the scan thread as "path," entries and read by the handler once the
     * scan has finished.
     */
    private String wordData = "";
    private String pdfDate = "";
    private String excelData = "";

    /**
     * Created during the activity's construction on the main thread, so handleMessage runs there.
     * It does not read what or obj, so any message triggers the save.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each list is built as "path," per file, so dropping the last character removes the
            // trailing comma ("a.doc,b.doc," becomes "a.doc,b.doc"). Each key is saved on its own,
            // so an empty list saves "" without stopping the keys after it.
            sharedPre.setValue("word", trimList(wordData));
            sharedPre.setValue("file", trimList(pdfDate));
            sharedPre.setValue("excel", trimList(excelData));
        }
    };


    /**
     * Empty input returns "" directly, because substring(0, -1) would throw.
     */
    private static String trimList(String list) {
        return list.isEmpty() ? "" : list.substring(0, list.length() - 1);
    }

    /**
     * Scans the whole external storage root, waits 2 seconds, then messages the handler. The
     * handler only reads the lists after this thread has finished appending to them.
     */
    public class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // The root path is passed with a trailing separator. new File drops it, so the
                // recursion works the same.
                doSearch(Environment.getExternalStorageDirectory().toString() + File.separator);
                Thread.sleep(2000);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = 1;
                handler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Each call builds a new update dialog, and hideLoading dismisses whichever dialog was built
     * last.
     */
    @Override
    public void showLoading() {
        showVersionProgessDialog();
    }

    @Override
    public void hideLoading() {
        // The null check lets hideLoading run safely even if showLoading never did.
        if (null != updateDialog && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg, int errorCode) {
        showToast(msg);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onProgress(final long bytesRead, final long contentLength) {
        // Raw byte counts are logged on the calling thread, and the bar itself is only touched on
        // the UI thread.
        MLog.e("bytesRead =" + bytesRead + ",contentLength=" + contentLength);


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The share downloaded so far, in percent of the package's length; a length the
                // server does not give (-1) leaves the bar where it is. The long result is cast to
                // int before setProgress.
                if (contentLength <= 0) {
                    return;
                }
                // The multiply is done in long before the divide. For example, 512000 of 2048000
                // bytes gives 51200000 / 2048000 = 25 percent.
                int percent = (int) (bytesRead * 100 / contentLength);
                MLog.i(percent + "%");
                roundProgressbar.setProgress(percent);
            }
        });
    }

    @Override
    public void getVersionData(VersionData data) {
        // Makes sure the cache directory exists before the download target inside it is named.
        String apkPath = Constant.APP_CACHE_APK;
        File saveFile = new File(apkPath);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        // The server version is parsed as an integer and compared with 111. For "112", the dialog
        // shows "V 112" with target APP_CACHE_APK + "/112.apk". For "111" or lower, a TipEvent is
        // posted instead.
        int serversion = Integer.valueOf(data.getVersion());
        if (serversion > 111) {
            String downUrl = data.getLink();
            showVersionDialog(data.getLog(), downUrl, "V " + data.getVersion(), apkPath + "/" + data.getVersion() + ".apk");
        } else {
            // Posted on the default EventBus for any subscriber registered elsewhere.
            EventBus.getDefault().post(new TipEvent());
        }
    }

    @Override
    public void downSuccess(String apkPath) {
        // A package that fails the check is deleted and never installed, so the next download
        // starts from a fresh file.
        if (!isSignedAsThisApp(apkPath)) {
            new File(apkPath).delete();
            showToast("安装包校验失败");
            return;
        }
        UpdateApp.installApk(this, apkPath);
    }

    /**
     * 校验安装包的包名和签名与当前应用一致
     */
    @SuppressWarnings("deprecation")
    private boolean isSignedAsThisApp(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // The arrays are compared as sets, so signature order does not matter and duplicates
            // collapse.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 弹出政策性提示框
     */
    private void showTipsDialog() {
        // Consent dialog that neither outside taps nor Back can dismiss. Agreeing stores "first"
        // so later launches skip it, then requests permissions and, if they are granted, starts
        // the update check and the scan. Disagreeing opens the second dialog.
        final Dialog dialog = new Dialog(this, R.style.BottomDialogCenter);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_del, null);
        TextView content = contentView.findViewById(R.id.dialog_tips_content);
        TextView yinshi = contentView.findViewById(R.id.dialog_yinshi);
        TextView tips = contentView.findViewById(R.id.dialog_tips);
        Button btnCancel = contentView.findViewById(R.id.dialog_tips_cancel);
        Button btnPostive = contentView.findViewById(R.id.dialog_tips_positive);
        tips.setText("用户协议和隐私政策");
        btnPostive.setText("同意");
        btnCancel.setText("不同意");
        yinshi.setVisibility(View.VISIBLE);
        content.setGravity(Gravity.LEFT);
        content.setText("感谢您信任并使用美印学宝的产品和服务。为了给您提供更加优质的服务，我们会收集、存储、使用您的个人信息。为了让您更好地理解我们如何使用和保护您的信息，请您在使用前认真阅读隐私政策相关内容。您需要同意该政策方可继续使用美印学宝服务。");
        // The span ranges are char indices into this text: 9 to 15 covers the first bracketed
        // title and 16 to 22 the second, including the brackets. Editing the text means moving
        // these indices too.
        SpannableString msp = new SpannableString("您可通过阅读完整版《用户协议》及《隐私政策》了解详尽的条款内容");
        msp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance()
                        .build("/activity/MainWebViewActivity")
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(MainActivity.this, R.color.mainColor));
                ds.setUnderlineText(false);
            }
        }, 9, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        msp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Both links open the same web view screen, and only this one adds isBoo set to
                // true.
                ARouter.getInstance()
                        .build("/activity/MainWebViewActivity")
                        .withBoolean("isBoo", true)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(MainActivity.this, R.color.mainColor));
                ds.setUnderlineText(false);
            }
        }, 16, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        yinshi.setText(msp);
        //响应LinkMovementMethod(链接)
        yinshi.setMovementMethod(LinkMovementMethod.getInstance());
        yinshi.setText(msp);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Dialog width is the screen width in pixels minus 70 dp converted to pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - Dip2Px.dip2px(70);
        contentView.setLayoutParams(layoutParams);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        btnPostive.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // "first" is saved before the permission request, so refusing permissions still
                // skips this dialog on the next launch.
                sharedPre.setValue("first", true);
                dialog.dismiss();
                RxPermissions mRxPermission = new RxPermissions(MainActivity.this);
                // With request, a single Boolean is emitted, and it is true only if all three
                // permissions are granted.
                mRxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    mPresenter.getVersionInfo();
                                    new MyThread().start();
                                } else {
                                    ProgressDialog.getInstance().showTips(MainActivity.this, "您拒绝了权限申请，部分功能将会再次申请权限");
                                }
                            }
                        });
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Disagreeing does not exit right away; the second dialog either reopens this one
                // or finishes.
                showTipsDialogs();
            }
        });
        dialog.show();
    }

    /**
     * 弹出第二层政策提示框
     */
    private void showTipsDialogs() {
        // Second-level dialog using the same layout. "我再想想" returns to the first dialog, and the
        // other button finishes this activity.
        final Dialog dialogs = new Dialog(this, R.style.BottomDialogCenter);
        View contentViews = LayoutInflater.from(this).inflate(R.layout.dialog_del, null);
        TextView content = contentViews.findViewById(R.id.dialog_tips_content);
        Button btnCancel = contentViews.findViewById(R.id.dialog_tips_cancel);
        Button btnPostive = contentViews.findViewById(R.id.dialog_tips_positive);
        btnPostive.setText("我再想想");
        btnCancel.setText("不同意并退出");
        content.setGravity(Gravity.LEFT);
        content.setText("美印学宝严格按照《美印学宝隐私政策》向您提供服务。\n如您不同意使用，可以点击\"不同意\"后退出应用。");
        dialogs.setContentView(contentViews);
        ViewGroup.LayoutParams layoutParams = contentViews.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - Dip2Px.dip2px(70);
        contentViews.setLayoutParams(layoutParams);
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.setCancelable(false);
        dialogs.getWindow().setGravity(Gravity.CENTER);
        dialogs.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        btnPostive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogs.dismiss();
                showTipsDialog();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
                finish();
            }
        });
        dialogs.show();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // The presenter is attached before any request, so its callbacks reach this view.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);

        // "first" is true only after consent. On those launches permissions are requested straight
        // away, and the image cache is emptied before the same update check and scan run.
        if (sharedPre.getValue("first", false)) {

            RxPermissions mRxPermission = new RxPermissions(MainActivity.this);
            mRxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                // A missing cache directory is created; an existing one has all
                                // files under it deleted by deleteFile, while its subdirectories
                                // stay.
                                String imagePath = Constant.APP_CACHE_IMAGE;
                                File saveFile = new File(imagePath);
                                if (!saveFile.exists()) {
                                    saveFile.mkdirs();
                                } else {
                                    deleteFile(saveFile);
                                }
                                mPresenter.getVersionInfo();
                                new MyThread().start();
                            } else {
                                ProgressDialog.getInstance().showTips(MainActivity.this, "您拒绝了权限申请，无法继续正常使用此功能");
                            }
                        }
                    });
        } else {
            showTipsDialog();
        }
        // The tab setup runs at once on both branches, because the permission result and the
        // dialogs arrive asynchronously.
        setFragment(Module.home);
        homeBtn.setSelected(true);

        // A printer MAC stored under "blueMac" triggers a reconnect to the last Bluetooth device.
        if (!TextUtils.isEmpty(sharedPre.getValue("blueMac", ""))) {
            BluetoothManager.getInstance(this).connectLastBluetooth();
        }
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        MLog.i("---11---" + intent.getData());
        Uri uri = intent.getData();

        if (uri == null) {
            return;
        }
        String host = uri.getHost();
        // The "media" host is checked first, so such URIs are resolved through the MediaStore DATA
        // column. Other file or content URIs go through GetWeChatFile, and any other scheme is
        // ignored.
        if ("media".equals(host)) {
            String filePath = getRealPathFromURI(intent.getData());
            MLog.i("path:" + filePath);
            // A null path from the query stops in startFile without opening anything.
            startFile(getRealPathFromURI(intent.getData()));
        } else if (TextUtils.equals(uri.getScheme(), ContentResolver.SCHEME_FILE)) {
            String filePath = GetWeChatFile.getPath(MainActivity.this, uri);
            MLog.i("path2:" + filePath);
            startFile(filePath);

        } else if (TextUtils.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT)) {
            String filePath = GetWeChatFile.getPath(MainActivity.this, uri);
            MLog.i("path1:" + filePath);
            startFile(filePath);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MLog.i("---onNewIntent()---");

        MLog.i("---11---" + intent.getData());
        Uri uri = intent.getData();

        if (uri == null) {
            return;
        }
        String host = uri.getHost();
        if ("media".equals(host)) {
            String filePath = getRealPathFromURI(intent.getData());
            MLog.i("path:" + filePath);
            startFile(getRealPathFromURI(intent.getData()));
        } else if (TextUtils.equals(uri.getScheme(), ContentResolver.SCHEME_FILE)) {
            String filePath = GetWeChatFile.getPath(MainActivity.this, uri);
            MLog.i("path2:" + filePath);
            startFile(filePath);

        } else if (TextUtils.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT)) {
            String filePath = GetWeChatFile.getPath(MainActivity.this, uri);
            MLog.i("path1:" + filePath);
            startFile(filePath);
        }

    }

    /**
     * Routing is by case-sensitive suffix. ".pdf" and ".PDF" both open the PDF viewer. ".doc" and
     * ".docx" are either converted or shown in the document reader, depending on the stored typeName.
     * Other suffixes, including upper-case Word names, go to the document reader.
     */
    private void startFile(String path) {
        if (path == null) {
            return;
        }
        // Checks run in this order: lower-case .pdf, .txt, .doc/.docx, then upper-case .PDF. A
        // mixed case such as ".Pdf" falls through to the document reader.
        if (path.endsWith(".pdf")) {
            File file = new File(path);
            ARouter.getInstance().build("/activity/PDFViewActivity")
                    .withString("path", path)
                    .withString("title", file.getName())
                    .navigation();
        } else if (path.endsWith(".txt")) {
            Intent intent = new Intent(MainActivity.this, OCRActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);
        } else if (path.endsWith(".doc") || path.endsWith(".docx")) {
            // Takes the text after the last "/". With no slash, lastIndexOf gives -1, the start
            // becomes 0, and the whole path is used.
            final String name = path.substring(path.lastIndexOf("/") + 1, path.length());
            String type = sharedPre.getValue("typeName", "");
            // Word files are converted to PDF only when the stored typeName contains "A4".
            // Otherwise they open in the document reader unchanged.
            if (type.contains("A4")) {
                String pdfpath = Constant.APP_PDF;
                final String outPath;
                File file = new File(pdfpath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // A millisecond timestamp name gives each conversion its own file, such as APP_PDF
                // + "/<millis>.pdf".
                outPath = pdfpath + "/" + System.currentTimeMillis() + ".pdf";
                MLog.i("outPath:" + outPath);
                // Shown on the UI thread; doc2pdf dismisses it on both success and failure.
                ProgressDialog.getInstance().show(this);
                // The conversion runs on a worker thread so it does not block the UI.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            doc2pdf(path, outPath, name);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ProgressDialog.getInstance().dismiss();
                        }
                    }
                }).start();
            } else {
                ARouter.getInstance().build("/activity/LoadingFileActivity")
                        .withString("FileUrl", path)
                        .withString("docName", name)
                        .navigation();
            }
        } else if (path.endsWith(".PDF")) {
            File file = new File(path);
            ARouter.getInstance().build("/activity/PDFViewActivity")
                    .withString("path", path)
                    .withString("title", file.getName())
                    .navigation();
        } else {
            File file = new File(path);
            ARouter.getInstance().build("/activity/LoadingFileActivity")
                    .withString("FileUrl", path)
                    .withString("docName", file.getName())
                    .navigation();
        }

    }

    /**
     * Needs a successful license load before converting; any failure is logged and only dismisses
     * the progress dialog. On success, the viewer opens the new PDF with the source file's name as
     * its title.
     */
    private void doc2pdf(String path, String outPath, String name) {
        try {
            MLog.i("path = " + path + "\noutPath = " + outPath);
            if (!getLicense()) {
                MLog.i("getLicense failed ");
                throw new Exception("com.aspose.words lic ERROR!");
            }
            File newFile = new File(outPath);
            if (newFile.exists()) {
                newFile.delete(); // 删除已存在的pdf文件
            }
            FileOutputStream os = new FileOutputStream(newFile);
            // The Word library loads the source path and writes the PDF into the open stream.
            Document doc = new Document(path);
            // 保存为pdf格式
            doc.save(os, SaveFormat.PDF);

            os.close();
            // The viewer is opened only after the stream is closed, so it reads the complete file.
            ARouter.getInstance().build("/activity/PDFViewActivity")
                    .withString("path", outPath)
                    .withString("title", name)
                    .navigation();
            ProgressDialog.getInstance().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            ProgressDialog.getInstance().dismiss();
        }
    }

    /**
     * Loads the license from assets on every call. It returns true when setLicense succeeds and
     * rethrows any failure, so callers see failure as an exception rather than as false.
     */
    private boolean getLicense() throws Exception {
        boolean result = false;
        InputStream is = null;
        try {
            is = this.getResources().getAssets().open("com.aspose.words.lic_2999.xml");

            License aposeLic = new License();

            aposeLic.setLicense(is);
            if (is != null) {
                is.close();
            }

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            MLog.i("getLicense error : " + e.getMessage());
            throw e;
        }
        return result;
    }


    /**
     * Maps a FileProvider URI to a file path. It searches installed packages for a provider whose
     * authority equals the URI's, then, only if that provider is FileProvider itself, calls its
     * path strategy by reflection. It returns null when nothing matches or reflection fails.
     */
    public static String getFPUriToPath(Context context, Uri uri) {
        try {
            List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packageInfoList != null) {
                String fileProviderName = FileProvider.class.getName();
                MLog.i(fileProviderName + "---file---");
                for (PackageInfo packageInfo : packageInfoList) {
                    ProviderInfo[] providers = packageInfo.providers;
                    if (providers != null) {
                        for (ProviderInfo provider : providers) {
                            MLog.i("xing:" + provider.name);
                            if (uri.getAuthority().equals(provider.authority)) {
                                MLog.i("-----true-----");
                                if (provider.name.equals(fileProviderName)) {
                                    MLog.i(provider.name + "--666--" + fileProviderName);
                                    try {
                                        // getPathStrategy is not public, so setAccessible is
                                        // needed before invoke. It is called with a null target
                                        // because it is static.
                                        Method method = FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);
                                        method.setAccessible(true);
                                        Object invoke = method.invoke(null, context, uri.getAuthority());
                                        if (invoke != null) {
                                            String PathStrategyStringClass = FileProvider.class.getName() + "$PathStrategy";
                                            MLog.i(PathStrategyStringClass + "====");
                                            Class<?> PathStrategy = Class.forName(PathStrategyStringClass);
                                            Method getFileForUri = PathStrategy.getDeclaredMethod("getFileForUri", Uri.class);
                                            getFileForUri.setAccessible(true);
                                            Object invokeFile = getFileForUri.invoke(invoke, uri);
                                            if (invokeFile instanceof File) {
                                                return ((File) invokeFile).getAbsolutePath();
                                            }
                                        }
                                    } catch (NoSuchMethodException e) {
                                        e.printStackTrace();
                                    } catch (InvocationTargetException e) {
                                        e.printStackTrace();
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // After an authority match this provider loop ends whether or not
                                // a path was found, and the search goes on with the next package.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从媒体库 Uri 中查询文件的绝对路径
     */
    public String getRealPathFromURI(Uri contentUri) {
        // Queries only the DATA column and reads the first row. It returns null when the cursor
        // has no rows.
        String path = null;
        String[] proj = {MediaStore.Files.FileColumns.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(proj[0]);
            path = cursor.getString(column_index);
        }
        cursor.close();
        return path;
    }


    //递归文件夹
    private void doSearch(String dirPath) {
        // Depth-first walk that appends matching files to the shared lists. Names are matched
        // case-sensitively, so ".DOC" or ".PDF" files are not collected.
        File dir = new File(dirPath);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            // 无读取权限的目录返回 null
            if (files == null) {
                return;
            }
            // 如果是文件夹则递归查询
            for (File file : files) {
                if (file.isDirectory()) {
                    doSearch(file.getPath());
                } else if (file.getName().endsWith(".doc") || file.getName().endsWith(".docx")) {
                    try {
                        // Word files must be between 1 and 3242879 bytes: an empty file or one of
                        // exactly 3242880 bytes is skipped.
                        if (file.length() > 0 && file.length() < 3242880) {
                            wordData += file.getAbsolutePath() + ",";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (file.getName().endsWith(".pdf")) {
                    try {
                        // PDFs must be between 1 and 9545879 bytes.
                        if (file.length() > 0 && file.length() < 9545880) {
                            pdfDate += file.getAbsolutePath() + ",";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

    }

    /**
     * 获取打印机型号
     */
    private void setPrinterModel() {
        // Only runs when a printer is connected. On success the reported model is stored under
        // "printModel"; errors and completion are not handled.
        MLog.i("----");
        if (BluetoothManager.getInstance(this).isConnect()) {
            PrintfInfoManager printfInfoManager = PrintfInfoManager.getInstance(this);
            printfInfoManager.getPrinterModel(new PrintfInfoManager.GetPrinterCmdCallBack() {
                @Override
                public void getError(int ErrorCode) {

                }

                @Override
                public void getSuccess() {
                    MLog.i(printfInfoManager.getPrinterInfo().getPrinterModel());
                    sharedPre.setValue("printModel", printfInfoManager.getPrinterInfo().getPrinterModel());
                }

                @Override
                public void getComplete() {

                }
            });
        }
    }


    /**
     * Recurses into directories and deletes the files inside, but not the directories themselves.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }

    /**
     * A tap on the active tab returns early. Otherwise exactly one button is marked selected and
     * the matching fragment is shown.
     */
    @OnClick({R.id.home_btn, R.id.source_btn, R.id.square_btn, R.id.my_btn})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.home_btn:
                if (homeBtn.isSelected()) {
                    return;
                }
                homeBtn.setSelected(true);
                sourceBtn.setSelected(false);
                squareBtn.setSelected(false);
                myBtn.setSelected(false);
                setFragment(Module.home);
                break;
            case R.id.source_btn:
                if (sourceBtn.isSelected()) {
                    return;
                }
                homeBtn.setSelected(false);
                sourceBtn.setSelected(true);
                squareBtn.setSelected(false);
                myBtn.setSelected(false);
                setFragment(Module.source);
                break;
            case R.id.square_btn:
                if (squareBtn.isSelected()) {
                    return;
                }
                homeBtn.setSelected(false);
                sourceBtn.setSelected(false);
                squareBtn.setSelected(true);
                myBtn.setSelected(false);
                setFragment(Module.square);
                break;
            case R.id.my_btn:
                if (myBtn.isSelected()) {
                    return;
                }
                homeBtn.setSelected(false);
                sourceBtn.setSelected(false);
                squareBtn.setSelected(false);
                myBtn.setSelected(true);
                setFragment(Module.my);
                break;
        }
    }

    /**
     * Only this activity's REQUEST_CODE is handled: OK shows that Bluetooth is on, and a cancel
     * shows the no-permission toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "蓝牙已经开启", Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "没有蓝牙权限", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 切换fragment
     */
    private void setFragment(Module module) {
        // Looks fragments up by their tag before creating them, so each tab's instance, including
        // one restored by the FragmentManager, is reused and keeps its state. Hide, add and show
        // all commit in one transaction.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (null != currentFragment) {
            transaction.hide(currentFragment);
        }
        switch (module) {
            case home:
                currentFragment = fragmentManager.findFragmentByTag(Module.home.toString());
                if (null == currentFragment) {
                    currentFragment = new HomeFragment();
                    transaction.add(R.id.fl_content, currentFragment, Module.home.toString());
                }
                break;
            case source:
                currentFragment = fragmentManager.findFragmentByTag(Module.source.toString());
                if (null == currentFragment) {
                    currentFragment = new SourceFragment();
                    transaction.add(R.id.fl_content, currentFragment, Module.source.toString());
                }
                break;
            case square:
                currentFragment = fragmentManager.findFragmentByTag(Module.square.toString());
                if (null == currentFragment) {
                    currentFragment = new SquareFragment();
                    transaction.add(R.id.fl_content, currentFragment, Module.square.toString());
                }
                break;
            case my:
                currentFragment = fragmentManager.findFragmentByTag(Module.my.toString());
                if (null == currentFragment) {
                    currentFragment = new MyFragment();
                    transaction.add(R.id.fl_content, currentFragment, Module.my.toString());
                }
                break;
        }
        // Runs for both reused and newly added fragments, since a fragment found by tag may have
        // been hidden earlier.
        transaction.show(currentFragment);
        transaction.commit();
    }


    /**
     * 版本号弹窗
     *
     * @param info
     */
    private void showVersionDialog(String info, final String link, String version, final String path) {

        final Dialog versionDialog = new Dialog(this, R.style.BottomDialogCenter);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_up_version, null);
        TextView mLog = contentView.findViewById(R.id.up_dialog_info);
        TextView mVersion = contentView.findViewById(R.id.version_num);
        Button updateBtn = contentView.findViewById(R.id.up_dialog_btn);
        mLog.setText(Html.fromHtml(info));
        mVersion.setText(version);
        versionDialog.setContentView(contentView);
        versionDialog.setCanceledOnTouchOutside(false);
        versionDialog.getWindow().setGravity(Gravity.CENTER);
        versionDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                versionDialog.dismiss();
                mPresenter.downFile(link, path);
            }
        });
        versionDialog.show();

    }

    private void showVersionProgessDialog() {
        // Each call replaces updateDialog and roundProgressbar with new instances.
        updateDialog = new Dialog(this, R.style.BottomDialogCenter);
        View contentView = LayoutInflater.from(this).inflate(R.layout.update_version_dialog, null);
        roundProgressbar = contentView.findViewById(R.id.round_version_progress);
        updateDialog.setContentView(contentView);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.getWindow().setGravity(Gravity.CENTER);
        updateDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        updateDialog.show();
    }

    /**
     * Time of the last Back press that showed the exit toast; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is always consumed here. Only the first ACTION_DOWN without repeats counts, so
        // holding the key does not count as a second press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //按返回键执行的操作
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                exitApp();
            }
            return true;
        } else
            return super.dispatchKeyEvent(event);
    }

    private void exitApp() {
        // With exitTime 10000, a press at 11500 (gap 1500, at most 2000) moves the task to the
        // background, while a press at 12500 (gap 2500) shows the toast again and resets the
        // timer.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            this.moveTaskToBack(true);
        }
    }
}
