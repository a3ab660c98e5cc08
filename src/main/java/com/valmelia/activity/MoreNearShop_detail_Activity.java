/*
 * Shows one nearby shop's name, distance and picture, taken from the NearShopInfo passed in the
 * "array" extra.
 */
package com.valmelia.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.valmelia.bean.NearShopInfo;
import com.valmelia.wuji.R;

/**
 * 附近商户详情：名称、距离、图片
 */
public class MoreNearShop_detail_Activity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near_shop_detail);
		// Here "array" holds a single shop, not a list. It must be present, because the title bar
		// reads from it straight away.
		NearShopInfo info = (NearShopInfo) getIntent().getSerializableExtra("array");
		setTitleBar(info.getTitle());
		((TextView) findViewById(R.id.item_title)).setText(info.getTitle());
		((TextView) findViewById(R.id.item_text)).setText(info.getDistance() + "米");
		// The picture is passed as it is, without the content server prefix that the grid adapters
		// add.
		new BitmapUtils(this).display((ImageView) findViewById(R.id.item_image), info.getPicture());
	}
}
