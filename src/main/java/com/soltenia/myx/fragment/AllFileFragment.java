/*
 * Lists files in a RecyclerView whose adapter shares the listInfos list with this fragment, and
 * opens a tapped file by its name suffix. initData first tries the comma-separated paths saved
 * under "file" in sharedPre. If nothing is saved, it auto-refreshes, and onRefresh starts
 * MyThread. MyThread walks external storage for .pdf files, collects them in scanned and appends
 * their paths to fileDate. It then posts a message to the handler. On the main thread, the handler
 * merges, sorts and shows the files or the empty text, saves fileDate, sets isLoaded and ends the
 * refresh spinner.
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

public class AllFileFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener.OnClickWithPositionListener {

    /**
     * Debounce window in milliseconds: onClick ignores any tap that comes less than 2000 ms after
     * the last accepted one.
     */
    private static final int FAST_CLICK_DELAY_TIME = 2000;
    /**
     * Root of every scan: the external storage directory with a trailing separator, so child paths
     * can be built by appending.
     */
    private String filePath = Environment.getExternalStorageDirectory().toString() + File.separator;
    /**
     * Scans append each kept path followed by a comma, for example "/x/a.pdf,/x/b.pdf,". The
     * handler drops the final comma before saving. It stays empty when the list came from saved
     * paths.
     */
    private String fileDate = "";
    List<FileDataInfo> fileDataInfos = new ArrayList<>();
    /**
     * Backing list for the adapter, created in initView. initData and the handler add to it, and
     * it is sorted with TimeSort before the adapter is notified.
     */
    private List<FileDataInfo> listInfos;
    /** What a scan finds, handed to the handler, which adds it to listInfos on the main thread. */
    private List<FileDataInfo> scanned;
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_SmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private FileListAdapter adapter;
    /**
     * Set after the first handler run, even if nothing was found; from then on a pull-to-refresh
     * finishes at once without rescanning.
     */
    private boolean isLoaded;
    @BindView(R.id.error_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.empty_text)
    TextView emptyView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null once the view binding has been cleared, so it is checked before use.
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    protected void initView() {
        listInfos = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The adapter receives the same listInfos instance, so later adds to listInfos show up
        // after notifyDataSetChanged.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileListAdapter(getActivity(), listInfos, R.layout.item_file_layout);
        adapter.setVisiable(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.mainNormalColor)));
        adapter.setListener(this);
        // The saved value is the comma-joined list of absolute paths that the handler wrote after
        // an earlier scan.
        String file = sharedPre.getValue("file", "");
        MLog.i("file:" + file);
        if (TextUtils.isEmpty(file)) {
            // Nothing is saved, so autoRefresh fires onRefresh through the registered listener,
            // which starts the storage scan.
            smartRefreshLayout.autoRefresh();
        } else {
            // For example, "/x/a.pdf,/x/b.pdf" yields two paths; paths whose files no longer exist
            // are dropped without notice.
            String[] split = file.split(",");
            String time;
            for (int i = 0; i < split.length; i++) {
                File savedFile = new File(split[i]);
                if (savedFile.exists()) {
                    //如果文件存在的话
                    try (FileInputStream fis = new FileInputStream(savedFile)) {//获取文件输入流
                        Date date = new Date(savedFile.lastModified());
                        //根据时间创建“类似：2013-5-10 15:23:34”格式的时间
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        time = sdf.format(date);
                        // Only non-empty files of at most 3242879 bytes are listed; a 0-byte file
                        // or one of 3242880 bytes or more is skipped.
                        if (savedFile.length() > 0 && savedFile.length() < 3242880) {
                            // fis.available() supplies the byte count; FileSize turns the length
                            // into a label such as "12KB".
                            FileDataInfo info = new FileDataInfo(savedFile.getName(), fis.available(), time, savedFile.getAbsolutePath(), FileSize(savedFile.length()));
                            listInfos.add(info);
                        }
                    } catch (Exception e) {
                        // A path that cannot be read is skipped like a missing one.
                        continue;
                    }
                }
            }
            TimeSort timeSort = new TimeSort();
            Collections.sort(listInfos, timeSort);
            // The message carries no obj, so the handler adds nothing; it only re-sorts and shows
            // the list or the empty text, and ends any refresh.
            handler.sendEmptyMessage(17);
        }

    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A scan's files join the adapter's list here, on the main thread.
            if (msg.obj instanceof List) {
                // Only a List payload is merged. MyThreadAll sends the Integer 1 and the initData
                // message sends no obj, so neither adds items here.
                listInfos.addAll((List<FileDataInfo>) msg.obj);
            }
            // An empty result shows the empty text and saves nothing. The views are unbound when
            // the scan ends after the fragment's view is gone.
            if (listInfos.size() == 0) {
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyView.setText("未查询到相关文件");
                }
            } else {
                // When the list was loaded from saved paths, fileDate is empty and the saved value
                // is left as it was.
                if (!TextUtils.isEmpty(fileDate)) {
                    // Drops the trailing comma, so "/x/a.pdf,/x/b.pdf," is saved as
                    // "/x/a.pdf,/x/b.pdf", which the split in initData reads back.
                    sharedPre.setValue("file", fileDate.substring(0, fileDate.length() - 1));
                }
                TimeSort timeSort = new TimeSort();
                Collections.sort(listInfos, timeSort);
                adapter.notifyDataSetChanged();
            }
            MLog.i("刷新结束1");

            // Marked loaded whether or not anything was found, so later refreshes in this fragment
            // instance do not scan again.
            isLoaded = true;
            //结束刷新
            if (smartRefreshLayout != null) {
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }
            }
        }
    };

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //设置刷新状态
        if (isLoaded) {
            smartRefreshLayout.finishRefresh();
        } else {
            new MyThread().start();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        //设置加载数据状态
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Starts at 0, so the first tap always passes the debounce check, because the current time is
     * far more than 2000 ms.
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(View view, int position, Object obj) {
        if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
            lastClickTime = System.currentTimeMillis();
        } else {
            return;
        }

        // The suffix test has no dot, so any name ending in those letters matches, such as
        // "notestxt".
        if (listInfos.get(position).getFileName().endsWith("txt")) {
            Intent intent = new Intent(getActivity(), OCRActivity.class);
            intent.putExtra("path", listInfos.get(position).getPath());
            startActivity(intent);
        } else if (listInfos.get(position).getFileName().endsWith("pdf")) {
            ARouter.getInstance().build("/activity/PDFViewActivity")
                    .withString("path", listInfos.get(position).getPath())
                    .withString("title", listInfos.get(position).getFileName())
                    .navigation();
        } else if (listInfos.get(position).getFileName().endsWith("xls") || listInfos.get(position).getFileName().endsWith("xlsx")) {
            ARouter.getInstance().build("/activity/LoadingFileActivity")
                    .withString("FileUrl", listInfos.get(position).getPath())
                    .withString("docName", listInfos.get(position).getFileName())
                    .navigation();
        }
        else {
            ARouter.getInstance().build("/activity/LoadingFileActivity")
                    .withString("FileUrl", listInfos.get(position).getPath())
                    .withString("docName", listInfos.get(position).getFileName())
                    .navigation();

        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.rv_layout;
    }

    /**
     * Runs the recursive scan off the main thread, waits 2000 ms, then posts the results to the
     * handler with what set to 1. An interrupt during the wait skips the message, so the handler
     * does not run for that scan.
     */
    public class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // A new list for each run; its reference becomes the message's obj, which the
                // handler copies into listInfos.
                scanned = new ArrayList<>();
                doSearch(filePath);
                Thread.sleep(2000);


                Message message = new Message();
                message.what = 1;
                message.obj = scanned;
                handler.sendMessage(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    // 递归查找SD卡文件
    private void doSearch(String path) {
        File file = new File(path);
//判断sd下的此路径是否存在且为目录
        if (file.exists() && file.isDirectory()) {
            //列出该目录下的所有文件
            File[] files = file.listFiles();
            // 目录不可读时 listFiles 返回 null
            if (files == null) {
                return;
            }
            //循环判断找出的所有文件
            for (File child : files) {
                if (child.isDirectory()) {
                    // Recursion depth follows the directory nesting below filePath.
                    doSearch(child.getPath()); // 如果是目录，递归查找
                } else if (child.getName().endsWith(".pdf")) {

                    String time;
                    //获取文件输入流
                    try (FileInputStream fis = new FileInputStream(child)) {
                        Date date = new Date(child.lastModified());
                        //根据时间创建“类似：2013-5-10 15:23:34”格式的时间
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        time = sdf.format(date);
                        if (child.getName().endsWith(".pdf")) {
                            // The upper bound is exclusive: a 224587-byte PDF is kept, and a
                            // 224588-byte one is dropped.
                            if (child.length() > 0 && child.length() < 224588) {
                                FileDataInfo info = new FileDataInfo(child.getName(), fis.available(), time, child.getAbsolutePath(), FileSize(child.length()));
                                scanned.add(info);
                                fileDate = fileDate + child.getAbsolutePath() + ",";
                            }
                        } else {
                            if (child.length() > 0 && child.length() < 3242880) {
                                FileDataInfo info = new FileDataInfo(child.getName(), fis.available(), time, child.getAbsolutePath(), FileSize(child.length()));
                                scanned.add(info);
                                fileDate = fileDate + child.getAbsolutePath() + ",";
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
     * Same flow as MyThread, but it scans with doSearchAll into fileDataInfos and posts the
     * Integer 1 as obj, so the handler adds no items from it.
     */
    public class MyThreadAll extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                doSearchAll(filePath);
                Thread.sleep(2000);
                Message message = new Message();
                message.what = 1;
                message.obj = 1;
                handler.sendMessage(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    // 递归查找SD卡文件
    private void doSearchAll(String path) {
        File file = new File(path);
//判断sd下的此路径是否存在且为目录
        if (file.exists() && file.isDirectory()) {
            //列出该目录下的所有文件
            File[] files = file.listFiles();
            // 目录不可读时 listFiles 返回 null
            if (files == null) {
                return;
            }
            //循环判断找出的所有文件
            for (File child : files) {
                if (child.isDirectory()) {
                    doSearchAll(child.getPath()); // 如果是目录，递归查找
                } else if (child.getName().endsWith(".pdf")) {

                    FileInputStream fis;
                    String time;
                    try {
                        //获取文件输入流
                        fis = new FileInputStream(child);
                        Date date = new Date(child.lastModified());
                        //根据时间创建“类似：2013-5-10 15:23:34”格式的时间
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        time = sdf.format(date);

                        MLog.i(child.getName());
                        if (child.getName().endsWith(".pdf")) {
                            if (child.length() > 0 && child.length() < 1945880) {
                                FileDataInfo info = new FileDataInfo(child.getName(), fis.available(), time, child.getAbsolutePath(), FileSize(child.length()));
                                fileDataInfos.add(info);
                                fileDate = fileDate + child.getAbsolutePath() + ",";
                            }
                        } else {
                            if (child.length() > 0 && child.length() < 3242880) {
                                FileDataInfo info = new FileDataInfo(child.getName(), fis.available(), time, child.getAbsolutePath(), FileSize(child.length()));
                                fileDataInfos.add(info);
                                fileDate = fileDate + child.getAbsolutePath() + ",";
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
     * Picks the largest unit the size reaches and truncates by integer division. For example,
     * 1572864 gives "1MB", 1536 gives "1KB", 1023 gives "1023B" and 0 gives "0B". A null argument
     * throws on unboxing.
     */
    public static String FileSize(Long size) {
        if (size >= 1024 * 1024) {
            return size / (1024 * 1024) + "MB";
        } else if (size >= 1024) {
            return size / 1024 + "KB";
        } else if (size < 1024) {
            return size + "B";
        } else {
            return "0KB";
        }
    }

    /**
     * The loading and error callbacks below all do nothing in this fragment.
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
