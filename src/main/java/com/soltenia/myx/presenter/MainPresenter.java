/*
 * Serves the main screen: it checks the app version through MainModel, runs a testApi request, and
 * downloads a file with progress reporting to MainView. The version check logs status and info,
 * then forwards VersionData on status 101. downFile builds its own OkHttp client whose network
 * interceptor wraps each response body so that read progress reaches mView.onProgress. It then
 * creates a Retrofit service on the shared base URL, stores it in apiServer, writes the downloaded
 * body to the given path and hands the saved file's path to downSuccess.
 */
package com.soltenia.myx.presenter;

import android.annotation.SuppressLint;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.VersionData;
import com.soltenia.myx.model.MainModel;
import com.soltenia.myx.net.APIService;
import com.soltenia.myx.net.ProgressResponseBody;
import com.soltenia.myx.net.RetrofitClient;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.util.MLog;
import com.soltenia.myx.util.UpdateApp;
import com.soltenia.myx.views.MainView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * Starts as the shared client's service. downFile replaces it with a service built on its
     * progress-reporting client, so any later use of this field on the same presenter goes through
     * that client.
     */
    protected APIService apiServer = RetrofitClient.getInstance().getApiService();
    /**
     * Taken from RetrofitClient so the download service gets the same base URL as the other
     * requests.
     */
    private String baseUrl = RetrofitClient.getBaseUrl();
    MainModel model = new MainModel();

    public void getVersionInfo() {
        if (!isViewAttached()) return;
        model.checkVersion()
                .compose(RxScheduler.<BaseResult<VersionData>>Obs_io_main())
                .as(mView.<BaseResult<VersionData>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<VersionData>>() {
                    @Override
                    public void accept(BaseResult<VersionData> versionDataBaseResult) throws Exception {
                        // Logged before the branch, so failure statuses are logged too.
                        MLog.i(versionDataBaseResult.getStatus() + ":" + versionDataBaseResult.getInfo());
                        if (versionDataBaseResult.getStatus() == 101) {
                            mView.getVersionData(versionDataBaseResult.getData());
                        } else {
                            mView.showError(versionDataBaseResult.getInfo(), versionDataBaseResult.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });
    }

    public void testApi() {
        MLog.i("开始请求");
        Map<String, Object> map = new HashMap<>();
        map.put("ref_code", "1");
        model.testApi(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    //下载文件
    @SuppressLint("CheckResult")
    public void downFile(String url, final String path) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // A new client is built on each download call. Its network interceptor swaps in a
        // ProgressResponseBody, so the body that saveFile later reads is the wrapped one.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), new ProgressResponseBody.ProgressListener() {
                                    @Override
                                    public void onProgress(long bytesRead, long contentLength) {
                                        // The body is read inside the map step below, on the io
                                        // scheduler, so this view call is made from that thread
                                        // rather than the main thread.
                                        mView.onProgress(bytesRead, contentLength);
                                    }
                                }))
                                .build();
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Assigning the field rather than a local variable makes the replacement outlast this
        // call.
        apiServer = retrofit.create(APIService.class);
        apiServer.downloadFile(url)
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        // Saving runs inside map, before observeOn, so the disk write stays off
                        // the main thread. The value emitted is the saved file's path, not the
                        // URL.
                        return UpdateApp.saveFile(path, responseBody).getPath();
                    }
                })
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread())//回调 在主线程
                .as(mView.<String>bindAutoDispose())// 页面销毁时取消下载
                .subscribeWith(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String filePath) {
                        // downSuccess receives the local path; on success, hideLoading follows in
                        // onComplete.
                        mView.downSuccess(filePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path hides loading itself because RxJava never calls
                        // onComplete after onError.
                        mView.onError(e);
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                });

    }
}
