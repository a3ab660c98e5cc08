/*
 * Stand-in for xUtils 2's BitmapUtils (not served by any registry here): loads an image over HTTP
 * off the main thread and shows it, as an ImageView's image or as any other view's background.
 * Loaded pictures stay in a memory cache and are shown again at once. A bad URL or a failed load
 * leaves the view as it was.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.http.client.HttpRequest;

public class BitmapUtils {
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String url, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	private final Context context;

	public BitmapUtils(Context context) {
		this.context = context;
	}

	public void display(final View view, final String url) {
		Bitmap cached = url == null ? null : CACHE.get(url);
		if (cached != null) {
			show(view, cached);
			return;
		}
		HttpUtils.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] data = HttpUtils.request(HttpRequest.HttpMethod.GET, url, null);
					final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					if (bitmap == null) {
						return;
					}
					CACHE.put(url, bitmap);
					HttpUtils.MAIN.post(new Runnable() {
						@Override
						public void run() {
							show(view, bitmap);
						}
					});
				} catch (Exception e) {
					// the view keeps what it showed
				}
			}
		});
	}

	private void show(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
		}
	}
}
