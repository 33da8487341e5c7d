/*
 * Lists spreadsheet files found on external storage in a pull-to-refresh RecyclerView and opens
 * the one tapped. The first load either rebuilds the list from the comma-separated paths saved
 * under the "excel" preference or, when none are saved, starts a refresh whose worker thread walks
 * the storage tree with doSearch. The worker collects matches in scanned and their paths in
 * fileDate, then posts a message to handler. The handler merges them into listInfos, sorts them,
 * saves fileDate back to the preference and refreshes the adapter. Once handler has run, isLoaded
 * makes later refreshes end without scanning again.
 */
package com.soltenia.myx.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.activity.OCRActivity;
import com.soltenia.myx.adapter.FileListAdapter;
import com.soltenia.myx.base.BaseLazyFragment;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.FileDataInfo;
import com.soltenia.myx.bean.TimeSort;
import com.soltenia.myx.util.MLog;
import com.soltenia.myx.util.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ExcelFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener.OnClickWithPositionListener {

    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;


    @BindView(R.id.rv_SmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Rows given to the adapter; filled directly by initData from saved paths, or by handler from
     * a scan.
     */
    private List<FileDataInfo> listInfos;
    private FileListAdapter adapter;
    @BindView(R.id.error_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.empty_text)
    TextView emptyView;

    /**
     * Root of every scan: the external storage directory with a trailing separator.
     */
    private String filePath = Environment.getExternalStorageDirectory().toString() + File.separator;
    /**
     * Every path a scan accepted, each followed by a comma, e.g. "/a/x.xls,/b/y.xlsx,"; handler
     * drops the final comma before saving it.
     */
    private String fileDate = "";
    /**
     * Set only by handler; while false each refresh starts a new scan, and afterwards refreshes
     * end at once.
     */
    private boolean isLoaded;
    /** What a scan finds, handed to the handler, which adds it to listInfos on the main thread. */
    private List<FileDataInfo> scanned;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A scan's files join the adapter's list here, on the main thread.
            if (msg.obj instanceof List) {
                // A message from initData carries no object, so nothing is added here; the rest of
                // the method only redraws and sets isLoaded.
                listInfos.addAll((List<FileDataInfo>) msg.obj);
            }
            if (listInfos.size() == 0) {
                // The views are unbound when the scan ends after the fragment's view is gone.
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyView.setText("未查询到相关文件");
                }
            } else {
                TimeSort timeSort = new TimeSort();
                Collections.sort(listInfos, timeSort);
                if (!TextUtils.isEmpty(fileDate)) {
                    // Saving here lets the next initData read these paths instead of scanning; on
                    // the saved-path route fileDate stays empty, so nothing is written.
                    sharedPre.setValue("excel", fileDate.substring(0, fileDate.length() - 1));
                }

                adapter.notifyDataSetChanged();
            }
            isLoaded = true;
            if (null != smartRefreshLayout) {
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends a refresh that is still showing, such as one whose scan has not yet posted its
        // result.
        if (null != smartRefreshLayout) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    protected void initView() {
        // initData passes this same list to the adapter and handler adds to it, so it must exist
        // before either of them runs.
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
        // Paths saved by an earlier scan; an empty value means no scan has been saved yet.
        String files = sharedPre.getValue("excel", "");
        MLog.i("file:" + files);
        if (TextUtils.isEmpty(files)) {
            // autoRefresh fires onRefresh, which starts MyThread because isLoaded is still false.
            smartRefreshLayout.autoRefresh();
        } else {
            // Each comma-separated piece is read as one path; files deleted since the save are
            // skipped.
            String paths[] = files.split(",");
            for (int i = 0; i < paths.length; i++) {
                File file = new File(paths[i]);
                if (file.exists()) {
                    try (FileInputStream fis = new FileInputStream(file)) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time = simpleDateFormat.format(new Date(file.lastModified()));
                        // Keeps files above 0 and below 3242880 bytes, the same rule doSearch
                        // applies.
                        if (file.length() > 0 && file.length() < 3242880) {
                            FileDataInfo fileDataInfo = new FileDataInfo(file.getName(), fis.available(), time, file.getAbsolutePath(), FileSize(file.length()));
                            listInfos.add(fileDataInfo);
                        }


                    } catch (Exception e) {
                        // A path that cannot be read is skipped like a missing one.
                        continue;
                    }
                }
            }


            TimeSort timeSort = new TimeSort();

            Collections.sort(listInfos, timeSort);
            // The empty message adds nothing, but it makes handler show the empty view or redraw,
            // and it sets isLoaded.
            handler.sendEmptyMessage(17);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.rv_layout;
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

    @Override
    public void onError(Throwable e) {

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // After the first load a pull only closes the header; no rescan happens.
        if (isLoaded) {
            smartRefreshLayout.finishRefresh();
        } else {
            new MyThread().start();
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No paging: loading more ends at once.
        smartRefreshLayout.finishLoadMore();
    }

    public class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {

                // A fresh list for each run; handler receives this same object in the message.
                scanned = new ArrayList<>();
                doSearch(filePath);
                // The result is posted 2000 ms after the walk ends; an interrupt during that wait
                // skips the post, which leaves isLoaded false and the refresh open.
                sleep(2000);

                Message message = new Message();
                // handler ignores what; only obj decides whether anything is added.
                message.what = 1;
                message.obj = scanned;
                handler.sendMessage(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public class MyThreadAll extends Thread {
        @Override
        public void run() {
            super.run();
            try {

                // Fills fileDataInfos, not scanned, and posts an Integer, so handler adds nothing
                // to listInfos; it only redraws, saves fileDate and sets isLoaded.
                doSearchAll(filePath);
                sleep(2000);

                Message message = new Message();
                message.what = 1;
                message.obj = 1;
                handler.sendMessage(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private static final int FAST_CLICK_DELAY_TIME = 2000;  // 快速点击间隔
    private long lastClickTime = 0;

    @Override
    public void onClick(View view, int i, Object o) {

        long currentTime = System.currentTimeMillis();
        // Taps within 2000 ms of the last accepted tap are dropped; the first tap passes because
        // lastClickTime starts at 0.
        if ((currentTime - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = currentTime;
        // Chooses by how the name ends, without a dot: "notes.txt" opens OCRActivity with its
        // path, a name ending in pdf opens the PDF route with path and title, and every other
        // name, spreadsheets included, opens LoadingFileActivity with FileUrl and docName.
        if (listInfos.get(i).getFileName().endsWith("txt")) {
            startActivity(new Intent(getActivity(), OCRActivity.class).putExtra("path", listInfos.get(i).getPath()));
        } else if (listInfos.get(i).getFileName().endsWith("pdf")) {
            ARouter.getInstance().build("/activity/PDFViewActivity").withString("path", listInfos.get(i).getPath()).withString("title", listInfos.get(i).getFileName()).navigation();
        } else if (listInfos.get(i).getFileName().endsWith("xls") || listInfos.get(i).getFileName().endsWith("xlsx")) {
            ARouter.getInstance().build("/activity/LoadingFileActivity").withString("FileUrl", listInfos.get(i).getPath()).withString("docName", listInfos.get(i).getFileName()).navigation();
        } else {
            ARouter.getInstance().build("/activity/LoadingFileActivity").withString("FileUrl", listInfos.get(i).getPath()).withString("docName", listInfos.get(i).getFileName()).navigation();
        }
    }

    /**
     * Filled only by doSearchAll, separately from listInfos.
     */
    List<FileDataInfo> fileDataInfos = new ArrayList<>();

    /**
     * A depth-first walk of every subfolder. It appends to scanned and fileDate from the calling
     * thread.
     */
    private void doSearch(String path) {
        File fileDir = new File(path);
        if (!fileDir.exists() || !fileDir.isDirectory())//文件不存在或者不是文件夹
        {
            return;
        }
        // listFiles gives null for a folder that cannot be listed, which ends this branch of the
        // walk.
        File[] files = fileDir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory())//如果是文件夹，递归查询该文件夹下面的excel
            {
                // Recursion depth follows folder depth, and every level appends to the same
                // scanned list.
                doSearch(file.getPath());
            } else {
                if (file.getName().endsWith(".xlsx") || file.getName().endsWith(".xls")) {
                    try (FileInputStream fis = new FileInputStream(file)) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time = simpleDateFormat.format(new Date(file.lastModified()));
                        // Zero-byte files and those of 3242880 bytes or more are left out of both
                        // scanned and fileDate.
                        if (file.length() > 0 && file.length() < 3242880) {
                            FileDataInfo fileDataInfo = new FileDataInfo(file.getName(), fis.available(), time, file.getAbsolutePath(), FileSize(file.length()));
                            scanned.add(fileDataInfo);
                            fileDate = fileDate + file.getAbsolutePath() + ",";
                        }
                    } catch (Exception e) {
                        // A file that cannot be opened is logged and skipped, and the walk goes
                        // on.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Walks the same tree as doSearch, logs each matching name and appends to fileDataInfos and
     * fileDate.
     */
    private void doSearchAll(String path) {

        File fileDir = new File(path);
        if (!fileDir.exists() || !fileDir.isDirectory())//文件不存在或者不是文件夹
        {
            return;
        }
        File[] files = fileDir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory())//如果是文件夹，递归查询该文件夹下面的excel
            {
                doSearchAll(file.getPath());
            } else {
                if (file.getName().endsWith(".xlsx") || file.getName().endsWith(".xls")) {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(file);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time = simpleDateFormat.format(new Date(file.lastModified()));
                        MLog.i(file.getName());
                        if (file.getName().endsWith(".pdf")) {
                            if (file.length() > 0 && file.length() < 1245880) {
                                FileDataInfo fileDataInfo = new FileDataInfo(file.getName(), fis.available(), time, file.getAbsolutePath(), FileSize(file.length()));

                                fileDataInfos.add(fileDataInfo);
                                fileDate = fileDate + file.getAbsolutePath() + ",";
                            }
                        } else {
                            // Same size rule as doSearch; each accepted path is also appended to
                            // fileDate.
                            if (file.length() > 0 && file.length() < 3242880) {
                                FileDataInfo fileDataInfo = new FileDataInfo(file.getName(), fis.available(), time, file.getAbsolutePath(), FileSize(file.length()));
                                fileDataInfos.add(fileDataInfo);
                                fileDate = fileDate + file.getAbsolutePath() + ",";
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Gives a byte count in whole units by integer division: 3000000 gives 3000000/1048576 =
     * "2MB", 1536 gives "1KB", 500 gives "500B"; a null size throws when it is unboxed.
     */
    public static String FileSize(Long size) {
        if (size >= 1024 * 1024) {
            return size / (1024 * 1024) + "MB";
        } else if (size >= 1024) {
            return size / 1024 + "KB";
        } else if (size < 1024) {
            return size + "B";

        }
        return "0KB";
    }


}
