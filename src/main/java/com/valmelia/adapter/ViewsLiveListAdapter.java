/*
 * List adapter for articles. Each row shows an item's title and image in the shared row layout,
 * and image loading comes from the grid adapter base class.
 */
package com.valmelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmelia.bean.shouyeitembean;
import com.valmelia.wuji.R;

import java.util.List;

/**
 * 文章列表：图片加标题
 */
public class ViewsLiveListAdapter extends ViewsMyGridViewAdpter {
	/**
	 * Takes the list first and the context second, the reverse of the parent constructor's order.
	 */
	public ViewsLiveListAdapter(List<shouyeitembean> list, Context context) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_row, parent, false);
		((TextView) view.findViewById(R.id.item_title)).setText(list.get(position).getTITLE());
		// The shared row layout has a second text line for distance, which article rows hide.
		view.findViewById(R.id.item_text).setVisibility(View.GONE);
		loadImage((ImageView) view.findViewById(R.id.item_image), position);
		return view;
	}
}
