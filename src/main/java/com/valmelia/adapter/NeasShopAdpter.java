/*
 * List adapter for nearby shops. It inflates or reuses one row per shop, fills in the title and
 * the distance in metres, and loads the picture through BitmapUtils.
 */
package com.valmelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.valmelia.bean.NearShopInfo;
import com.valmelia.wuji.R;

import java.util.ArrayList;

/**
 * 附近商户列表：图片、名称、距离
 */
public class NeasShopAdpter extends BaseAdapter {
	private final ArrayList<NearShopInfo> list;
	private final Context context;
	/**
	 * Public so a caller can replace it or set it to null, which skips picture loading.
	 */
	public BitmapUtils bitmapUtils;

	public NeasShopAdpter(ArrayList<NearShopInfo> list, Context context) {
		this.list = list;
		this.context = context;
		this.bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		// A null list gives an empty list view instead of an exception.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its views, so every field below is set again for the new position.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_row, parent, false);
		NearShopInfo info = list.get(position);
		((TextView) view.findViewById(R.id.item_title)).setText(info.getTitle());
		((TextView) view.findViewById(R.id.item_text)).setText(info.getDistance() + "米");
		ImageView picture = view.findViewById(R.id.item_image);
		// Clears the image left by the row's previous shop, so it doesn't show while the new one
		// loads.
		picture.setImageDrawable(null);
		if (bitmapUtils != null) {
			// The picture address is used as given, with no server prefix.
			bitmapUtils.display(picture, info.getPicture());
		}
		return view;
	}
}
