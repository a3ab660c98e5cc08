/*
 * Grid adapter for the discover page. Each cell shows an item's title under its image, and image
 * loading comes from the base class.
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
 * 图片加标题的网格条目（发现页）
 */
public class ViewsMyGridViewAddTitleAdpter extends ViewsMyGridViewAdpter {
	public ViewsMyGridViewAddTitleAdpter(Context context, List<shouyeitembean> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.grid_view_item, parent, false);
		((TextView) view.findViewById(R.id.gridview_text1)).setText(list.get(position).getTITLE());
		// Fills the cell's image view with a placeholder first, then the item's image.
		loadImage((ImageView) view.findViewById(R.id.getViewLinear), position);
		return view;
	}
}
