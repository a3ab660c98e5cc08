/*
 * Stand-in for xUtils 2's BitmapUtils (not served by any registry here): loads an image over HTTP
 * off the main thread and shows it, as an ImageView's image or as any other view's background.
 * A bad URL or a failed load leaves the view as it was.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.http.client.HttpRequest;

public class BitmapUtils {
	private final Context context;

	public BitmapUtils(Context context) {
		this.context = context;
	}

	public void display(final View view, final String url) {
		HttpUtils.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] data = HttpUtils.request(HttpRequest.HttpMethod.GET, url, null);
					final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					if (bitmap == null) {
						return;
					}
					HttpUtils.MAIN.post(new Runnable() {
						@Override
						public void run() {
							if (view instanceof ImageView) {
								((ImageView) view).setImageBitmap(bitmap);
							} else {
								view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
							}
						}
					});
				} catch (Exception e) {
					// the view keeps what it showed
				}
			}
		});
	}
}
