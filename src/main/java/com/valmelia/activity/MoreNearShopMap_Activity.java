/*
 * Stand-in: the map is a renderer this project does not rebuild. This screen shows, in place of
 * the map, the shops it was handed under "array".
 */
package com.valmelia.activity;

import android.os.Bundle;

import com.valmelia.bean.NearShopInfo;

import java.util.ArrayList;

/**
 * 附近商户地图（替身：列出交来的商户）
 */
public class MoreNearShopMap_Activity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		@SuppressWarnings("unchecked")
		ArrayList<NearShopInfo> shops = (ArrayList<NearShopInfo>) getIntent().getSerializableExtra("array");
		StringBuilder content = new StringBuilder();
		for (int i = 0; shops != null && i < shops.size(); i++) {
			content.append(shops.get(i).getTitle()).append("  ").append(shops.get(i).getDistance()).append("米\n");
		}
		showPage("地图", content.toString());
	}
}
