/*
 * Shows nearby shops by combining a list passed in through the intent with an asynchronous AMap
 * POI search for "商场" within 1000 metres of a fixed point. When MainActivity.isHasGuangGao is set,
 * the first passed-in entry is dropped. onCreate runs init before doSearchQuery, so the ListView
 * and adapter exist by the time onPoiSearched appends results to the shared mArrayList. Tapping a
 * row opens its URL in WebActivity, or the detail screen when the URL is empty. The "地图" title
 * opens a map screen that receives the same list.
 */
package com.valmelia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.valmelia.adapter.NeasShopAdpter;
import com.valmelia.bean.NearShopInfo;
import com.valmelia.wuji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近商户
 */
public class MoreNearShop_Activity extends BaseActivity implements
		PoiSearch.OnPoiSearchListener {
	private Animation BoomBntAnimation;

	private ImageView back;
	private TextView tx_title;
	private Context mContext;

	private NeasShopAdpter neasShopAdpter;
	ListView mList;
	String x;
	String y;
	ArrayList<NearShopInfo> mArrayList;
	private PoiResult poiResult; // poi返回的结果
	private int currentPage = 1;// 当前页面
	private PoiSearch.Query query;// Poi查询条件类
	private PoiSearch poiSearch;
	private List<PoiItem> poiItems;// poi数据
	/**
	 * Fixed search centre; the shown code only sets it here, so the null check in doSearchQuery
	 * passes.
	 */
	private LatLonPoint lp = new LatLonPoint(31.204489,121.395666);
	private TextView mPublicDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near_shop);
		mContext = MoreNearShop_Activity.this;
		Intent it = getIntent();
		getSharedPreferences("user", Context.MODE_PRIVATE);
		// Unchecked cast; the result is null when the intent carries no "array" extra, and the
		// later code handles that case.
		mArrayList = (ArrayList<NearShopInfo>) it.getSerializableExtra("array");
		if(mArrayList!=null){
			if(mArrayList.size()>0){
				// Removes only the first element, and only for a non-empty list while the flag is
				// set.
				if(MainActivity.isHasGuangGao){
					mArrayList.remove(0);
				}
				
			}
		}
		// Must come before doSearchQuery, because the search callback uses mList and
		// neasShopAdpter.
		init(savedInstanceState);
		doSearchQuery();
	}

	private void init(Bundle savedInstanceState) {
		mPublicDialog=findViewById(R.id.map_dialog_bg);
		mPublicDialog.setVisibility(View.GONE);

		tx_title = findViewById(R.id.title);
		tx_title.setText("附近商户");
		back = findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MoreNearShop_Activity.this.finish();
			}
		});
		TextView secondTitle = findViewById(R.id.secondtitle);
		secondTitle.setText("地图");
		secondTitle.setVisibility(View.VISIBLE);
		secondTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The overlay stays visible while the map screen starts and is hidden 2000 ms
				// later by the Handler below, which runs on the main thread.
				mPublicDialog.setVisibility(View.VISIBLE);
				Intent intent = new Intent(mContext,
						MoreNearShopMap_Activity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("array", mArrayList);
				intent.putExtras(bundle);
				startActivity(intent);
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						mPublicDialog.setVisibility(View.GONE);
					}
				},2000);
			}
		});

		mList = findViewById(R.id.mList);
		neasShopAdpter = new NeasShopAdpter(mArrayList, mContext);
		mList.setAdapter(neasShopAdpter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes mArrayList directly, so the adapter must be backed by this same
				// list; an empty URL selects the detail screen.
				if (!TextUtils.isEmpty(mArrayList.get(position).getUrl())) {
					Intent it = new Intent(mContext, WebActivity.class);
					it.putExtra("url", mArrayList.get(position).getUrl());
					startActivity(it);
				} else {
					Intent it = new Intent(mContext,
							MoreNearShop_detail_Activity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("array", mArrayList.get(position));
					it.putExtras(bundle);
					startActivity(it);
				}
			}
		});

	}

	protected void doSearchQuery() {
		// Each call restarts at the first page; with a page size of 20, one request returns at
		// most 20 POIs.
		currentPage = 1;
		query = new PoiSearch.Query("商场", "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		query.setPageSize(20);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);// 设置查第一页

		if (lp != null) {
			poiSearch = new PoiSearch(this, query);
			poiSearch.setOnPoiSearchListener(this);
			// Radius in metres around lp; the last argument asks for results ordered by distance.
			poiSearch.setBound(new PoiSearch.SearchBound(lp, 1000, true));
			poiSearch.searchPOIAsyn();// 异步搜索
		}
	}
	@Override
	public void onPoiItemSearched(PoiItem arg0, int arg1) {

	}
	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		if (rcode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// Results from a query object other than the current one are ignored without a
				// toast.
				if (result.getQuery().equals(query)) {// 是否是同一条
					poiResult = result;
					poiItems = poiResult.getPois();// 取得poiitem数据
					// The list is created on first use when the intent gave none, and handed to a
					// new adapter so the appended results reach the list on screen.
					if (mArrayList == null) {
						mArrayList = new ArrayList<NearShopInfo>();
						mList.setAdapter(neasShopAdpter = new NeasShopAdpter(mArrayList, mContext));
					}
					// Items are appended after any passed-in entries. For example, 20 results with
					// 5 lacking photos add 15 rows.
					for (int i = 0; i < poiItems.size(); i++) {
						if (!TextUtils.isEmpty(poiItems.get(i).getTitle())) {
							// Items without a photo are skipped, because the first photo's URL
							// becomes the row picture; items with empty titles were already
							// skipped.
							if (!(poiItems.get(i).getPhotos().size() == 0)) {
								Log.v("ceshi", "tile:" + poiItems.get(i).getTitle());
								NearShopInfo nearShopInfo = new NearShopInfo();
								nearShopInfo.setDistance(""
										+ poiItems.get(i).getDistance());
								nearShopInfo.setPicture(poiItems.get(i)
										.getPhotos().get(0).getUrl());
								nearShopInfo
										.setTitle(""
												+ poiItems.get(i).getTitle());
								nearShopInfo.setUrl(""
										+ poiItems.get(i).getWebsite());
								Log.v("OTH",
										"tile:" + poiItems.get(i).getTitle());
								Log.v("OTH",
										"LatLonPoint:"
												+ poiItems.get(i)
														.getLatLonPoint());
								mArrayList.add(nearShopInfo);
							}

						}

					}
					currentPage++;
					// The adapter is refreshed once, after the whole page has been appended.
					neasShopAdpter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			// A failed request shows the same message as a missing result.
			Toast.makeText(this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT)
					.show();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the overlay in case the 2000 ms timer has not fired yet, then drops the adapter's
		// bitmapUtils reference.
		mPublicDialog.setVisibility(View.GONE);
		if(neasShopAdpter!=null){
			if(neasShopAdpter.bitmapUtils!=null){
				neasShopAdpter.bitmapUtils=null;
				System.gc();
			}
		}
	}
}
