/*
 * Three pass-through API calls: checkVersion takes no parameters and yields VersionData, testApi
 * forwards a map, and downFile passes a URL string.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.VersionData;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class MainModel {

    public Observable<BaseResult<VersionData>> checkVersion() {
        return RetrofitClient.getInstance().getApi().checkVersion();

    }

    public Observable<BaseResult> testApi(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().testApi(params);
    }

    /**
     * Returns a raw Observable, so emitted items are typed as Object and callers must cast them
     * themselves.
     */
    public Observable downFile(String fileURL) {
        return RetrofitClient.getInstance().getApi().downloadFile(fileURL);

    }

}
