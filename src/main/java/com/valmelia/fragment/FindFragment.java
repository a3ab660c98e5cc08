/*
 * Renders a scrollable screen whose sections are described by a JSON layout that is fetched from a
 * server, cached in shared preferences and replayed on the next start. On view creation, init_data
 * parses the cached JSON and posts message 1 to the handler. The handler calls addView, which
 * walks the parsed section list and sends each controlId to one create_* builder; each builder
 * appends widgets to the lin container. request_content then fetches fresh JSON and, only when it
 * differs from the cache, stores it, clears lin and rebuilds. Every clickable item ends in
 * to_intent_web, which routes a URL to an activity, the dialer, a web page or an external app,
 * while a background thread rotates the hot headline through the same handler.
 */
package com.valmelia.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valmelia.activity.CaptureActivity;
import com.valmelia.activity.DianBoNewsActivity;
import com.valmelia.activity.Dianbo_Activitys;
import com.valmelia.activity.Down_yyp2p_Activity;
import com.valmelia.activity.WeChatTiXianActivity;
import com.valmelia.activity.WebActivity;
import com.valmelia.activity.WebShopActivity;
import com.valmelia.activity.Zhibo_Activity;
import com.valmelia.adapter.ViewsLiveListAdapter;
import com.valmelia.adapter.ViewsMyGridViewAddTitleAdpter;
import com.valmelia.adapter.ViewsMyGridViewAdpter;
import com.valmelia.bean.Pvbean;
import com.valmelia.bean.shouyebean;
import com.valmelia.bean.shouyeitembean;
import com.valmelia.parse.MyParse;
import com.valmelia.reporter.activity.MainActivity;
import com.valmelia.request.Myurl;
import com.valmelia.valmelia_gaode_demo.activity.BasicmapActivity;
import com.valmelia.util.AdViewpagerUtil;
import com.valmelia.util.CheckStartWithHttpUtil;
import com.valmelia.util.GetUUID;
import com.valmelia.util.MyListView;
import com.valmelia.util.MyLog;
import com.valmelia.util.ViewsAutoVerticalScrollTextView;
import com.valmelia.view.AutoTextView;
import com.valmelia.view.WrapContentHeightViewPager;
import com.valmelia.wuji.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 
 * 发现等界面
 * 
 */
@SuppressLint({ "ResourceAsColor", "NewApi", "HandlerLeak" }) @TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FindFragment extends Fragment {
	// Bundle key under which newInstance stores the server base address; onCreate reads it back
	// under the same key.
	private static final String INTERFACE = "interface";

	// Static, so all instances of this fragment share one base address, and the most recent
	// onCreate overwrites it. Every request path is appended to it, and load_img passes it to the
	// image URL helper.
	public static String str_interface;

	// Key in the "user" preferences that holds the last layout JSON received; it is reset to an
	// empty string when parsing or building a section fails.
	private final String SAVESTRING = "find";

	Context mcontext;

	// Built with the no-argument constructor, so it runs on the looper of the thread that creates
	// the fragment. Message codes: 1 builds all sections into lin, 3 shows the visit count, 1001
	// advances the hot headline, and any other code empties lin.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				addView(lin);
			} else if (msg.what == 3) {
				// Both checks are needed because the count label exists only when the layout's
				// switch is "0", and message 3 can arrive before the label is built or when no
				// label is built at all.
				if (!TextUtils.isEmpty(PV_num) && PV_RelaText != null) {
					PV_RelaText.setText("总访问量：" + PV_num);
				}
			} else if (msg.what == 1001) {
				// 热点标题切换到下一条
				autoTextView.next();
				// The index grows without limit and the modulo below maps it onto the list; with 3
				// headlines, indexes 1, 2, 3, 4 show items 1, 2, 0, 1.
				hotTitleIndex++;
				if (shouyeitembeans != null && shouyeitembeans.size() >= 1) {
					if (hotTitleCount > 0) {
						autoTextView.setText(shouyeitembeans.get(hotTitleIndex % hotTitleCount).getTITLE());
					}
				} else {
					// Reached when no headline list is held. It shows a loading toast and requests
					// the layout again, or only stops the refresh spinner when no base address is
					// configured.
					Toast.makeText(getActivity(), "加载中请稍后...", Toast.LENGTH_SHORT).show();
					if (!TextUtils.isEmpty(str_interface)) {
						request_content();
					} else {
						swipeLayout.setRefreshing(false);
					}
				}
			} else {
				lin.removeAllViews();
			}
		}
	};

	// The "user" preferences file opened in onCreate; init_data also uses it to clear the cached
	// layout after a parse error.
	private SharedPreferences preferences;

	// Logged-in user id, read once in onCreate; isAreaOpened reads it again from preferences
	// before using it.
	private String my_id;

	private ImageView[] ivPoints;

	private ViewPager viewPager;

	// Holds a list of views but is not filled by any builder here.
	private List<View> viewPagerList;// view数组

	int screenWidth;

	int width_four_img;

	int width_four_img_jian;

	private int totalPage; // 总的页数

	private int mPageSize = 8; // 每页显示的最大的数量

	private int number = 0;

	// Pixel gaps that nearly every builder uses as margins, so changing them shifts the spacing of
	// every section.
	int height_jiange = 25;// 控件之间的竖向间距
	int width_jiange = 25;// 控件之间的横向间距

	private BitmapUtils bitmapUtils;

	private RelativeLayout mPublicDialog;

	// Parsed sections of the current layout. The id passed to each builder is an index into this
	// list, and init_data replaces the whole list.
	ArrayList<shouyebean> arrayList;
	// Headline items of the most recently built hot section, read by the 1001 rotation in the
	// handler.
	private List<shouyeitembean> shouyeitembeans;

	LinearLayout LinearLayout1;

	private ArrayList<View> listViews;

	private ArrayList<View> views;

	private List<String> listDatas;

	// Root container into which addView appends the sections in layout order; request_content
	// empties it before a rebuild.
	LinearLayout lin;

	ViewsAutoVerticalScrollTextView autoVerticalScrollTextView;

	// Visit-count label created by create_text; it stays null when the layout does not ask for the
	// count.
	TextView PV_RelaText;

	// Together with the identity check on hotThread, this is the loop condition of the headline
	// thread.
	private boolean isRunning = true;
	// Lets the error path in addView re-request the layout once. Pull-to-refresh sets it back to
	// true, so each manual refresh grants one more retry.
	private boolean isFirstLoad = true;// 出错时只重新请求一次
	// Volatile so a running headline thread sees when the main thread replaces or clears it. A
	// thread keeps looping only while it is the value held here.
	private volatile Thread hotThread;// 当前页面的热点切换线程

	private SwipeRefreshLayout swipeLayout;// 下拉布局对象
	// Milliseconds each headline stays on screen before message 1001 switches it.
	int time = 4000;
	// Path appended to str_interface to POST for the layout JSON.
	String INTERFACE_SHOUYE = "/MIS/visualization/android";
	String INTERFACE_PV = "/Interface/Recodrd/Save_vivit.do?uniqeID=";
	// Visit-count switch parsed from the layout; only the value "0" makes addView add the count
	// label and lets request_pv display a fresh count.
	String strfangwenliang_state = "";
	private Timer timer;


	private LinearLayout group;
	// Text shown by message 3, filled either from the server or from the cached "pv" preference.
	String PV_num = "";

	// Stores the base address in the arguments Bundle, which Android keeps when it recreates the
	// fragment, so onCreate can always read it back.
	public static FindFragment newInstance(String Interface) {
		FindFragment f = new FindFragment();
		Bundle b = new Bundle();
		b.putString(INTERFACE, Interface);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The argument must be present, because contains is called on the value directly. All
		// spaces are removed, for example "a b" becomes "ab".
		str_interface = getArguments().getString(INTERFACE);
		if (str_interface.contains(" ")) {
			str_interface = str_interface.replace(" ", "");
		}
		preferences = getActivity().getSharedPreferences("user",
				Context.MODE_PRIVATE);
		my_id = preferences.getString("id", "");
		bitmapUtils = new BitmapUtils(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Context kept for the builders, which create every view with it.
		mcontext = getActivity();
		View view = inflater.inflate(R.layout.views_fragment_shouye, null);

		mPublicDialog = view
				.findViewById(R.id.public_pro_relative);
		mPublicDialog.setVisibility(View.GONE);

		lin = view.findViewById(R.id.ll_channel_list);
		swipeLayout = view
				.findViewById(R.id.swipe_container);

		// Pull-to-refresh re-requests the layout and restores the single retry; without a base
		// address it only stops the spinner.
		swipeLayout.setOnRefreshListener(new OnRefreshListener() { // 刷新监听
					@Override
					public void onRefresh() {
						if (!TextUtils.isEmpty(str_interface)) {
							isFirstLoad = true;
							request_content();
						} else {
							swipeLayout.setRefreshing(false);
						}
						
					}
				});
		swipeLayout.setColorScheme(R.color.holo_blue_bright, // 刷新图标的颜色
				R.color.holo_green_light,
				R.color.holo_orange_light,
				R.color.holo_red_light
				);
		/**
		 * 获取手机屏幕的宽度
		 */
		WindowManager windowManager = getActivity().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// Chooses the icon padding for the row of up to five icons by screen width bracket: 480
		// gives 30, 720 gives 50, 1080 and 1440 give 70, and 1536 or more gives 100.
		screenWidth = display.getWidth();
		Log.v("ceshi", "宽度：" + screenWidth);
		width_four_img = screenWidth / 4;
		if (screenWidth >= 1080 && screenWidth < 1536) {
			width_four_img_jian = 70;
		} else if (screenWidth >= 720 && screenWidth < 1080) {
			width_four_img_jian = 50;
		} else if (screenWidth >= 1536) {
			width_four_img_jian = 100;
		} else {
			width_four_img_jian = 30;
		}

		// The cached layout is drawn at once so the screen is not blank while the network request
		// runs; with no cache, the progress overlay is shown instead.
		String shouye = mcontext.getSharedPreferences("user",
				Context.MODE_PRIVATE).getString(SAVESTRING, "");

		if (!swipeLayout.isRefreshing()) {
			swipeLayout.setRefreshing(true);
		}

		if (!TextUtils.isEmpty(shouye)) {
			init_data(shouye);
		} else {
			mPublicDialog.setVisibility(View.VISIBLE);
		}

		// The fresh request runs even after a cached layout was drawn; its callbacks stop the
		// spinner and hide the overlay.
		if (!TextUtils.isEmpty(str_interface)) {
			request_content();
		} else {
			swipeLayout.setRefreshing(false);
			mPublicDialog.setVisibility(View.GONE);
		}
		
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the field makes the headline thread's identity check fail, so the thread exits
		// after its current sleep without posting another message.
		hotThread = null;
	}

	/**
	 * 创建画面布局最上部 顶部标题
	 * 
	 * @param title
	 */

	public void create_title_bar(LinearLayout lineLayout, String title) {
		// Builds a section header row: a 10 px wide decorative strip followed by the title in 16sp
		// dark text, placed at the standard side and top gaps.
		LinearLayout mLinearLayout = new LinearLayout(mcontext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(width_jiange, height_jiange, width_jiange, 0);
		mLinearLayout.setLayoutParams(lp);
		mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
		mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		lineLayout.addView(mLinearLayout);

		// 增加样式图片
		ImageView imageView = new ImageView(mcontext);
		imageView.setBackgroundColor(0x953c45);
		imageView.setBackgroundResource(R.drawable.shouyeimage_bg);
		imageView.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(10,
				LayoutParams.MATCH_PARENT);
		lp1.setMargins(2, 8, 0, 8);
		mLinearLayout.addView(imageView, lp1);

		// TITLE文字
		TextView titleText = new TextView(mcontext);
		titleText.setTextColor(0xff333333);
		titleText.setTextSize(16);
		titleText.setText(title);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp2.setMargins(40, 0, 0, 0);
		mLinearLayout.addView(titleText, lp2);

	}

	
	/*
	 * 
	 * 创建热点，在热点后增加链接地址,autovertical
	 */
	public void create_hot(LinearLayout lineLayout, final int id) {
		// Builds the hot section: a red label, a rotating headline view, and a thread that
		// triggers the rotation.
		LinearLayout mLinearLayout = new LinearLayout(mcontext);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLinearLayout.setLayoutParams(lp1);
		// The margins are set on the same params object already given to the row, so they still
		// apply when the row is laid out.
		lp1.setMargins(width_jiange, height_jiange, width_jiange, 0);
		mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
		mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		lineLayout.addView(mLinearLayout);

		// 增加样式图片
		ImageView imageView = new ImageView(mcontext);
		imageView.setBackgroundColor(0x953c45);
		imageView.setBackgroundResource(R.drawable.shouyeimage_bg);
		imageView.setPadding(0, 3, 0, 3);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10,
				LayoutParams.MATCH_PARENT);
		lp.setMargins(2, 8, 0, 8);
		mLinearLayout.addView(imageView, lp);

		// TITLE文字
		TextView titleText = new TextView(mcontext);
		titleText.setTextColor(Color.RED);
		titleText.setTextSize(16);
		titleText.setText("热点");
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp2.setMargins(40, 0, 0, 0);
		mLinearLayout.addView(titleText, lp2);

		autoTextView = new AutoTextView(mcontext);
     	// Everything up to the thread start runs only when the first item has a title. Otherwise
     	// the row shows just the label, no rotation starts, and the headline list and count keep
     	// their earlier values. get(0) needs at least one item.
     	if(!TextUtils.isEmpty(arrayList.get(id).getShouyeitembeans().get(0).getTITLE())){
     		autoTextView.setText(arrayList.get(id).getShouyeitembeans().get(0)
				.getTITLE());
		LinearLayout.LayoutParams params_auto_text = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params_auto_text.setMargins(width_jiange, 0, 0, 0);
		autoTextView.setLayoutParams(params_auto_text);
		mLinearLayout.addView(autoTextView);
		// Becomes the modulo divisor that message 1001 uses to pick the next headline.
		hotTitleCount = arrayList.get(id).getShouyeitembeans().size();

		shouyeitembeans = arrayList.get(id).getShouyeitembeans();
		hotTitleIndex = 0;
		// 文本列表标题定时切换，通过handler进行内容更改；页面重建或销毁后旧线程结束
		hotThread = new Thread() {
			public void run() {
				while (isRunning && hotThread == this) {
					SystemClock.sleep(time);
					if (hotThread == this) {
						handler.sendEmptyMessage(1001);
					}

				}
			};
		};
		hotThread.start();
     	}

		// Opens the URL of the headline currently shown, using the same modulo over the same list;
		// with 3 items, index 4 opens item 1.
		autoTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				to_intent_web(arrayList.get(id).getShouyeitembeans()
						.get(hotTitleIndex % arrayList.get(id).getShouyeitembeans().size()).getURL());
			}
		});

	}

	// 文本标题切换所需
	private AutoTextView autoTextView;
	// Rotation state: create_hot resets the index to 0 and sets the count to the section's item
	// count.
	private int hotTitleCount = 1;
	private int hotTitleIndex = 0;
	// 完成线程的销毁工作
	private void destroyThread(Thread t) {
		// Waits 500 ms and then interrupts the thread, but only when its state is RUNNABLE at the
		// time of the check. Setting t to null changes only this method's parameter, not the
		// caller's reference.
		try {
			try {
				if(null!=t&&Thread.State.RUNNABLE==t.getState()){
					try{
						Thread.sleep(500);
						t.interrupt();
					}catch(Exception e){
						e.printStackTrace();
						t=null;
					}
				}
			} catch (Exception e) {
				Log.i("OTH", "中断线程错误");
			}
		} finally {
			t = null;
		}
	}

	/*
	 * 创建一行文字，带居中属性
	 */
	public void create_text(LinearLayout lineLayout, String text) {
		// Builds a centered label row with a double top gap. The label is left empty here; message
		// 3 later writes the count into PV_RelaText.
		RelativeLayout relaLayout = new RelativeLayout(mcontext);
		RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp11.setMargins(0, height_jiange + height_jiange, 0, height_jiange);
		relaLayout.setLayoutParams(lp11);

		PV_RelaText = new TextView(mcontext);
		PV_RelaText.setTextColor(Color.BLACK);
		PV_RelaText.setTextSize(15);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		relaLayout.addView(PV_RelaText, lp2);
		lineLayout.addView(relaLayout);
	}

	/*
	 * 创建控件之间的大空行距离
	 */
	public void create_space(LinearLayout lineLayout, int id) {
		// Light gray spacer bar 20 px high, placed below one standard gap.
		RelativeLayout relaLayout = new RelativeLayout(mcontext);
		relaLayout.setBackgroundColor(0xffeaeaea);
		LinearLayout.LayoutParams lp11 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 20);
		lp11.setMargins(0, height_jiange, 0, 0);
		relaLayout.setLayoutParams(lp11);
		lineLayout.addView(relaLayout);
	}

	/*
	 * 创建控件之间的线条距离
	 */
	@SuppressLint("ResourceAsColor")
	public void create_line(LinearLayout lineLayout, int id) {
		// Separator: a 3 px gray line at 30% opacity, aligned to the bottom of a row that has side
		// padding.
		RelativeLayout relaLayout = new RelativeLayout(mcontext);
		LinearLayout.LayoutParams lp11 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 3);
		relaLayout.setPadding(width_jiange, 0, width_jiange, 0);
		lp11.setMargins(0, height_jiange, 0, 0);

		TextView textView = new TextView(mcontext);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 3);
		textView.setBackgroundColor(Color.GRAY);
		textView.setAlpha(0.3f);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		relaLayout.addView(textView, lp2);
		lineLayout.addView(relaLayout, lp11);
	}

	/*
	 * 创建广告滚动条
	 */
	@SuppressWarnings("deprecation")
	public void create_ad_viewpager(LinearLayout lineLayout, final int id) {
		// The banner height is half the screen width; for example, a width of 1080 gives a height
		// of 540.
		RelativeLayout relativeLayout = new RelativeLayout(mcontext);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, screenWidth * 1 / 2);
		relativeLayout.setLayoutParams(params2);

		lineLayout.addView(relativeLayout);

		// 第一步 增加viewpager控件
		ViewPager viewPager = new ViewPager(mcontext);
		RelativeLayout.LayoutParams params_vp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		viewPager.setLayoutParams(params_vp);
		relativeLayout.addView(viewPager);

		// 第二步增加内容
		RelativeLayout Rel = new RelativeLayout(mcontext);
		// An 80 px strip along the bottom of the banner holds the caption on the left and the page
		// dots on the right.
		RelativeLayout.LayoutParams params_line = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 80);
		params_line.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params_line.addRule(RelativeLayout.CENTER_VERTICAL);
		relativeLayout.addView(Rel, params_line);

		// 增加标题文字
		final TextView tx = new TextView(mcontext);
		tx.setShadowLayer(1, 3, 3, Color.BLACK);
		tx.setTextColor(Color.WHITE);
		tx.setMaxLines(1);
		tx.setPadding(20, 0, 0, 0);
		RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params6.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params6.addRule(RelativeLayout.CENTER_VERTICAL);
		params6.setMargins(width_jiange, 0, 10, 0);
		Rel.addView(tx, params6);

		// 增加点
		RelativeLayout.LayoutParams params_rela = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		RelativeLayout relativeLayout2 = new RelativeLayout(mcontext);
		
		params_rela.addRule(RelativeLayout.CENTER_IN_PARENT);
		Rel.addView(relativeLayout2, params_rela);
		LinearLayout lin_dots = new LinearLayout(mcontext);
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params4.setMargins(width_jiange, 30, 30, 0);
		params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);// 右对齐
		
		params_rela.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeLayout2.addView(lin_dots, params4);
		 // 对图片地址进行拷贝
		final String[] img_str = new String[arrayList.get(id)
				.getShouyeitembeans().size()];
		// 对文字进行拷贝
		final List<String> string_list = new ArrayList();
		// 对连接地址进行拷贝
		final List<String> string_url = new ArrayList();
		// Builds three parallel lists in item order, so one pager index selects an image, a
		// caption and a link together. Concatenating with an empty string turns a null field into
		// the text "null".
		for (int i = 0; i < arrayList.get(id).getShouyeitembeans().size(); i++) {
			img_str[i] = arrayList.get(id).getShouyeitembeans().get(i).getIMG()
					+ "";
			string_list.add(arrayList.get(id).getShouyeitembeans().get(i)
					.getTITLE()
					+ "");
			string_url.add(arrayList.get(id).getShouyeitembeans().get(i)
					.getURL()
					+ "");
		}

		try{
		// An empty section gets only the empty frame. Exceptions are caught here, so a failing
		// banner does not reach addView's handler: it neither clears the cache nor triggers a
		// retry.
		if(arrayList.get(id).getShouyeitembeans().size()!=0){
		tx.setText("" + string_list.get(0));
		AdViewpagerUtil adViewpagerUtil = new AdViewpagerUtil(mcontext,
				viewPager, lin_dots, 5, 0, img_str);
		// 开启轮播效果
		adViewpagerUtil.initVps();
		// 设置监听事件

		adViewpagerUtil
				.setOnAdItemClickListener(new AdViewpagerUtil.OnAdItemClickListener() {

					@Override
					public void onItemClick(View v, int flag) {
						// flag is used directly as an index into the link list.
						to_intent_web(string_url.get(flag).toString());

					}
				});
		// 对viewPage页面进行监听，当发生变化，文字发生改变
		adViewpagerUtil
				.setOnAdPageChangeListener(new AdViewpagerUtil.OnAdPageChangeListener() {

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}

					@Override
					public void onPageSelected(int position) {
						// 获取当前的位置信息
						if (position == 0) {
							position = 1;
						}
						if (position == img_str.length + 1) {
							position = img_str.length;
						}
						// 更改文字信息
						tx.setText("" + string_list.get(position - 1));
					}
				});
		}
		} catch (Exception e) {

		}
	}

	
	/*
	 * 
	 * 
	 * 创建带viewpager的九宫格
	 */
	@SuppressWarnings("deprecation")
	public void create_menu_viewpager(LinearLayout lineLayout, final int id,
			int width_four_img_jian) {
		
		// Lays out the titled items of a navigation section as pages of eight, each page a
		// four-column grid, inside a wrap-height pager with page dots.
		ArrayList<shouyeitembean> arrayListRemoveNoTitle = new ArrayList<shouyeitembean>();
		  
		List<View>  gridViewlist = new ArrayList<View>();
		
		 int next=0;
		 int result = next;
		 boolean morePages = true;
		 AtomicInteger atomicInteger = new AtomicInteger(0);// 定义一个原子操作的integer
		 ImageView[] imageViews = null;// 定义一个点的图片数组
	        
	        LinearLayout linearLayout_vp_gd = new LinearLayout(mcontext);
	        linearLayout_vp_gd.setBackgroundColor(Color.TRANSPARENT);
	        LinearLayout.LayoutParams params_rela = new LinearLayout.LayoutParams(
	                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	        linearLayout_vp_gd.setGravity(Gravity.CENTER);
	        linearLayout_vp_gd.setOrientation(LinearLayout.VERTICAL);
	        linearLayout_vp_gd.setLayoutParams(params_rela);
	        lineLayout.addView(linearLayout_vp_gd);
	
	        // 把包含有底下的小点点的线性
	    LinearLayout linlayoutpoint = new LinearLayout(mcontext);
	    linlayoutpoint.setBackgroundColor(Color.TRANSPARENT);
	    LinearLayout.LayoutParams params_lin2 = new LinearLayout.LayoutParams(
	            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	     params_lin2.setMargins(width_jiange, width_jiange/3, width_jiange,0);
	    
	    linlayoutpoint.setOrientation(LinearLayout.HORIZONTAL);
	    linlayoutpoint.setLayoutParams(params_lin2);
	    
	     //新建包含图片和图片标题文字的线性
	    
	   
	        	  LinearLayout linlayoutGroup = new LinearLayout(mcontext);
	        	  linlayoutGroup.setBackgroundColor(Color.WHITE);
	        	  LinearLayout.LayoutParams params_lin = new LinearLayout.LayoutParams(
	        	          LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	        	   params_lin.setMargins(0, 0,0, 0);
	        	  linlayoutGroup.setOrientation(LinearLayout.VERTICAL);
	        	  linlayoutGroup.setLayoutParams(params_lin);
	        	  
	        	  WrapContentHeightViewPager adViewPager = new WrapContentHeightViewPager(getActivity());
				  linlayoutGroup.addView(adViewPager);
				  
				  
					@SuppressWarnings("unchecked")
					ArrayList<Map<String, String>> itemList = new ArrayList<Map<String, String>>();

			    // Items with an empty title are dropped. Each remaining item becomes a map with
			    // "image", "title" and "url" keys, which MyAdapter and the click listener read.
			    if(arrayList.get(id)!=null){
				for(int j=0;j<arrayList.get(id).getShouyeitembeans().size();j++){
				if(!TextUtils.isEmpty(arrayList.get(id).getShouyeitembeans().get(j).getTITLE())){
					arrayListRemoveNoTitle.add(arrayList.get(id).getShouyeitembeans()
							.get(j));
			     }
				}
			
					for (int i = 0; i < arrayListRemoveNoTitle.size(); i++) {
						Map<String, String> mapView = new HashMap<String, String>();
						mapView.put("image", arrayListRemoveNoTitle.get(i).getIMG());
						mapView.put("title", arrayListRemoveNoTitle.get(i).getTITLE());
						mapView.put("url", arrayListRemoveNoTitle.get(i).getURL());
						itemList.add(mapView);
				}
			}
				
				
				System.out.println("getGridView"+itemList.size());
				// Cuts the items into pages of eight. With 10 items, the first pass has result 8,
				// which is less than 10, so items 0 to 7 form a page and next becomes 8. The
				// second pass has result 16, so items 8 to 9 form the last page and looping stops.
				// Exactly 8 items give one page, and 0 items give one empty page.
				while(morePages){
					result = next+8;
					System.out.println("result"+result);
					if((itemList.size()==0)||(!(result<itemList.size()))){
					if((result-itemList.size())<=8){
					 List<Map<String, String>> listMap = new ArrayList<Map<String, String>>();
					 
				        for (int i = next; i < itemList.size(); i++) {
				            listMap.add(itemList.get(i));
						}
				        MyGridView gridView = new MyGridView(getActivity());
				        gridView.setPadding(25, 0, 25, 0);
				        gridView.setSelector(R.drawable.x1);
				        gridView.setNumColumns(4);
				        MyAdapter myAdapter = new MyAdapter(listMap);
				        gridView.setAdapter(myAdapter);
				        next = itemList.size() -1;
				        gridViewlist.add(gridView);
				        morePages = false;
					 }else{
						morePages=false; 
					 }
					}else{
					//创建四方图
					System.out.println("result+kkkkkkkkkk"+result);
					List<Map<String, String>> listMap = new ArrayList<Map<String, String>>();
					for (int i = next; i < result; i++) {
						listMap.add(itemList.get(i));
						
					}
					MyGridView gridView = new MyGridView(getActivity());
				        gridView.setPadding(25, 0, 25, 0);
				        gridView.setSelector(R.drawable.x1);
				        gridView.setNumColumns(4);
				        MyAdapter myAdapter = new MyAdapter(listMap);
				        gridView.setAdapter(myAdapter);
				        next = result;
						gridViewlist.add(gridView);
				}
				
				}

	    // Dots are drawn only when there are more than eight items, which means more than one
	    // page, and the first dot starts focused. Otherwise imageViews stays null and is passed to
	    // the listener unchanged.
	    if(itemList==null||itemList.size()>8){
	        // 遍历数组，动态增加点
	        System.out.println("initCirclePoint()");
	            imageViews = new ImageView[gridViewlist.size()];
	            // 有几页，画多少点
	            for (int i = 0; i < gridViewlist.size(); i++) {
	                ImageView imageView = new ImageView(getActivity());
	                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
	                        12, 12);
	                 layoutParams.setMargins(5, 0,5, 0);
	                imageView.setLayoutParams(layoutParams);
	                imageViews[i] = imageView;
	                if (i == 0) {
	                    // 默认选中第一个
	                    imageViews[i].setBackgroundResource(R.drawable.point_focused);
	                } else {
	                    imageViews[i].setBackgroundResource(R.drawable.point_unfocused);
	                }
	                // 将小圆点加入线性布局中
	                linlayoutpoint.addView(imageViews[i]);
	            }
	     }
	   
	    
	    // The adapter serves the grids built above; no pages are created later.
	    final AdPageAdapter adapter = new AdPageAdapter(gridViewlist);
		  adViewPager.setOffscreenPageLimit(gridViewlist.size()/8);
		  
		  adViewPager.setAdapter(adapter);
		  adViewPager.setOnPageChangeListener(new AdPageChangeListener(
		  		imageViews, atomicInteger));
		  
		  LinearLayout.LayoutParams  params_lin_pager = new LinearLayout.LayoutParams
		 		  (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		  adViewPager.setLayoutParams(params_lin_pager);
	
	    // Each grid's click reads the map at the tapped position and opens its "url" value.
	    for(int i=0;i<gridViewlist.size();i++){
	    final GridView view = (GridView) gridViewlist.get(i);
        view.setOnItemClickListener(new OnItemClickListener() {
        	public void onItemClick(AdapterView<?> parent, View view,
        			int position, long id) {
        		Map<String, String> item = (Map<String, String>) parent
        				.getItemAtPosition(position);
        		to_intent_web("" + item.get("url").toString());

        	}
		  });
    }
       // 把元素依次加入到linearLayout_vp_gd中，先加grid，再加点击切换的点
	    linearLayout_vp_gd.addView(linlayoutGroup);
	    if(itemList==null||itemList.size()>8){
	    linearLayout_vp_gd.addView(linlayoutpoint);
	    }
		  
				  
				
	}
	
	
 
	/*
	 * 创建一行最多5个模块的九宫格
	 */
	public void create_menu_vp_gd(LinearLayout lineLayout, final int id,
			int width_four_img_jian) {
		// Builds a single row in which each item has width 0 and weight 1, so the items split the
		// width evenly; for example, 4 items each take a quarter.
		LinearLayout linearLayout_vp_gd = new LinearLayout(mcontext);
		linearLayout_vp_gd.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams params_rela = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params_rela.setMargins(width_jiange, height_jiange, width_jiange, 0);
		linearLayout_vp_gd.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout_vp_gd.setLayoutParams(params_rela);
		
			for (int i = 0; i < arrayList.get(id).getShouyeitembeans().size(); i++) {
				final LinearLayout layout = new LinearLayout(mcontext);
				// Only items with a non-empty URL get a click handler; the URL is carried in the
				// view's tag and read back on click.
				if(!TextUtils.isEmpty(arrayList.get(id).getShouyeitembeans().get(i).getURL())){
					layout.setTag("" + arrayList.get(id).getShouyeitembeans().get(i).getURL());
					layout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							to_intent_web("" + layout.getTag());
						}
					});
				}
				layout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						0, LayoutParams.WRAP_CONTENT, 1.0f);
				layout.setLayoutParams(params);
				layout.setGravity(Gravity.CENTER);
				ImageView imageView = new ImageView(mcontext);
				LinearLayout.LayoutParams param_img = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				imageView.setAdjustViewBounds(true);
				imageView.setLayoutParams(param_img);
				// The side padding comes from the screen width bracket and shrinks the icon inside
				// its equal-width cell.
				imageView.setPadding(width_four_img_jian, 10, width_four_img_jian, 10);
				load_img(arrayList.get(id).getShouyeitembeans().get(i).getIMG(),
						imageView);
				layout.addView(imageView);

				TextView textView = new TextView(mcontext);
				LinearLayout.LayoutParams param_txt = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				textView.setLayoutParams(param_txt);
				textView.setText(arrayList.get(id).getShouyeitembeans().get(i).getTITLE());
				textView.setTextSize(15);
				textView.setTextColor(Color.BLACK);
				textView.setSingleLine();
				layout.addView(textView);

				linearLayout_vp_gd.addView(layout);
			}
			lineLayout.addView(linearLayout_vp_gd);
	}

	/*
	 * 创建GRIDVIEW
	 */
	public void create_gd(LinearLayout lineLayout, final int mid, int num) {
		// Builds a fixed-column grid of all the section's items, with the section index as the
		// view id. The click opens the URL at the tapped position, which lines up because the
		// adapter gets the same list.
		final MyGridView gridView = new MyGridView(mcontext);
		gridView.setNumColumns(num);
		gridView.setId(mid);
		gridView.setSelector(R.color.transparent);
		gridView.setFocusable(false);
		gridView.setFocusableInTouchMode(false);
		ViewsMyGridViewAdpter gridViewAdpter = new ViewsMyGridViewAdpter(
				mcontext, arrayList.get(mid).getShouyeitembeans());
		gridView.setAdapter(gridViewAdpter);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params1.setMargins(width_jiange, height_jiange, width_jiange , 0);
		gridView.setLayoutParams(params1);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				to_intent_web("" + arrayList.get(mid).getShouyeitembeans().get(position).getURL());
			}
		});
		lineLayout.addView(gridView);
	}

	/*
	 * 创建带标题的GRIDVIEW
	 */
	public void create_gd_addTitle(LinearLayout lineLayout, final int mid,
			int num) {
		// Filters out untitled items first. The adapter and the click handler both use the
		// filtered list, so tapped positions map to the right item.
		final List<shouyeitembean> arrayListRemoveNoTitle = new ArrayList<shouyeitembean>();
		if(arrayList.get(mid).getShouyeitembeans()!=null&&arrayList.get(mid).getShouyeitembeans().size()>0){
		for(int j=0;j<arrayList.get(mid).getShouyeitembeans().size();j++){
		if(!TextUtils.isEmpty(arrayList.get(mid).getShouyeitembeans().get(j).getTITLE())){
			arrayListRemoveNoTitle.add(arrayList.get(mid).getShouyeitembeans()
					.get(j));
		}
		}
		}

		final MyGridView gridView = new MyGridView(mcontext);
		gridView.setNumColumns(num);
		gridView.setId(mid);
		gridView.setSelector(R.color.transparent);
		gridView.setFocusable(false);
		gridView.setFocusableInTouchMode(false);
		ViewsMyGridViewAddTitleAdpter gridViewAdpter = new ViewsMyGridViewAddTitleAdpter(
				mcontext,  arrayListRemoveNoTitle);
		gridView.setAdapter(gridViewAdpter);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params1.setMargins(0, 0, 0, 0);
		gridView.setLayoutParams(params1);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				to_intent_web("" + arrayListRemoveNoTitle.get(position).getURL());
			}
		});
		lineLayout.addView(gridView);
	}

	/*
	 * 创建ListView
	 */
	public void create_list_news(LinearLayout lineLayout, final int mid) {
		// Builds a news list from all the section's items. It has 1 px light dividers, is not
		// focusable, and a tap opens the item's URL by position.
		final MyListView listview = new MyListView(mcontext);
		listview.setId(mid);
		listview.setDivider(mcontext.getResources().getDrawable(R.color.qianhui));
		listview.setDividerHeight(1);

		listview.setFocusable(false);
		listview.setFocusableInTouchMode(false);
		listview.setBackgroundColor(Color.WHITE);

		ViewsLiveListAdapter liveListAdapter = new ViewsLiveListAdapter(
				arrayList.get(mid).getShouyeitembeans(),
				mcontext);

		listview.setAdapter(liveListAdapter);
		LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params11.setMargins(width_jiange, height_jiange, width_jiange , 0);
		listview.setLayoutParams(params11);
		listview.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				to_intent_web("" + arrayList.get(mid).getShouyeitembeans().get(position).getURL());
			}
		});
		lineLayout.addView(listview);
	}

	/*
	 * 创建独立的广告图片，下载后进行显示
	 */
	public void create_img(LinearLayout lineLayout, final int id) {
		// Builds a single ad image from the section's first item only, so the section needs at
		// least one item; a tap opens that item's URL.
		ImageView img = new ImageView(mcontext);
		img.setId(id);
		img.setAdjustViewBounds(true);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(width_jiange, height_jiange, width_jiange , 0);
		img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				to_intent_web(""
						+ arrayList.get(id).getShouyeitembeans()
								.get(0).getURL());
			}
		});
		load_img(arrayList.get(id).getShouyeitembeans().get(0).getIMG(), img);
		img.setLayoutParams(params);
		lineLayout.addView(img);
	}

	/*
	 * 首页数据为空时进行提示
	 */
	public void create_error(LinearLayout lineLayout) {
		// Fills the container with a black block when the layout has no sections.
		RelativeLayout relativeLayout_error = new RelativeLayout(mcontext);
		relativeLayout_error.setBackgroundResource(R.color.black);
		RelativeLayout.LayoutParams params_rela = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params_rela.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		relativeLayout_error.setGravity(Gravity.CENTER_VERTICAL);
		relativeLayout_error.setLayoutParams(params_rela);
		lineLayout.addView(relativeLayout_error);
	}

	private void addView(LinearLayout lineLayout) {
		// Goes through the sections in order and builds each one from its controlId; an empty or
		// unrecognized id adds nothing.
		if (arrayList.size() != 0 && arrayList != null) {
			for (int i = 0; i < arrayList.size(); i++) {
				// 把i赋值给变量id
				final int id = i;
				if (!TextUtils.isEmpty(arrayList.get(i).getControlId())) {
					// If a builder throws, the cached layout is cleared so the broken one is not
					// replayed next time, and the layout is re-requested once while isFirstLoad is
					// true. Sections built before the failure stay on screen, and the loop
					// continues with the next section.
					try {
						// 创建广告图片滚动条
						if (arrayList.get(i).getControlId().equals("slider")) {

							create_ad_viewpager(lineLayout, id);

						}
						// 创建热点视图
						else if (arrayList.get(i).getControlId().equals("hot")) {
							create_hot(lineLayout, id);
						}
						// 创建首页九宫格，4个或8个按钮带translate标题文字
						else if (arrayList.get(i).getControlId()
								.equals("navIcon")) {
							// Five or fewer icons go in one evenly split row; more go into the
							// paged eight-per-page grid.
							if (arrayList.get(i).getShouyeitembeans().size() <= 5) {
								create_menu_vp_gd(lineLayout, id,
										width_four_img_jian);
							} else {
								create_menu_viewpager(lineLayout, id,width_four_img_jian);
							}

						}
						// 创建控件之间的空行
						else if (arrayList.get(i).getControlId()
								.equals("space")) {
							create_space(lineLayout, id);
						}
						// 创建控件之间的线条
						else if (arrayList.get(i).getControlId().equals("line")) {

							create_line(lineLayout, id);
						}
						// 创建TITLE
						else if (arrayList.get(i).getControlId()
								.equals("title")) {
							// The header text is the first item's title.
							create_title_bar(lineLayout, arrayList.get(i).getShouyeitembeans()
									.get(0).getTITLE());
						}
						// 创建新闻
						else if (arrayList.get(i).getControlId()
								.equals("articleList")) {
							create_list_news(lineLayout, id);
						}
						// 创建GRIDVIEW-3列
						else if (arrayList.get(i).getControlId()
								.equals("threeColumnAd")) {
							// The first item's title decides the grid type: an empty title gives
							// the plain grid, otherwise the titled grid, which drops untitled
							// items.
							if (arrayList.get(i).getShouyeitembeans() != null && arrayList.get(i).getShouyeitembeans().size()>0 ) {
								if(TextUtils.isEmpty(arrayList.get(i).getShouyeitembeans().get(0).getTITLE())) {
							      create_gd(lineLayout, id, 3);
								 }else{
								  create_gd_addTitle(lineLayout, id, 3);
								 }
							}
						}
						// 创建独立的广告图片
						else if (arrayList.get(i).getControlId()
								.equals("oneColumnAd")) {
							create_img(lineLayout, id);
						}
						// 创建GRIDVIEW-2列
						else if (arrayList.get(i).getControlId()
								.equals("twoColumnAd")) {
							// There is no empty-list check here, so an empty section throws on
							// get(0) and goes to the catch block above.
							if(TextUtils.isEmpty(arrayList.get(i).getShouyeitembeans().get(
									0).getTITLE())) {
							       create_gd(lineLayout, id, 2);
								}else{
									create_gd_addTitle(lineLayout, id, 2);
								}
						}
					} catch (Exception e) {
						SharedPreferences preferences = mcontext
								.getSharedPreferences("user",
										Context.MODE_PRIVATE);
						Editor editor = preferences.edit();
						editor.putString(SAVESTRING, "");
						editor.commit();
						if (isFirstLoad) {
							request_content();
							isFirstLoad = false;
						}
					}
				}
			}
			// 创建访问量文字
			if(!TextUtils.isEmpty(strfangwenliang_state)){
			if (strfangwenliang_state.equals("0")) {
				create_text(lineLayout, strfangwenliang_state);
			}
			}
		} else {
			// 当首页没有值的时候引向错误提示
			create_error(lineLayout);
		}
	}

	/*
	 * 
	 * 获取首页数据
	 */
	public void request_content() {
		// POSTs for the layout. Both callbacks stop the spinner and hide the overlay before doing
		// anything else.
		Log.v("ceshi",  str_interface+INTERFACE_SHOUYE);
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, str_interface+INTERFACE_SHOUYE,
				new RequestCallBack<String>() {

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						System.out.println(current + "/" + total);
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						Log.v("ceshi", "哟西失败");
						// On failure the current screen is kept, and the last cached count is
						// loaded and shown through message 3.
						swipeLayout.setRefreshing(false);
						SharedPreferences preferences = mcontext
								.getSharedPreferences("user",
										Context.MODE_PRIVATE);
						PV_num = preferences.getString("pv", "");
						handler.sendEmptyMessage(3);
						mPublicDialog.setVisibility(View.GONE);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						swipeLayout.setRefreshing(false);
						Log.v("ceshi", "成功：" + responseInfo.result);
						mPublicDialog.setVisibility(View.GONE);
						// 存放进去
						
						SharedPreferences preferences = mcontext
								.getSharedPreferences("user",
										Context.MODE_PRIVATE);
						String shouye = preferences.getString(SAVESTRING, "");
						// An empty response body is ignored, so the current screen and the cache
						// stay as they are.
						if (!TextUtils.isEmpty(responseInfo.result)) {
							
							if ("find".equals("shouye")) {
								request_pv();
							}
							
							// An identical response rebuilds nothing, because onCreateView already
							// drew the cached copy. A different one is stored first, then lin is
							// cleared and rebuilt through init_data.
							if (shouye.equals(responseInfo.result)) {
								Log.v("ceshi", "一样");

							} else {
								Log.v("ceshi", "不一样");
								// 存放首页的储存一次数据
								Editor editor = preferences.edit();
								editor.putString(SAVESTRING, responseInfo.result);
								editor.commit();
								lin.removeAllViews();
								init_data(responseInfo.result);
							}
						}
					}
				});
	}

	// POSTs for the visit count. On success the value is cached under "pv" whatever the switch
	// says, but it is displayed only when the switch and the return code are both "0". On failure
	// the cached value goes into PV_num without posting message 3.
	public void request_pv() {
		HttpUtils http = new HttpUtils();
		Log.v("ceshi", "访问量接口地址：" + str_interface
				+ "/Interface/Recodrd/visitCount");
		http.send(HttpMethod.POST,
				str_interface + "/Interface/Recodrd/visitCount",
				new RequestCallBack<String>() {
					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						System.out.println(current + "/" + total);
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(HttpException exception,
							String message) {
						SharedPreferences preferences = mcontext
								.getSharedPreferences("user",
										Context.MODE_PRIVATE);
						PV_num = preferences.getString("pv", "");
						
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Pvbean pvbean = MyParse.parse_pv(responseInfo.result);
						SharedPreferences preferences = mcontext
								.getSharedPreferences("user",
										Context.MODE_PRIVATE);
						String pv = pvbean.getData();
						Editor editor = preferences.edit();
						editor.putString("pv", pv);
						editor.commit();

						if (!TextUtils.isEmpty(strfangwenliang_state)) {
							if (strfangwenliang_state.equals("0")
									&& pvbean.getReturnCode().equals("0")) {
								PV_num = pvbean.getData();
								handler.sendEmptyMessage(3);
							}
						}
					}
				});
	}

	// The list is reset before parsing. A JSONException therefore leaves it empty, sends no
	// message 1, and clears the cached layout so it is not replayed.
	public void init_data(String s) {
		arrayList = new ArrayList<shouyebean>();
		try {
			// 转换json的数据
			arrayList = MyParse.parse_shouye(s);
			strfangwenliang_state = MyParse.parse_fangwenliang_state(s);

			handler.sendEmptyMessage(1);
		} catch (JSONException e) {
			e.printStackTrace();
			preferences.edit().putString(SAVESTRING, "").commit();
		}
	}

	/*
	 * 给URI下载图片进行填充
	 */
	public void load_img(String img_url, ImageView imageView) {
		// The helper combines the base address with the image path, and bitmapUtils then loads the
		// result into the view.
		String startHttp = CheckStartWithHttpUtil.isStartHttp(str_interface,
				img_url);
		bitmapUtils.display(imageView, startHttp);
	}

	/*
	 * 根据每个控件的点击事件跳转到各个界面
	 */
	public void to_intent_web(String url) {
		// Special schemes are matched by substring in a fixed order, and the first match wins; a
		// URL containing "callapp:zhibo" goes to the live screen even if it also contains
		// "callcms". Anything unmatched is opened as a web page.
		Log.i("OTH", "url地址：" + url);
		if (TextUtils.isEmpty(url)) {
			MyLog.i("跳转地址为空");
		} else {
			if (url.contains("callapp:zhibo")) {

				Intent it = new Intent(getActivity(), Zhibo_Activity.class);
				startActivity(it);
			}else if (url.contains("callapp:dianbo")) {

				Intent it = new Intent(getActivity(), Dianbo_Activitys.class);
				startActivity(it);
			}else if (url.contains("Callsm")) {//扫码
				Intent it = new Intent(getActivity(), CaptureActivity.class);
				startActivity(it);
			}
			 else if (url.contains("callcms")) {

				SharedPreferences preferences = getActivity()
						.getSharedPreferences("user",
								Context.MODE_PRIVATE);
				String userid = preferences.getString("id", "");
				String address = preferences.getString("location", "");
				String channelKey = "";
				// channelKey is the text after the first colon, so "callcms:news" gives "news"; a
				// plain "callcms" leaves it empty.
				if (url.contains("callcms:") && url.length() > "callcms:".length()) {
					try {
						channelKey = url.substring(url.indexOf(":") + 1,
								url.length());
					} catch (Exception e) {
						channelKey = "";
				}
				}
				// Opening the CMS screen needs a stored user id; without one, only a login toast
				// is shown.
				if (TextUtils.isEmpty(userid)){
					Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
				} else {
					Intent it = new Intent(getActivity(), MainActivity.class);
					it.putExtra("userid", userid);
					it.putExtra("address", address);
					it.putExtra("channelKey", channelKey);
					startActivity(it);
				}
			} else if (url.contains("calldp:qb")|| url.contains("calldp:dl")) {// 只播放直播
				Intent it = new Intent();
				// url.contains("calldp:qb")新闻点击进入页面自动全屏 ，url.contains("calldp:dl")
				// 新闻点击后进入页面不自动全屏
				// 格式 直播id:直播源:直播截图
					String[] vodData = url.substring(url.indexOf(":") + 1, url.length()).split(":");
					if (vodData != null && vodData.length == 3) {
						it.putExtra("vodData", vodData);
						it.setClass(getActivity(), DianBoNewsActivity.class);
						startActivity(it);
					}
			} else if (url.contains("callQMXB")) {

				// Checks whether the configured area is open before going further.
				isAreaOpened(Myurl.Area_id);

			}else if (url.contains("callapp:WeChatTX")) {// 微信提现

				Intent it = new Intent(getActivity(), WeChatTiXianActivity.class);
				startActivity(it);
			}else if (url.contains("callapp:ZNKJ")){
				startApp();
			}else if (url.contains("callapp:Game")){
				Toast.makeText(getActivity(), "暂未开通此功能，敬请期待...",
						Toast.LENGTH_SHORT).show();
			}  else if (url.contains("callapp:Lision")){
				Toast.makeText(getActivity(), "暂未开通此功能，敬请期待...",
						Toast.LENGTH_SHORT).show();
			}else if (url.startsWith("tel:")) {
				try {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					Uri data = Uri.parse(url);
					intent.setData(data);
					startActivity(intent);
				} catch (Exception e) {
					Log.i("OTH", "返回的拨号格式不对，当前的格式为" + url
							+ ".正确格式为tel:12300000000");
				}
			} else {
				// Adds the app flag and the device uuid once: "list.do?p=1" becomes
				// "list.do?p=1&onapp=yes&uuid=…", and "page.do" becomes
				// "page.do?onapp=yes&uuid=…". URLs that already contain onapp=yes are left
				// unchanged.
				if (!url.contains("onapp=yes")) {
					if (url.contains("?")) {
						url = url + "&onapp=yes&uuid="
								+ GetUUID.getMyUUID(getActivity());
					} else {
						url = url + "?onapp=yes&uuid="
								+ GetUUID.getMyUUID(getActivity());
					}
				}
				Log.i("OTH", "跳转地址：" + url);
				// Any URL containing "home.do" opens the shop web screen; all other URLs open the
				// general web screen.
				if (url.contains("home.do")) {// 商城
					Intent it = new Intent(getActivity(), WebShopActivity.class);
					it.putExtra("url", url);
					startActivity(it);
				} else {
					Intent it = new Intent(getActivity(), WebActivity.class);
					it.putExtra("url", url);
					startActivity(it);
				}

			}

		}
	}
	
	// Requires a stored user id; without one, only a login toast is shown.
	private void startApp() {
		SharedPreferences preferences = getActivity()
				.getSharedPreferences("user",
						Context.MODE_PRIVATE);
		String name = preferences.getString("name", "立即登录");
		String password = preferences.getString("password", "");
		String my_id = preferences.getString("id", "");
		if (TextUtils.isEmpty(my_id)) {
			Toast.makeText(getActivity(), "请先登录",
					Toast.LENGTH_SHORT).show();
		} else {
			try {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putBoolean("isFromApp", true);
				bundle.putString("uid", my_id);
				bundle.putString("userName", name);
				// The password is added only when checkSignatures reports that this app and the
				// external package are signed with the same certificate.
				if (getActivity().getPackageManager().checkSignatures(getActivity().getPackageName(),
						"com.valmelia.p2p") == PackageManager.SIGNATURE_MATCH) {
					bundle.putString("passWord", password);
				}
				// Starts an activity of a separate package by explicit class name. If starting it
				// throws, for example ActivityNotFoundException when that package is not
				// installed, the download screen opens instead.
				intent.setClassName("com.valmelia.p2p", "com.jwkj.activity.LogoActivity");
				intent.putExtras(bundle);
				startActivity(intent);
			} catch (Exception e) {
				Intent it = new Intent(getActivity(),
						Down_yyp2p_Activity.class);
				startActivity(it);
			}
		}
	}

	// 判断当前区域是否开放
	public void isAreaOpened(String areaID) {

		final SharedPreferences preferences = getActivity().getSharedPreferences(
				"user", Context.MODE_PRIVATE);
		String mRedbagIP = preferences.getString("redbagIP", "");

		// Without a stored "redbagIP" nothing is sent and the tap has no visible effect.
		if (!TextUtils.isEmpty(mRedbagIP)) {
			String url = mRedbagIP + Myurl.isShopOpened + areaID;

			HttpUtils httpUtils = new HttpUtils();
			httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
				@Override
				public void onStart() {
					super.onStart();
					// The overlay is shown while the request runs and hidden in both outcomes.
					mPublicDialog.setVisibility(View.VISIBLE);
				}

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					mPublicDialog.setVisibility(View.GONE);
					Toast.makeText(getActivity(), "寻宝功能暂未开放!",
							Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					mPublicDialog.setVisibility(View.GONE);
					// 寻宝活动是否开放获取成功
					String s = responseInfo.result;
					Log.i("JSON", "寻宝活动是否开放获取成功:" + s);
					try {
						JSONObject jsonObject = new JSONObject(s);
						// Missing keys become empty strings, so a response without vnResult takes
						// the message branch and shows vsResultmsg, which may be empty.
						String vnResult = jsonObject.isNull("vnResult")?"":jsonObject.getString("vnResult");
						String vsResultmsg = jsonObject.isNull("vsResultmsg")?"":jsonObject.getString("vsResultmsg");
						
						// "0" means open. Opening the map screen then also needs a non-empty area
						// id, a logged-in user and a non-empty map key, each with its own toast
						// when missing.
						if (vnResult.equals("0")) {
							if (!TextUtils.isEmpty(Myurl.Area_id)) {
								my_id = preferences.getString("id", "");

								if (!TextUtils.isEmpty(my_id)) {
									if (!TextUtils.isEmpty(getResources()
											.getString(R.string.Map_key))) {
										Intent its = new Intent(getActivity(),
												BasicmapActivity.class);
										its.putExtra("userID", my_id);
										its.putExtra("areaID", Myurl.Area_id);
										its.putExtra(
												"mapKey",
												getResources().getString(
														R.string.Map_key));
										startActivity(its);
									} else {
										Toast.makeText(getActivity(),
												"暂未开放此功能，敬请期待...",
												Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(getActivity(), "请先登录",
											Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(getActivity(), "暂无活动，敬请期待!",
										Toast.LENGTH_SHORT).show();
							}// 区域id为空判断
						} else {
							Toast.makeText(getActivity(), vsResultmsg,
									Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						Log.i("JSON", "获取区域是否开放寻宝解析错误");
					}
				}
			});
		}
	}

	// 自定义监听类，为九宫格的viewpager定义的
	private final class AdPageChangeListener implements OnPageChangeListener {
		/**
		 * Page listener for the navigation grid pager: it stores the selected page in the shared
		 * AtomicInteger and moves the focused dot to that page.
		 */
		private AtomicInteger atomicInteger = null;
		private ImageView[] imageViews = null;

		public AdPageChangeListener(ImageView[] dots,

		AtomicInteger pageIndex) {
			atomicInteger = pageIndex;
			imageViews = dots;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			atomicInteger.getAndSet(position);

			int i = 0;
			// Each pass refocuses the selected dot and unfocuses dot i when it differs, so one
			// focused dot remains. This needs a non-null array with an entry at position.
			while (i < imageViews.length) {
				imageViews[position]
						.setBackgroundResource(R.drawable.point_focused);
				if (position != i) {
					imageViews[i]
							.setBackgroundResource(R.drawable.point_unfocused);
				}
				i++;
			}

		}
	}

	// 自定义adapter，为九宫格的viewpager定义的
	private final class AdPageAdapter extends PagerAdapter {
		/**
		 * Pager adapter over the prebuilt grids. A page is inserted at child index 0, and its view
		 * serves as its own key, which isViewFromObject compares by identity.
		 */
		private List<View> views = null;

		public AdPageAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	// Grid adapter for one page of item maps. Each call inflates a new cell without reusing
	// convertView and reads the "title" and "image" keys. The image string goes straight to
	// bitmapUtils, without load_img's base-address helper.
	@SuppressLint("ViewHolder")
	private class MyAdapter extends BaseAdapter {
		List<Map<String, String>> listgrid;

		private MyAdapter(List<Map<String, String>> listgrid) {
			this.listgrid = listgrid;
		}

		@Override
		public int getCount() {
			return listgrid.size();
		}

		@Override
		public Object getItem(int position) {
			return listgrid.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = getActivity().getLayoutInflater().inflate(
					R.layout.grid_view_item, null);
			ImageView getViewLinear = view
					.findViewById(R.id.getViewLinear);
			TextView mTitle = view
					.findViewById(R.id.gridview_text1);
			mTitle.setText(listgrid.get(position).get("title").toString());
			bitmapUtils.display(getViewLinear, listgrid.get(position)
					.get("image").toString());
			return view;
		}

	}

	
	
	// Sends a GET to a fixed address; both callbacks are empty, so neither the response nor an
	// error has any effect.
	public void lookNum () {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.GET, "https://hm.baidu.com/hm.js?YOUR_BAIDU_SITE_ID", new RequestCallBack<String>(){

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				
			}
			
		});
	}
}
