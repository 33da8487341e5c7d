/*
 * Lists .doc and .docx files from device storage in a pull-to-refresh list and opens the tapped
 * one. On first run a background thread walks external storage. A main-thread handler then merges
 * the results, sorts them, and caches their paths under the "word" preference as one comma-joined
 * string. Later runs rebuild the list from that cache without scanning. A tap either converts the
 * document to PDF with Aspose.Words and shows it, when the "typeName" preference contains "A4", or
 * hands its path to a loading activity. initView must run before initData, because the adapter
 * wraps the list that initView creates.
 */
package com.soltenia.myx.fragment;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aspose.words.Document;
import com.aspose.words.License;
import com.aspose.words.SaveFormat;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.FileListAdapter;
import com.soltenia.myx.base.BaseLazyFragment;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.FileDataInfo;
import com.soltenia.myx.bean.TimeSort;
import com.soltenia.myx.util.Constant;
import com.soltenia.myx.util.MLog;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.util.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own refresh, load-more and item-click listener. The one listInfos instance backs the
 * adapter, so every change goes into that list and is followed by notifyDataSetChanged.
 */
public class WordFragment extends BaseLazyFragment
        implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener.OnClickWithPositionListener {

    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.rv_SmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.error_layout)
    LinearLayout layout;

    @BindView(R.id.empty_text)
    TextView msgTextView;

    private FileListAdapter adapter;
    /**
     * Root of the scan. onClick later overwrites it with the PDF output path, which doc2pdf passes
     * to the viewer.
     */
    private String filePath = Environment.getExternalStorageDirectory().toString() + File.separator;
    /**
     * Comma-terminated list of every qualifying path doSearch finds, for example
     * "/a.doc,/b.docx,". The handler trims the last comma before caching it.
     */
    private String fileDate = "";
    /**
     * Cached path list read in initData; while it is non-empty, doSearch records paths but adds no
     * list entries.
     */
    private String spfData = "";
    private List<FileDataInfo> listInfos;
    /**
     * Time of the last accepted tap; together with FAST_CLICK_DELAY_TIME, taps within 2000 ms of
     * it are dropped.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 2000;
    /**
     * Set once the handler has shown results; until then onRefresh leaves the spinner running.
     */
    boolean isLoaded;
    /** What a scan finds, handed to the handler, which adds it to listInfos on the main thread. */
    private List<FileDataInfo> scanned;

    @Override
    protected int getLayoutId() {
        return R.layout.rv_layout;
    }

    @Override
    protected void initView() {
        // Created here because initData passes this same list to the adapter.
        listInfos = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileListAdapter(getActivity(), listInfos, R.layout.item_file_layout);
        adapter.setVisiable(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.mainNormalColor)));
        adapter.setListener(this);

        // Paths cached by an earlier scan, comma-separated with no trailing comma.
        spfData = sharedPre.getValue("word", "");
        MLog.i("word:" + spfData);
        // Cached entries that no longer exist, or cannot be read, are skipped.
        if (!TextUtils.isEmpty(spfData)) {
            MLog.i("缓存不为空");
            String paths[] = spfData.split(",");
            for (int i = 0; i < paths.length; i++) {
                File file = new File(paths[i]);
                if (file.exists()) {
                    try (FileInputStream fis = new FileInputStream(file)) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time = format.format(new Date(file.lastModified()));

                        // fis.available() supplies the numeric size argument, and FileSize turns
                        // file.length() into the readable label.
                        FileDataInfo infos = new FileDataInfo(file.getName(), fis.available(), time, file.getAbsolutePath(), FileSize(file.length()));
                        listInfos.add(infos);
                    } catch (Exception e) {
                        continue;
                    }
                }
            }

            //按时间排序
            TimeSort instance = new TimeSort();
            Collections.sort(listInfos, instance);
            // Message 17 carries no obj, so the handler only checks for an empty list, sorts again
            // and refreshes the adapter. fileDate stays empty on this path, so the cache is not
            // rewritten.
            handler.sendEmptyMessage(17);
        } else {
            // Shows the refresh spinner while the scan runs; the handler closes it.
            smartRefreshLayout.autoRefresh();
            new MyThread().start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the spinner if the fragment goes away mid-scan.
        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing())
            smartRefreshLayout.finishRefresh();
    }

    /**
     * Scans off the main thread and posts the results. An interrupt during the sleep drops the
     * message, so the list stays empty and the spinner keeps running.
     */
    public class MyThread extends Thread {
        @Override
        public void run() {
            super.run();

            try {
                // 查询扩展名为.doc,.docx的文件
                scanned = new ArrayList<>();
                // doSearch fills scanned and fileDate as it recurses.
                doSearch(filePath);
                // The pause comes after the walk, so results appear no sooner than two seconds
                // after the thread starts.
                Thread.sleep(2000);
                Message message = new Message();
                message.what = 1;
                message.obj = scanned;
                // message.what is 1, but the handler only tests whether obj is a List.
                handler.sendMessage(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Bound to the thread that creates the fragment; both the cache path and MyThread post their
     * results here.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A scan's files join the adapter's list here, on the main thread.
            if (msg.obj instanceof List) {
                listInfos.addAll((List<FileDataInfo>) msg.obj);
            }

            if (listInfos.size() == 0) {
                // The views are unbound when the scan ends after the fragment's view is gone.
                if (layout != null) {
                    layout.setVisibility(View.VISIBLE);
                    msgTextView.setText("未查询到相关文件");
                    smartRefreshLayout.finishRefresh();
                }
            } else {
                // fileDate ends with a comma, which the substring drops: "/a.doc,/b.doc," becomes
                // "/a.doc,/b.doc".
                if (!TextUtils.isEmpty(fileDate)) {
                    sharedPre.setValue("word", fileDate.substring(0, fileDate.length() - 1));
                }
            }

            //按时间排序
            TimeSort instance = new TimeSort();
            Collections.sort(listInfos, instance);
            adapter.notifyDataSetChanged();
            isLoaded = true;
            if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing())
                smartRefreshLayout.finishRefresh();
        }
    };


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh never rescans. After loading it just closes the spinner; before that,
        // the handler closes it.
        if (isLoaded) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // There is no paging, so load-more ends at once.
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v, int position, Object bean) {
        // Example: a tap 1500 ms after an accepted one returns here without updating
        // lastClickTime, so the next tap is still measured from the earlier time.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (sharedPre.getValue("typeName", "").contains("A4")) {
            String fileName = listInfos.get(position).getFileName();
            // Strips the extension, so "report.docx" becomes "report" and the output is
            // "report.pdf" under Constant.APP_PDF.
            String name = fileName.substring(0, fileName.lastIndexOf("."));

            String path = Constant.APP_PDF;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The field is overwritten so that doc2pdf's navigation can pass the same path.
            filePath = path + "/" + name + ".pdf";

            // The dialog stays up until doc2pdf dismisses it, on success or on failure.
            ProgressDialog.getInstance().show(getActivity());
            // Conversion runs off the main thread, and position is read again inside the thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        doc2pdf(listInfos.get(position).getPath(), filePath, listInfos.get(position).getFileName());

                    } catch (Exception e) {
                        e.printStackTrace();
                        ProgressDialog.getInstance().dismiss();
                    }
                }
            }).start();
        } else {
            // Setups without "A4" hand the original path and name to the loading activity instead.
            ARouter.getInstance()
                    .build("/activity/LoadingFileActivity")
                    .withString("FileUrl", listInfos.get(position).getPath())
                    .withString("docName", listInfos.get(position).getFileName())
                    .navigation();
        }
    }

    /**
     * Checks the license, replaces any existing file at outPath, loads the document from path and
     * saves it as PDF, then opens the viewer. Any exception lands in the catch, which logs it and
     * dismisses the dialog.
     */
    private void doc2pdf(String path, String outPath, String title) {
        try {
            MLog.i("path = " + path + "\noutPath = " + outPath);
            if (!getLicense()) { // 验证License
                MLog.i("getLicense failed ");
                throw new Exception("com.aspose.words lic ERROR!");
            }

            File file = new File(outPath);
            // Deleting first means the PDF is rebuilt from the current document each time.
            if (file.exists()) file.delete();

            FileOutputStream os = new FileOutputStream(file);
            Document doc = new Document(path);

            doc.setShadeFormData(true);

            doc.setRemovePersonalInformation(true);

            doc.setTrackRevisions(true);

            doc.save(os, SaveFormat.PDF);

            os.close();

            // Uses the filePath field, which onClick set to the same value as outPath.
            ARouter.getInstance()
                    .build("/activity/PDFViewActivity")
                    .withString("path", filePath)
                    .withString("title", title)
                    .navigation();

            ProgressDialog.getInstance().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            ProgressDialog.getInstance().dismiss();
        }
    }

    /**
     * Loads the Aspose.Words license from the app's assets and returns true once setLicense
     * completes. Any failure is logged and rethrown to doc2pdf's catch.
     */
    private boolean getLicense() throws Exception {
        boolean result = false;
        try {
            String license = "com.aspose.words.lic_2999.xml"; // 这里是 license的名称
            InputStream is = getResources().getAssets().open(license);

            License aposeLic = new License();
            aposeLic.setLicense(is);

            is.close();
            result = true; // 验证成功

        } catch (Exception e) {
            e.printStackTrace();
            MLog.i("getLicense error : " + e.getMessage());
            throw e;
        }

        return result;
    }


    /**
     * Walks path recursively, depth-first. A match must end in ".doc" or ".docx" exactly, since
     * the check is case-sensitive, and must be between 1 and 3242879 bytes. Each match is appended
     * to fileDate, and is added to scanned only when no cache was read.
     */
    private void doSearch(String path) {
        // 得到该路径文件夹下所有的文件
        File fileAll = new File(path);
        if (fileAll.exists() && fileAll.isDirectory()) {
            File[] files = fileAll.listFiles();
            // listFiles returns null for a folder that cannot be read, and that folder is skipped.
            if (files == null) {
                return;
            }
            for (File file : files) {
                // 如果还是文件夹 递归获取该文件夹下的文件
                if (file.isDirectory()) {
                    doSearch(file.getPath());
                } else {
                    // 判读是否为所需文件
                    if (file.getName().endsWith(".doc") || file.getName().endsWith(".docx")) {

                        // The file is opened only to read available(); a file that cannot be
                        // opened is logged and skipped.
                        try (FileInputStream fis = new FileInputStream(file)) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String time = format.format(new Date(file.lastModified()));
                            if (file.length() > 0 && file.length() < 3242880L) {
                                if (TextUtils.isEmpty(spfData)) {
                                    FileDataInfo infos = new FileDataInfo(file.getName(), fis.available(), time, file.getAbsolutePath(), FileSize(file.length()));
                                    scanned.add(infos);
                                }
                                fileDate += file.getAbsolutePath() + ",";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the largest unit the size reaches and uses integer division, so values are truncated:
     * 1572864 gives "1MB", 2047 gives "1KB" and 500 gives "500B".
     */
    public static String FileSize(Long fileS) {//转换文件大小
        String fileSizeString = "";

        if (fileS >= 1024 * 1024) {
            fileSizeString = fileS / 1024 / 1024 + "MB";
        } else if (fileS >= 1024) {
            fileSizeString = fileS / 1024 + "KB";
        } else if (fileS < 1024) {
            fileSizeString = fileS + "B";
        } else {
            fileSizeString = "0KB";
        }

        return fileSizeString;
    }

    /**
     * Left empty, because this fragment shows progress through the refresh layout and errors
     * through its own error layout.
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
}
