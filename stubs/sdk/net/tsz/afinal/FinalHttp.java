// Stand-in for afinal FinalHttp: runs its requests through the xUtils HttpUtils stand-in (HttpURLConnection, main-thread callbacks).
package net.tsz.afinal;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.File;

public class FinalHttp {
    private final HttpUtils http = new HttpUtils();

    public <T> void post(String url, AjaxCallBack<T> callBack) {
        post(url, null, callBack);
    }

    /** Form POST; the response body (a String) is handed to onSuccess. */
    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        http.send(HttpRequest.HttpMethod.POST, url, params, adapt(callBack));
    }

    /** Saves url to target (continuing an existing file when isResume); onSuccess gets the file. */
    public void download(String url, String target, boolean isResume, AjaxCallBack<File> callBack) {
        http.download(url, target, isResume, false, adapt(callBack));
    }

    private static <T> RequestCallBack<T> adapt(final AjaxCallBack<T> callBack) {
        return new RequestCallBack<T>() {
            @Override
            public void onStart() {
                callBack.onStart();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                callBack.onLoading(total, current);
            }

            @Override
            public void onSuccess(ResponseInfo<T> responseInfo) {
                callBack.onSuccess(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                callBack.onFailure(error, error.getExceptionCode(), msg);
            }
        };
    }
}
