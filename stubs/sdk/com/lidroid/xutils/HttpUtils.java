// Stand-in for xUtils 2 HttpUtils: requests over HttpURLConnection on background threads, callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUtils {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "HttpUtils");
        t.setDaemon(true);
        return t;
    });

    private final int timeout;

    public HttpUtils() {
        this(15000);
    }

    public HttpUtils(int connTimeout) {
        this.timeout = connTimeout;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    /** POST sends the params form-urlencoded; the response body (UTF-8) is the result. */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            RequestCallBack<T> callBack) {
        execute(callBack, main -> {
            HttpURLConnection conn = open(url, method.name());
            // Params are used only for POST, whereas xUtils also appends a request's query-string
            // parameters to the URL for any method.
            if (method == HttpRequest.HttpMethod.POST) {
                byte[] body = (params == null ? "" : params.toString()).getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            status(conn);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                copy(in, buf, 0, -1, null, null);
            }
            return buf.toString("UTF-8");
        });
    }

    /**
     * Saves url to target. autoResume: an existing file is continued with a Range request (kept only on 206);
     * autoRename: the file takes the name from Content-Disposition. The result is the saved file.
     */
    public void download(final String url, final String target, final boolean autoResume, final boolean autoRename,
            final RequestCallBack<File> callBack) {
        execute(callBack, main -> {
            File file = new File(target);
            long have = autoResume && file.isFile() ? file.length() : 0;
            HttpURLConnection conn = open(url, "GET");
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            boolean append = status(conn) == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                have = 0;
            }
            Matcher m = Pattern.compile("filename=\"?([^\";]+)").matcher(String.valueOf(conn.getHeaderField("Content-Disposition")));
            if (autoRename && m.find()) {
                file = new File(file.getParentFile(), new File(m.group(1).trim()).getName());
            }
            long length = conn.getContentLengthLong();
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                copy(in, out, have, length < 0 ? -1 : have + length, main, callBack);
            }
            return file;
        });
    }

    private HttpURLConnection open(String url, String method) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        return conn;
    }

    private static int status(HttpURLConnection conn) throws Exception {
        int code = conn.getResponseCode();
        if (code >= 300) {
            throw new HttpException(code, conn.getResponseMessage());
        }
        return code;
    }

    /** Copies in to out; with a callback, reports onLoading(total, done, false) at most every 300 ms and at the end. */
    private static void copy(InputStream in, OutputStream out, long done, final long total, Handler main,
            final RequestCallBack<?> callBack) throws Exception {
        byte[] b = new byte[8192];
        long last = 0;
        for (int n; (n = in.read(b)) != -1; ) {
            out.write(b, 0, n);
            done += n;
            long now = System.currentTimeMillis();
            if (callBack != null && now - last >= 300) {
                last = now;
                final long current = done;
                main.post(() -> callBack.onLoading(total, current, false));
            }
        }
        if (callBack != null) {
            final long current = done;
            main.post(() -> callBack.onLoading(total, current, false));
        }
    }

    private interface Work {
        Object run(Handler main) throws Exception;
    }

    @SuppressWarnings("unchecked")
    private static <T> void execute(final RequestCallBack<T> callBack, final Work work) {
        final Handler main = new Handler(Looper.getMainLooper());
        // a request sent without a callback is sent all the same, and nothing is told
        if (callBack != null) main.post(callBack::onStart);
        POOL.execute(() -> {
            try {
                final T result = (T) work.run(main);
                if (callBack != null) main.post(() -> callBack.onSuccess(new ResponseInfo<>(result)));
            } catch (Exception e) {
                final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
                final String msg = e.getMessage();
                if (callBack != null) main.post(() -> callBack.onFailure(error, msg));
            }
        });
    }
}
