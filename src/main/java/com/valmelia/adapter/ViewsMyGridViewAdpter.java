/*
 * Base grid adapter over page-layout items. Subclasses change the cell layout in getView and reuse
 * loadImage for the picture.
 */
package com.valmelia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.valmelia.bean.shouyeitembean;
import com.valmelia.request.Myurl;
import com.valmelia.util.CheckStartWithHttpUtil;
import com.valmelia.wuji.R;

import java.util.List;

/**
 * 只有图片的网格条目
 */
public class ViewsMyGridViewAdpter extends BaseAdapter {
	protected final Context context;
	protected final List<shouyeitembean> list;
	private final BitmapUtils bitmapUtils;

	public ViewsMyGridViewAdpter(Context context, List<shouyeitembean> list) {
		this.context = context;
		this.list = list;
		this.bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		// The list must be non-null here, unlike in the nearby-shop adapter.
		return list.size();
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
		// Only a recycled view that is itself an ImageView is reused. Anything else gets a fresh
		// image view.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		// Lets the cell height follow the picture's aspect ratio.
		imageView.setAdjustViewBounds(true);
		loadImage(imageView, position);
		return imageView;
	}

	/** 条目图片，相对地址接在内容服务器地址之后；加载前显示占位图，使条目有高度 */
	protected void loadImage(ImageView imageView, int position) {
		// The placeholder gives the cell a height before the real image arrives.
		imageView.setImageResource(R.drawable.x1);
		// An IMG value starting with http is used as it is, and any other value is appended to
		// Myurl.IP as read at bind time.
		bitmapUtils.display(imageView, CheckStartWithHttpUtil.isStartHttp(Myurl.IP, list.get(position).getIMG()));
	}
}
