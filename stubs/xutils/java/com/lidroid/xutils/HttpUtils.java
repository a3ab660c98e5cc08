/*
 * Stand-in for xUtils 2's HttpUtils (not served by any registry here): a small working replacement
 * with only the members the app calls. The request runs off the main thread; every callback comes
 * on the main thread: onStart() first, then onLoading, then onSuccess or onFailure.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {
	private static final int TIMEOUT = 15000;

	static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "xutils-stub");
			t.setDaemon(true);
			return t;
		}
	});

	static final Handler MAIN = new Handler(Looper.getMainLooper());

	/**
	 * This stub's send returns nothing, whereas xUtils' send returns a handler that can cancel the
	 * request; here a request cannot be cancelled.
	 */
	public void send(final HttpRequest.HttpMethod method, final String url,
			final RequestCallBack<String> callBack) {
		callBack.onStart();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final String body = new String(request(method, url, callBack), StandardCharsets.UTF_8);
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(new ResponseInfo<String>(body));
						}
					});
				} catch (Exception e) {
					final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(error, error.getMessage());
						}
					});
				}
			}
		});
	}

	/** Reads the whole body of a 2xx answer; any other status is an HttpException. */
	static byte[] request(HttpRequest.HttpMethod method, String url, final RequestCallBack<?> callBack)
			throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod(method.name());
			// A POST is sent with an empty body, because this stub takes no request parameters,
			// which xUtils accepts through its RequestParams overloads.
			if (method == HttpRequest.HttpMethod.POST) {
				connection.setDoOutput(true);
				connection.getOutputStream().close();
			}
			int code = connection.getResponseCode();
			if (code < 200 || code > 299) {
				throw new HttpException(code + " " + connection.getResponseMessage());
			}
			final long total = connection.getContentLengthLong();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = connection.getInputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
				if (callBack != null) {
					final long current = out.size();
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							callBack.onLoading(total, current, false);
						}
					});
				}
			}
			in.close();
			return out.toByteArray();
		} finally {
			connection.disconnect();
		}
	}
}
