/*
 * Builds a scrollable page of content blocks from a JSON layout that is fetched by POST from the
 * base address passed in as the fragment argument, and shows a weather banner filled by a separate
 * GET. onCreateView first renders any copy cached in the "user" preferences under the SAVESTRING
 * key, then asks for fresh data; request_content stores the reply and redraws only when its text
 * differs from the cache. init_data parses the text into arrayList and posts message 1 to the
 * handler, whose addView walks the blocks in order and calls one create_* builder per control id.
 * A tap on any block ends in to_intent_web, which sends app schemes to activities and other links
 * to a web screen. A "hot" block starts a thread that posts message 1001 every time milliseconds
 * to rotate its title.
 */
package com.valmelia.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.lidroid.xutils.http.client.HttpRequest;
import com.valmelia.activity.CaptureActivity;
import com.valmelia.activity.DianBoNewsActivity;
import com.valmelia.activity.Dianbo_Activitys;
import com.valmelia.activity.Down_yyp2p_Activity;
import com.valmelia.activity.WeChatTiXianActivity;
import com.valmelia.activity.WebActivity;
import com.valmelia.activity.WebShopActivity;
import com.valmelia.activity.Zhibo_Activity;
import com.valmelia.adapter.ViewsLiveListAdapter;
import com.valmelia.adapter.ViewsMyGridViewAdpter;
import com.valmelia.adapter.ViewsMyGridViewClassifyAddTitleAdpter;
import com.valmelia.bean.Pvbean;
import com.valmelia.bean.WeatherInfo;
import com.valmelia.bean.shouyebean;
import com.valmelia.bean.shouyeitembean;
import com.valmelia.news.utils.MyNetUtils;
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

/**
 * 説明：分类控件frragment
 */
@SuppressLint({"ResourceAsColor", "NewApi", "HandlerLeak"})
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ClassifyFragment extends Fragment {
    // Set in onCreateView. Every create_* builder and every response callback uses it to build
    // views or read preferences, so none of them may run before the view is created.
    Context mcontext;
    private BitmapUtils bitmapUtils;
    // Static, so one value is shared by all instances of this class. Each onCreate overwrites it,
    // so every instance's requests and load_img use the base address of the fragment created last.
    public static String str_interface;
    // Parsed blocks in display order. Builders receive an index into this list, and several click
    // listeners look it up again at tap time, so after init_data replaces the list, older
    // listeners resolve against the new blocks.
    ArrayList<shouyebean> arrayList;
    private String my_id;
    private SharedPreferences preferences;
    private RelativeLayout mPublicDialog;
    /*
     * 天气控件
     */
    private LinearLayout mLayoutWeatherBg;// 全屏显示的布局
    private TextView mWeatherNum;//天气的温度
    private TextView mWeatherWhat;//天气情况
    private TextView mWeatherArea;//天气地区
    private TextView mWeatherCansee;// 能见度
    private ImageView mWeather;//天气图标

    private TextView layoutLine;// 天气分界线 分隔地区的分界线
    // Preferences key for the cached layout text. request_content also compares it with "shouye":
    // the visit-count request runs only when this key has that value.
    private final String SAVESTRING = "class";
    // One quarter of the screen width in pixels; for example a width of 1080 gives 270.
    int width_four_img;//屏幕宽度4分之一
    // Horizontal padding, in pixels, around each icon in a single-row navIcon block. It is chosen
    // from the screen width in onCreateView.
    int width_four_img_jian;
    // Default vertical gap in pixels used as the top or bottom margin by most builders.
    int height_jiange = 25;//间隙
    int width_jiange = 25;//左右间隙
    // Milliseconds the hot-title thread sleeps between rotations.
    int time = 4000;
    // Path appended to str_interface for the layout POST in request_content.
    String INTERFACE_SHOUYE = "/MIS/visualization/app/category";//获取首页的接口
    String INTERFACE_PV = "/Interface/Recodrd/Save_vivit.do?uniqeID=";//获取具体方法,任意一个接口
    private static final String INTERFACE = "interface";
    LinearLayout lin;
    // Limits the re-request in addView's error handler to one per load. onRefresh sets it back to
    // true.
    private boolean isFirstLoad = true;//是否是第一次加载
    // Only the first non-empty hot block of a render is built while this is true. Every path that
    // triggers a new render resets it first, because two hot blocks would share the single
    // autoTextView and rotation state.
    private boolean isFirstHot = true;//是否是第一次加载
    LinearLayout LinearLayout1;
    int screenWidth;
    private ViewPager viewPager;// android-support-v4中的滑动组件
    private ArrayList<View> listViews; // Tab页面列表
    private List<String> listDatas;
    private ImageView[] ivPoints;// 小圆点图片的集合
    private int totalPage; // 总的页数
    private int mPageSize = 8; // 每页显示的最大的数量
    private List<View> viewPagerList;// GridView作为一个View对象添加到ViewPager集合中
    private int number = 0;
    private LinearLayout group;
    private Timer timer;
    private ArrayList<View> views;

    // The hot thread keeps looping only while this is true and it is still the thread stored in
    // hotThread.
    private boolean isRunning = true;
    // Identity of the only hot thread that may post rotations. Replacing or clearing it makes the
    // older thread stop after its current sleep. It is volatile so that a write on the main thread
    // is seen by the worker's loop check.
    private volatile Thread hotThread;//当前页面的热点切换线程

    // The base address is stored in the argument bundle under "interface", which onCreate reads
    // back. It survives fragment re-creation because of that.
    public static ClassifyFragment newInstance(String Interface) {
        ClassifyFragment f = new ClassifyFragment();
        Bundle b = new Bundle();
        b.putString("interface", Interface);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any spaces are stripped from the address; for example "ab c" becomes "abc". A missing
        // argument would make contains throw, so callers must use newInstance.
        str_interface = getArguments().getString("interface");
        if (str_interface.contains(" ")) {
            str_interface = str_interface.replace(" ", "");
        }
        isFirstHot = true;
        isFirstLoad = true;
        // The login id is read once here. isAreaOpened and startApp read it again at tap time, so
        // they see logins that happened after creation.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        my_id = preferences.getString("id", "");
        // One loader is shared by load_img, the weather background and the paging grid adapter.
        this.bitmapUtils = new BitmapUtils(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builders use this context. It is assigned before any cached layout is rendered further
        // down.
        mcontext = getActivity();
        View view = inflater.inflate(R.layout.views_fragment_classify, null);
        InitWeatherView(view);
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Raw display width in pixels. It sets the weather banner height and the slider height to
        // half the width; for example 1080 gives 540.
        screenWidth = display.getWidth();
        MyLog.i("频幕宽度screenWidth:" + screenWidth);
        LinearLayout mWeatherLayout = view.findViewById(R.id.layout_weather);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth * 1/2);
        mWeatherLayout.setLayoutParams(params);
        SharedPreferences preferences = mcontext.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Cached layout text from an earlier successful request. If present, it is drawn at once
        // and the network reply only redraws when it differs.
        final String shouye = preferences.getString(SAVESTRING, "");
        // City id for the weather request. With an empty value, the weather call is skipped on
        // first load.
        final String areaWeatherId = preferences.getString("areaWeatherId", "");//获取天气城市id;
        this.mPublicDialog = view.findViewById(R.id.public_pro_relative);
        mPublicDialog.setVisibility(View.GONE);
        lin = view.findViewById(R.id.ll_channel_list);
        swipeLayout = view.findViewById(R.id.swipe_container);
        // A pull to refresh resets both first-load flags so the reply can build the hot block
        // again and the error path may re-request once. The spinner is stopped only by the request
        // callbacks or by the empty-address branch.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (!TextUtils.isEmpty(str_interface)) {
                    isFirstLoad = true;
                    isFirstHot = true;
                    InitWeatherData(areaWeatherId);//获代天气的数据信息
                    request_content();
                } else {
                    swipeLayout.setRefreshing(false);
                }
            }
        });

        swipeLayout.setColorScheme(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);

        screenWidth = display.getWidth();
        Log.v("ceshi", "宽度：" + screenWidth);
        // Its value, width_four_img, is derived from the screen width as a quarter of that width.
        width_four_img = screenWidth / 4;//每个条目占屏幕宽度的4分之一
        // Icon padding buckets: 1080 to 1535 gives 70, 720 to 1079 gives 50, 1536 and up gives
        // 100, anything below 720 gives 30. For example a 1440-wide screen takes the first branch
        // and gets 70.
        if (screenWidth >= 1080 && screenWidth < 1536) {
            width_four_img_jian = 70;
        } else if (screenWidth >= 720 && screenWidth < 1080) {
            width_four_img_jian = 50;
        } else if (screenWidth >= 1536) {
            width_four_img_jian = 100;
        } else {
            width_four_img_jian = 30;
        }
        MyLog.i("获取天气的地区：" + areaWeatherId);
        // The spinner stays on until request_content's success or failure callback clears it.
        if (!swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(true);
        }
        // With a cached layout the page is drawn from cache straight away. Without one, the
        // full-screen progress overlay stays visible until the request finishes.
        if (!TextUtils.isEmpty(shouye)) {
            init_data(shouye);
        } else {
            mPublicDialog.setVisibility(View.VISIBLE);
        }
        // Weather is requested only when a network is reported and a city id is stored. The toast
        // is the only feedback when offline.
        if (MyNetUtils.isConnected(getActivity())) {
            if (!TextUtils.isEmpty(areaWeatherId)) {//天气接口放在子线程中请求
                InitWeatherData(areaWeatherId);//获代天气的数据信息
            }
        } else {
            Toast.makeText(getActivity(), "网络未连接", Toast.LENGTH_SHORT).show();
        }
        // Without a base address no layout request is possible, so the spinner and overlay are
        // cleared here instead of in a callback.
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
        // Clearing the field makes the running hot thread fail its identity checks. It posts
        // nothing more and leaves its loop after the current sleep, so no rotation reaches a
        // destroyed view.
        hotThread = null;
    }

    /***
     * 天气的控件初始化
     * @param view
     */
    public void InitWeatherView(View view) {
        // Looks up the banner's views once. initWeatherData writes into these fields, so this call
        // must come before any weather reply arrives.
        mLayoutWeatherBg = view.findViewById(R.id.layout_weather);
        mWeatherNum = view.findViewById(R.id.weather_number);
        mWeatherWhat = view.findViewById(R.id.weather_what);
        mWeatherArea = view.findViewById(R.id.weather_area);
        mWeatherCansee = view.findViewById(R.id.weather_cansee);
        mWeather = view.findViewById(R.id.weather_image);
        layoutLine = view.findViewById(R.id.layout_line);
    }

    /***
     * 显示初始化天气的数据
     * @param weatherData
     */
    public void initWeatherData(final WeatherInfo weatherData) {
        // Fills the banner from one parsed weather reply. The click listener captures this reply,
        // so the link always belongs to the latest data. The "onapp=yes" flag is joined with "&"
        // if the link already has a query and with "?" otherwise; for example "x?a=1" becomes
        // "x?a=1&onapp=yes".
        mLayoutWeatherBg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(weatherData.getADDURL())) {
                    String url = weatherData.getADDURL();
                    if (url.contains("?")) {
                        url = url + "&onapp=yes";
                    } else {
                        url = url + "?onapp=yes";
                    }
                    Intent it = new Intent(getActivity(), WebActivity.class);
                    it.putExtra("url", url);
                    startActivity(it);
                } else {
                    MyLog.i("没有跳转地址，不跳转");
                }
            }
        });
        // Each field is written only when present, so an empty field keeps the text from the
        // previous reply or the layout.
        if (!TextUtils.isEmpty(weatherData.getTmp())) {
            mWeatherNum.setText(weatherData.getTmp() + "°");
        }
        if (!TextUtils.isEmpty(weatherData.getTxt())) {
            mWeatherWhat.setText(weatherData.getTxt());
        }
        // The divider is shown only when there is a city name to separate.
        if (!TextUtils.isEmpty(weatherData.getCity())) {
            mWeatherArea.setText(weatherData.getCity());
            layoutLine.setVisibility(View.VISIBLE);
        } else {
            layoutLine.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(weatherData.getVis())) {
            mWeatherCansee.setText("能见度：" + weatherData.getVis() + "km");
        }
        // With no picture link, the code picks both the icon and the background. Exact codes are
        // tested before prefix rules, so "104" matches the cloudy case, while a code such as "305"
        // falls to the "3" prefix and gets the rain pair. An empty or unmatched code gets the sun
        // icon with the default background.
        if (TextUtils.isEmpty(weatherData.getPic())) {//如果没有网络图片
            if (!TextUtils.isEmpty(weatherData.getCode())) {
                String code = weatherData.getCode();
                if (code.equals("100")) {//晴
                    mWeather.setImageResource(R.drawable.weather_sun);
                    mLayoutWeatherBg.setBackgroundResource(R.drawable.weather_sun_bg);//晴
                } else if (code.equals("101") || code.equals("102") || code.equals("103") || code.equals("104")) {//104为阴天
                    mWeather.setImageResource(R.drawable.weather_cloudy);
                    mLayoutWeatherBg.setBackgroundResource(R.drawable.weather_cloudy_bg);//多云
                } else if (code.startsWith("2")) {//有风字样
                    mWeather.setImageResource(R.drawable.weather_wind);
                    mLayoutWeatherBg.setBackgroundResource(R.drawable.weather_default_bg);
                } else if (code.startsWith("3")) {//有雨字样
                    mWeather.setImageResource(R.drawable.weather_rain);
                    mLayoutWeatherBg.setBackgroundResource(R.drawable.weather_rain_bg);
                } else if (code.startsWith("4")) {//有雪字样
                    mWeather.setImageResource(R.drawable.weather_snow);
                    mLayoutWeatherBg.setBackgroundResource(R.drawable.weather_snow_bg);
                } else if (code.startsWith("5")) {//雾霾、浮尘
                    mWeather.setImageResource(R.drawable.weather_fog);
                    mLayoutWeatherBg.setBackgroundResource(R.drawable.weather_default_bg);

                } else if (code.equals("900")) {//热
                    mWeather.setImageResource(R.drawable.weather_sun);
                    mLayoutWeatherBg.setBackgroundResource(R.drawable.weather_sun_bg);
                } else if (code.equals("901")) {//冷
                    mWeather.setImageResource(R.drawable.weather_cloudy);
                    mLayoutWeatherBg.setBackgroundResource(R.drawable.weather_default_bg);
                } else if (code.equals("999")) {//未知
                    mWeather.setImageResource(R.drawable.weather_sun);
                    mLayoutWeatherBg.setBackgroundResource(R.drawable.weather_default_bg);
                } else {
                    mWeather.setImageResource(R.drawable.weather_sun);
                    mLayoutWeatherBg.setBackgroundResource(R.drawable.weather_default_bg);
                }
            } else {
                mWeather.setImageResource(R.drawable.weather_sun);
                mLayoutWeatherBg.setBackgroundResource(R.drawable.weather_default_bg);
            }
        } else {//如果有网络图片
            MyLog.i("天气背景图：" + weatherData.getPic());
            // With a picture link, the picture is loaded into the banner layout and the code below
            // only chooses the icon, using the same order as the branch above.
            bitmapUtils.display(mLayoutWeatherBg, weatherData.getPic());
            //添加天气的图标
            if (!TextUtils.isEmpty(weatherData.getCode())) {
                String code = weatherData.getCode();
                if (code.equals("100")) {//晴
                    mWeather.setImageResource(R.drawable.weather_sun);
                } else if (code.equals("101") || code.equals("102") || code.equals("103") || code.equals("104")) {//104为阴天
                    mWeather.setImageResource(R.drawable.weather_cloudy);
                } else if (code.startsWith("2")) {//有风字样
                    mWeather.setImageResource(R.drawable.weather_wind);
                } else if (code.startsWith("3")) {//有雨字样
                    mWeather.setImageResource(R.drawable.weather_rain);
                } else if (code.startsWith("4")) {//有雪字样
                    mWeather.setImageResource(R.drawable.weather_snow);
                } else if (code.startsWith("5")) {//雾霾、浮尘
                    mWeather.setImageResource(R.drawable.weather_fog);
                } else if (code.equals("900")) {//热
                    mWeather.setImageResource(R.drawable.weather_sun);
                } else if (code.equals("901")) {//冷
                    mWeather.setImageResource(R.drawable.weather_cloudy);
                } else if (code.equals("999")) {//未知
                    mWeather.setImageResource(R.drawable.weather_sun);
                } else {
                    mWeather.setImageResource(R.drawable.weather_sun);
                }
            } else {
                mWeather.setImageResource(R.drawable.weather_sun);
            }
        }
    }

    /***
     * 初始化天气的数据信息
     * @param areaWeatherId
     */
    public void InitWeatherData(String areaWeatherId) {
        // Builds the GET address from the configured weather base and the city id. A failure is
        // ignored, and a reply that MyParse cannot turn into a WeatherInfo changes nothing, so the
        // banner keeps its last content in both cases.
        String url = Myurl.WeatherIP + "?city=" + areaWeatherId + "&callback=1&json&_=1500536116115";
        MyLog.i("请求天气的地址：" + url);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String s = responseInfo.result;
                MyLog.i("天气接口数据返回成功：" + s);
                final WeatherInfo weatherInfo = MyParse.getWeatherData(s);
                if (weatherInfo != null) {
                    initWeatherData(weatherInfo);
                }
            }
        });
    }

    /***
     * 创建标题
     * @param lineLayout
     * @param str
     */
    public void create_title_bar(LinearLayout lineLayout, String str) {
        /*5X5 小线 */
        LinearLayout mLinearLayout = new LinearLayout(mcontext);
        // Title row: a 10-pixel-wide accent bar drawn from a drawable, followed by 16sp dark text
        // 40 pixels to its right. The whole row is inset by width_jiange and height_jiange on each
        // side.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(width_jiange, height_jiange, width_jiange, height_jiange);
        mLinearLayout.setLayoutParams(lp);
        mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        lineLayout.addView(mLinearLayout);
        ImageView imageView = new ImageView(mcontext);
        imageView.setBackgroundColor(0x953c45);
        imageView.setBackgroundResource(R.drawable.shouyeimage_bg);
        imageView.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(10, LinearLayout.LayoutParams.MATCH_PARENT);
        lp1.setMargins(2, 8, 0, 8);
        mLinearLayout.addView(imageView, lp1);

        TextView titleText = new TextView(mcontext);
        titleText.setTextColor(0xff333333);
        titleText.setTextSize(16);
        titleText.setText(str);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.setMargins(40, 0, 0, 0);
        mLinearLayout.addView(titleText, lp2);
    }

    private AutoTextView autoTextView;

    /**
     * 热点控件
     *
     * @param lineLayout
     * @param id
     */
    public void create_hot(LinearLayout lineLayout, final int id) {
        /*5X5 小线 */
        LinearLayout mLinearLayout = new LinearLayout(mcontext);
        // Hot row: a red "热点" label followed by an AutoTextView that cycles through the titles of
        // block id. The rotation is set up only when the first item has a title; otherwise the
        // text view is never added to the row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout.setLayoutParams(lp);
        lp.setMargins(width_jiange, height_jiange, width_jiange, 0);
        mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        lineLayout.addView(mLinearLayout);
        ImageView imageView = new ImageView(mcontext);
        imageView.setBackgroundColor(0x953c45);
        imageView.setBackgroundResource(R.drawable.shouyeimage_bg);
        imageView.setPadding(0, 3, 0, 3);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(10, LinearLayout.LayoutParams.MATCH_PARENT);
        lp1.setMargins(2, 8, 0, 8);
        mLinearLayout.addView(imageView, lp1);
        TextView titleText = new TextView(mcontext);
        titleText.setTextColor(Color.RED);
        titleText.setTextSize(16);
        titleText.setText("热点");
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.setMargins(40, 0, 0, 0);
        mLinearLayout.addView(titleText, lp2);
        autoTextView = new AutoTextView(mcontext);
        // Only item 0's title decides whether a rotator is built; later items are shown whatever
        // their titles are.
        if (!TextUtils.isEmpty(arrayList.get(id).getShouyeitembeans().get(0).getTITLE())) {
            this.autoTextView.setText(arrayList.get(id).getShouyeitembeans().get(0).getTITLE());
            LinearLayout.LayoutParams params_auto_text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_auto_text.setMargins(width_jiange, 0, 0, 0);
            autoTextView.setLayoutParams(params_auto_text);
            mLinearLayout.addView(autoTextView);
            // These three fields are the state that handler message 1001 reads. Resetting the
            // index to 0 keeps the text in line with item 0, which was just set above.
            hotTitleCount = arrayList.get(id).getShouyeitembeans().size();
            shouyeitembeans = arrayList.get(id).getShouyeitembeans();
            hotTitleIndex = 0;
            // Assigning a new thread to hotThread retires any thread from an earlier render,
            // because that thread's identity check now fails.
            hotThread = new Thread() {

                @Override
                public void run() {
                    // Each loop sleeps time milliseconds (4000) and then posts 1001. With 3 items,
                    // after 4 posts hotTitleIndex is 4 and the handler shows item 4 % 3 = 1.
                    while (isRunning && hotThread == this) {//页面重建或销毁后旧线程结束
                        //发送消息
                        SystemClock.sleep(time);
                        // The check is repeated after the sleep because the fragment may have
                        // cleared or replaced hotThread during those 4 seconds.
                        if (hotThread == this) {
                            handler.sendEmptyMessage(1001);
                        }
                    }
                }

            };
            hotThread.start();
        }
        autoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same modulo as the handler so the tap opens the link of the title now
                // on screen. The list is looked up again at tap time through arrayList and id.
                to_intent_web(arrayList.get(id).getShouyeitembeans().get(hotTitleIndex % arrayList.get(id).getShouyeitembeans().size()).getURL());
            }
        });
    }

    // Acts only on a thread whose state is RUNNABLE. It pauses the calling thread for 500 ms and
    // then interrupts the target; errors are logged, not rethrown.
    private void destroyThread(Thread thread) {
        try {
            if (thread != null && Thread.State.RUNNABLE == thread.getState()) {
                try {
                    Thread.sleep(500);
                    thread.interrupt();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Log.i("OTH", "中断线程错误");
        }
    }

    // 访问量显示
    TextView PV_RelaText;
    // Value parsed from the layout. "0" makes addView append the visit-count line and lets
    // request_pv update it.
    String strfangwenliang_state = "";
    // Visit-count text shown by handler message 3. It comes from a successful request_pv or, after
    // a failed layout request, from the stored "pv" value.
    String PV_num = "";

    /***
     * 热点接口新增访问量
     * @param lineLayout
     * @param str
     */
    public void create_text(LinearLayout lineLayout, String str) {
        // Appends a centred line with 50 pixels above and 25 below. It starts empty; PV_RelaText
        // is kept so that handler message 3 can fill in the count later.
        RelativeLayout relaLayout = new RelativeLayout(mcontext);
        RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp11.setMargins(0, height_jiange + height_jiange, 0, height_jiange);
        relaLayout.setLayoutParams(lp11);

        PV_RelaText = new TextView(mcontext);
        PV_RelaText.setTextColor(Color.BLACK);
        PV_RelaText.setTextSize(15);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);//内容居中
        relaLayout.addView(PV_RelaText, lp2);

        lineLayout.addView(relaLayout);
    }


    /***
     * 间隔条
     * @param lineLayout
     * @param id
     */
    public void create_space(LinearLayout lineLayout, final int id) {
        // A full-width light-grey strip 20 pixels high with a top gap of height_jiange, used to
        // split blocks.
        RelativeLayout relaLayout = new RelativeLayout(mcontext);
        relaLayout.setBackgroundColor(0xffeaeaea);

        LinearLayout.LayoutParams lp11 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                20);
        lp11.setMargins(0, height_jiange, 0, 0);
        relaLayout.setLayoutParams(lp11);
        lineLayout.addView(relaLayout);
    }


    /**
     * 线路
     *
     * @param lineLayout
     * @param id
     */
    @SuppressLint("ResourceAsColor")
    public void create_line(LinearLayout lineLayout, final int id) {
        // A 3-pixel grey rule at 30% opacity, inset by width_jiange on both sides through the
        // wrapper's padding.
        RelativeLayout relaLayout = new RelativeLayout(mcontext);

        LinearLayout.LayoutParams lp11 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                3);
        relaLayout.setPadding(width_jiange, 0, width_jiange, 0);
        lp11.setMargins(0, height_jiange, 0, 0);

        TextView textView = new TextView(mcontext);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                3);
        textView.setBackgroundColor(Color.GRAY);
        textView.setAlpha(0.3f);

        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        relaLayout.addView(textView, lp2);

        lineLayout.addView(relaLayout, lp11);
    }

    /***
     * 广告轮播
     * @param lineLayout
     * @param id
     */
    public void create_ad_viewpager(LinearLayout lineLayout, final int id) {
        // Slider block: a pager sized to half the screen width, with an 80-pixel bottom bar
        // holding the caption on the left and the page dots on the right.
        final RelativeLayout relativeLayout = new RelativeLayout(mcontext);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth * 1 / 2);
        relativeLayout.setLayoutParams(params2);
        lineLayout.addView(relativeLayout);

        ViewPager viewPager = new ViewPager(mcontext);
        RelativeLayout.LayoutParams params_vp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(params_vp);
        relativeLayout.addView(viewPager);

        RelativeLayout Rel = new RelativeLayout(mcontext);
        RelativeLayout.LayoutParams params_line = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 80);
        params_line.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_line.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.addView(Rel, params_line);

        final TextView tx = new TextView(mcontext);
        tx.setShadowLayer(1, 3, 3, Color.BLACK);
        tx.setTextColor(Color.WHITE);
        tx.setMaxLines(1);
        tx.setPadding(20, 0, 0, 0);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params6.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params6.addRule(RelativeLayout.CENTER_VERTICAL);

        params6.setMargins(width_jiange, 0, 10, 0);
        Rel.addView(tx, params6);

        RelativeLayout.LayoutParams params_rela = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final RelativeLayout relativeLayout2 = new RelativeLayout(mcontext);
        params_rela.addRule(RelativeLayout.CENTER_IN_PARENT);
        Rel.addView(relativeLayout2, params_rela);

        final LinearLayout lin_dots = new LinearLayout(mcontext);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params4.setMargins(width_jiange, 30, 30, 0);
        params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params_rela.addRule(RelativeLayout.CENTER_IN_PARENT);

        relativeLayout2.addView(lin_dots, params4);

        // Three parallel arrays of images, captions and links share indexes. String concatenation
        // turns a null field into the text "null" instead of leaving null.
        final String img_str[] = new String[arrayList.get(id).getShouyeitembeans().size()];
        final List<String> string_list = new ArrayList<>();
        final List<String> string_url = new ArrayList<>();
        for (int i = 0; i < arrayList.get(id).getShouyeitembeans().size(); i++) {
            img_str[i] = arrayList.get(id).getShouyeitembeans().get(i).getIMG() + "";
            string_list.add(arrayList.get(id).getShouyeitembeans().get(i).getTITLE() + "");
            string_url.add(arrayList.get(id).getShouyeitembeans().get(i).getURL() + "");
        }
        try {
            // An empty block gets only the empty frame. The surrounding catch swallows any
            // exception, so a failure leaves the frame as far as it was built.
            if (arrayList.get(id).getShouyeitembeans().size() != 0) {
                tx.setText(string_list.get(0) + "");
                AdViewpagerUtil adViewpagerUtil = new AdViewpagerUtil(mcontext, viewPager, lin_dots, 5, 0, img_str);
                adViewpagerUtil.initVps();
                adViewpagerUtil.setOnAdItemClickListener(new AdViewpagerUtil.OnAdItemClickListener() {
                    @Override
                    public void onItemClick(View v, int flag) {
                        to_intent_web(string_url.get(flag).toString());
                    }
                });
                adViewpagerUtil.setOnAdPageChangeListener(new AdViewpagerUtil.OnAdPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Pager positions are mapped to caption indexes by subtracting 1 after
                        // clamping 0 up to 1 and length + 1 down to length. For example, with 3
                        // images position 4 shows caption 2 and position 0 shows caption 0.
                        if (position == 0) {
                            position = 1;
                        }
                        if (position == img_str.length + 1) {
                            position = img_str.length;
                        }
                        tx.setText(string_list.get(position - 1) + "");
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });

            }
        } catch (Exception e) {
        }
    }

    // Paged icon menu with up to 8 items per page in 4 columns, used for navIcon blocks of more
    // than 5 items. Items without a title are dropped first, and page dots appear only when more
    // than 8 items remain.
    public void create_menu_viewpager(LinearLayout lineLayout, final int id, int width_four_img_jian) {
        ArrayList<shouyeitembean> arrayListRemoveNoTitle = new ArrayList<>();
        List<View> list = new ArrayList<View>();

        int result = 0;
        AtomicInteger atomicInteger = new AtomicInteger(0);
        ImageView[] ivPoints = null;

        LinearLayout linearLayout_vp_gd = new LinearLayout(mcontext);
        linearLayout_vp_gd.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout.LayoutParams params_rela = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout_vp_gd.setGravity(Gravity.CENTER);
        linearLayout_vp_gd.setOrientation(LinearLayout.VERTICAL);
        linearLayout_vp_gd.setLayoutParams(params_rela);
        lineLayout.addView(linearLayout_vp_gd);

        LinearLayout linlayoutpoint = new LinearLayout(mcontext);
        linlayoutpoint.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams params_lin2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_lin2.setMargins(width_jiange, width_jiange / 3, width_jiange, 0);
        linlayoutpoint.setOrientation(LinearLayout.HORIZONTAL);
        linlayoutpoint.setLayoutParams(params_lin2);


        LinearLayout linlayoutGroup = new LinearLayout(mcontext);
        linlayoutGroup.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params_lin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_lin.setMargins(0, 0, 0, 0);
        linlayoutGroup.setOrientation(LinearLayout.VERTICAL);
        linlayoutGroup.setLayoutParams(params_lin);

        //初始化ViewPager
        WrapContentHeightViewPager adViewPager = new WrapContentHeightViewPager(getActivity());
        // WrapContentHeightViewPager lets the pager take the height of its grid content inside the
        // scrolling column.
        linlayoutGroup.addView(adViewPager);

        Map<String, String> mapView;
        List<Map<String, String>> gridlist;
        ArrayList<Map<String, String>> itemList = new ArrayList<Map<String, String>>();
        if (arrayList.get(id) != null) {
            for (int j = 0; j < arrayList.get(id).getShouyeitembeans().size(); j++) {
                if (!TextUtils.isEmpty(arrayList.get(id).getShouyeitembeans().get(j).getTITLE())) {
                    arrayListRemoveNoTitle.add(arrayList.get(id).getShouyeitembeans().get(j));
                }
            }
            for (int i = 0; i < arrayListRemoveNoTitle.size(); i++) {
                mapView = new HashMap<String, String>();
                mapView.put("image", arrayListRemoveNoTitle.get(i).getIMG());
                mapView.put("title", arrayListRemoveNoTitle.get(i).getTITLE());
                mapView.put("url", arrayListRemoveNoTitle.get(i).getURL());
                itemList.add(mapView);
            }
        }

        System.out.println("getGridView" + itemList.size());
        boolean morePages = true;
        // Paging loop: result moves in steps of 8 and marks the end of the page being built. With
        // 10 items, step 8 makes a full page from items 0 to 7; step 16 fails the first test, and
        // since 16 minus 10 is 6 (at most 8) it makes a last page from items 8 to 9 and stops.
        // With exactly 8 items, the first step already goes to the last-page branch.
        while (morePages) {
            result += 8;
            System.out.println("result" + result);
            // Full pages are made only when more items remain after this one. With no items at
            // all, the else-if below still adds one empty page, because 8 minus 0 is 8.
            if (itemList.size() != 0 && result < itemList.size()) {
                System.out.println("result" + "+kkkkkkkkkk" + result);
                MyGridView gridView = new MyGridView(getActivity());
                gridView.setPadding(25, 0, 25, 0);
                gridView.setSelector(R.drawable.x1);
                gridView.setNumColumns(4);
                gridlist = new ArrayList<Map<String, String>>();
                for (int i = result - 8; i < result; i++) {
                    gridlist.add(itemList.get(i));
                }
                MyAdapter ada = new MyAdapter(gridlist);
                gridView.setAdapter(ada);
                list.add(gridView);

            } else if (result - itemList.size() <= 8) {
                // Last page: this branch takes whatever is left from result minus 8 up to the end,
                // which is 1 to 8 items.
                gridlist = new ArrayList<Map<String, String>>();
                for (int i = result - 8; i < itemList.size(); i++) {
                    gridlist.add(itemList.get(i));
                }
                MyGridView gridView = new MyGridView(getActivity());
                gridView.setPadding(25, 0, 25, 0);
                gridView.setSelector(R.drawable.x1);
                gridView.setNumColumns(4);
                MyAdapter ada = new MyAdapter(gridlist);
                gridView.setAdapter(ada);
                list.add(gridView);
                morePages = false;
            } else {
                morePages = false;
            }
        }
        // --判断分页
        if (itemList == null || itemList.size() > 8) {
            // --初始化焦点图片
            System.out.println("initCirclePoint()");
            // One dot per page, with the first one focused. When there are 8 items or fewer,
            // ivPoints stays null and no dot row is added.
            ivPoints = new ImageView[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(12, 12);
                layoutParams.setMargins(5, 0, 5, 0);
                imageView.setLayoutParams(layoutParams);
                ivPoints[i] = imageView;
                if (i == 0) {
                    ivPoints[i].setBackgroundResource(R.drawable.point_focused);
                } else {
                    ivPoints[i].setBackgroundResource(R.drawable.point_unfocused);
                }
                linlayoutpoint.addView(ivPoints[i]);
            }
        }

        // The pages are prebuilt grids, so the adapter only attaches and detaches them.
        AdPageAdapter adapter = new AdPageAdapter(list);
        adViewPager.setOffscreenPageLimit(list.size() / 8);
        adViewPager.setAdapter(adapter);
        // The listener receives this block's own dots and page counter, so several paged menus on
        // one screen do not share state.
        adViewPager.setOnPageChangeListener(new AdPageChangeListener(ivPoints, atomicInteger));
        LinearLayout.LayoutParams params_lin_pager = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adViewPager.setLayoutParams(params_lin_pager);

        // 为每个条目设置监听器
        for (int i = 0; i < list.size(); i++) {
            // The tap reads the map back from the tapped grid's adapter, so the link always
            // belongs to the item on the visible page.
            GridView view = (GridView) list.get(i);
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    Map<String, String> item = (Map<String, String>) parent.getItemAtPosition(position);
                    to_intent_web("" + item.get("url").toString());
                }
            });
        }
        linearLayout_vp_gd.addView(linlayoutGroup);
        // The dot row is added below the pager under the same rule that created the dots.
        if (itemList == null || itemList.size() > 8) {
            linearLayout_vp_gd.addView(linlayoutpoint);
        }
    }

    /**
     * 频道分类界面第一个模块(类似于网格，一行最多五个图片)
     *
     * @param lineLayout
     */
    public void create_menu_vp_gd(LinearLayout lineLayout, final int id, int width_four_img_jian) {
        /***
         *  第一个gridview4个条目产生的横线line
         *  */
        LinearLayout linearLayout_vp_gd = new LinearLayout(mcontext);
        // Single-row menu: every item gets weight 1 with zero width, so items share the width
        // equally. For example 4 items get a quarter each, and the icon is narrowed by
        // width_four_img_jian padding on both sides.
        linearLayout_vp_gd.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params_rela = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_rela.setMargins(width_jiange, height_jiange, width_jiange, 0);
        linearLayout_vp_gd.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout_vp_gd.setLayoutParams(params_rela);

        for (int i = 0; i < arrayList.get(id).getShouyeitembeans().size(); i++) {
            final LinearLayout layout = new LinearLayout(mcontext);
            // Only items with a link get a tag and a click listener. The link is kept in the tag
            // so that the listener does not depend on the loop index.
            if (!TextUtils.isEmpty(arrayList.get(id).getShouyeitembeans().get(i).getURL())) {
                layout.setTag(arrayList.get(id).getShouyeitembeans().get(i).getURL() + "");
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        to_intent_web(layout.getTag() + "");
                    }
                });
            }
            layout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            layout.setLayoutParams(params);
            layout.setGravity(Gravity.CENTER);
            ImageView imageView = new ImageView(mcontext);
            LinearLayout.LayoutParams param_img = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(param_img);
            // Images are loaded through load_img, so paths are passed through
            // CheckStartWithHttpUtil with the base address first.
            imageView.setPadding(width_four_img_jian, 10, width_four_img_jian, 10);
            load_img(arrayList.get(id).getShouyeitembeans().get(i).getIMG(), imageView);
            layout.addView(imageView);

            TextView textView = new TextView(mcontext);
            LinearLayout.LayoutParams param_txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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


    /**
     * 网格
     *
     * @param lineLayout
     * @param mid
     * @param num
     */
    public void create_gd(LinearLayout lineLayout, final int mid, int num) {
        // The grid is sized by MyGridView inside the scrolling column. The block index becomes the
        // view id, and the grid is not focusable so it does not take focus from the scroll
        // container.
        MyGridView gridView = new MyGridView(mcontext);
        gridView.setNumColumns(num);
        gridView.setId(mid);
        gridView.setSelector(R.color.transparent);
        gridView.setFocusable(false);
        gridView.setFocusableInTouchMode(false);
        // The adapter gets the block's full, unfiltered item list.
        ViewsMyGridViewAdpter gridViewAdpter = new ViewsMyGridViewAdpter(mcontext, arrayList.get(mid).getShouyeitembeans());
        gridView.setAdapter(gridViewAdpter);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params1.setMargins(width_jiange, height_jiange, width_jiange, 0);
        gridView.setLayoutParams(params1);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position indexes the unfiltered item list, which matches the adapter given
                // above.
                to_intent_web(arrayList.get(mid).getShouyeitembeans().get(position).getURL() + "");
            }
        });
        lineLayout.addView(gridView);
    }

    /**
     * 网格(带标题)
     *
     * @param lineLayout
     * @param mid
     * @param num
     */
    public void create_gd_addTitle(LinearLayout lineLayout, final int mid, int num) {
        // Titled grid: items without a title are dropped first. The same filtered list feeds both
        // the adapter and the click handler, so positions match. For example, with items A,
        // untitled B and C, tapping position 1 opens C.
        final List<shouyeitembean> arrayListRemoveNoTitle = new ArrayList<>();
        if (arrayList.get(mid).getShouyeitembeans() != null && arrayList.get(mid).getShouyeitembeans().size() > 0) {
            for (int j = 0; j < arrayList.get(mid).getShouyeitembeans().size(); j++) {
                if (!TextUtils.isEmpty(arrayList.get(mid).getShouyeitembeans().get(j).getTITLE())) {
                    arrayListRemoveNoTitle.add(arrayList.get(mid).getShouyeitembeans().get(j));
                }
            }
        }
        MyGridView gridView = new MyGridView(mcontext);
        gridView.setNumColumns(num);
        gridView.setId(mid);
        gridView.setSelector(R.color.transparent);
        gridView.setFocusable(false);
        gridView.setFocusableInTouchMode(false);
        ViewsMyGridViewClassifyAddTitleAdpter gridViewAdpter = new ViewsMyGridViewClassifyAddTitleAdpter(mcontext, arrayListRemoveNoTitle);
        gridView.setAdapter(gridViewAdpter);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params1.setMargins(0, 0, 0, 0);
        gridView.setLayoutParams(params1);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                to_intent_web(arrayListRemoveNoTitle.get(position).getURL() + "");
            }
        });
        lineLayout.addView(gridView);
    }

    /**
     * 新闻类
     *
     * @param lineLayout
     * @param mid
     */
    public void create_list_news(LinearLayout lineLayout, final int mid) {
        // News list for one block. The adapter shows the block's items in order and each row is
        // separated by a 1-pixel divider.
        MyListView listview = new MyListView(mcontext);
        listview.setId(mid);
        listview.setDivider(mcontext.getResources().getDrawable(R.color.qianhui));
        listview.setDividerHeight(1);
        listview.setFocusable(false);
        listview.setFocusableInTouchMode(false);
        listview.setBackgroundColor(Color.WHITE);
        ViewsLiveListAdapter liveListAdapter = new ViewsLiveListAdapter(arrayList.get(mid).getShouyeitembeans(), mcontext);
        listview.setAdapter(liveListAdapter);
        LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params11.setMargins(width_jiange, height_jiange, width_jiange, 0);
        listview.setLayoutParams(params11);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position indexes the block's unfiltered items, the same list the adapter
                // received.
                to_intent_web(arrayList.get(mid).getShouyeitembeans().get(position).getURL() + "");
            }
        });
        lineLayout.addView(listview);
    }

    /**
     * 一个条目广告图片占上
     *
     * @param lineLayout
     * @param id
     */
    public void create_img(LinearLayout lineLayout, final int id) {
        // Full-width banner image that keeps its aspect ratio through adjustViewBounds. Only item
        // 0 of the block is used for both the image and the link.
        ImageView img = new ImageView(mcontext);
        img.setId(id);
        img.setAdjustViewBounds(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(width_jiange, height_jiange, width_jiange, 0);
        img.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                to_intent_web(arrayList.get(id).getShouyeitembeans().get(0).getURL() + "");
            }
        });
        load_img(arrayList.get(id).getShouyeitembeans().get(0).getIMG(), img);
        img.setLayoutParams(params);
        lineLayout.addView(img);
    }

    /**
     * 错误
     *
     * @param lineLayout
     */
    public void create_error(LinearLayout lineLayout) {
        // Black full-size placeholder added when there are no blocks to show.
        RelativeLayout relativeLayout_error = new RelativeLayout(mcontext);
        relativeLayout_error.setBackgroundResource(R.color.black);
        RelativeLayout.LayoutParams params_rela = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params_rela.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativeLayout_error.setGravity(Gravity.CENTER_VERTICAL);
        relativeLayout_error.setLayoutParams(params_rela);
        lineLayout.addView(relativeLayout_error);
    }


    private int hotTitleIndex = 0;

    /**
     * 添加布局
     *
     * @param lineLayout
     */
    private void addView(LinearLayout lineLayout) {
        // Dispatches each block by its control id, in list order. Blocks with an empty id or an
        // unknown id produce nothing.
        if (arrayList.size() == 0 || arrayList == null) {
            create_error(lineLayout);
        } else {
            /**
             * 构建数据
             */
            for (int i = 0; i < arrayList.size(); i++) {
                int id = i;
                // The try sits inside the loop, so one failing block does not stop the blocks
                // after it.
                if (!TextUtils.isEmpty(arrayList.get(i).getControlId())) {
                    try {
                        if (arrayList.get(i).getControlId().equals("slider")) {//幻灯
                            create_ad_viewpager(lineLayout, id);
                        } else if (arrayList.get(i).getControlId().equals("hot")) {//热点
                            // A hot block with no items is skipped. Only the first usable hot
                            // block is built per render, because isFirstHot is cleared right
                            // after.
                            if (arrayList.get(i).getShouyeitembeans() == null || arrayList.get(i).getShouyeitembeans().size() < 1) {
                                continue;
                            } else if (isFirstHot) {
                                create_hot(lineLayout, id);
                                isFirstHot = false;
                            }
                        } else if (arrayList.get(i).getControlId().equals("navIcon")) {//小条目控件
                            // navIcon blocks with up to 5 items become one equal-width row; larger
                            // ones become the paged 4-column menu.
                            if ((arrayList.get(i).getShouyeitembeans().size()) <= 5) {
                                create_menu_vp_gd(lineLayout, id, width_four_img_jian);
                            } else {
                                create_menu_viewpager(lineLayout, id, width_four_img_jian);
                            }
                        } else if (arrayList.get(i).getControlId().equals("space")) {//间隔控件
                            create_space(lineLayout, id);
                        } else if (arrayList.get(i).getControlId().equals("line")) {//线
                            create_line(lineLayout, id);
                        } else if (arrayList.get(i).getControlId().equals("title")) {//标题
                            // A title block takes its text from item 0, so a title block with no
                            // items throws and goes to the catch below.
                            create_title_bar(lineLayout, arrayList.get(i).getShouyeitembeans().get(0).getTITLE());
                        } else if (arrayList.get(i).getControlId().equals("articleList")) {//新闻列表
                            create_list_news(lineLayout, id);
                        } else if (arrayList.get(i).getControlId().equals("threeColumnAd")) { //三列广告
                            // Two- and three-column ads choose the titled grid when item 0 has a
                            // title; blocks with no items are skipped.
                            if (arrayList.get(i).getShouyeitembeans() != null && arrayList.get(i).getShouyeitembeans().size() > 0) {
                                if (TextUtils.isEmpty(arrayList.get(i).getShouyeitembeans().get(0).getTITLE())) {
                                    create_gd(lineLayout, id, 3);
                                } else {
                                    create_gd_addTitle(lineLayout, id, 3);
                                }
                            }
                        } else if (arrayList.get(i).getControlId().equals("oneColumnAd")) {//一列广告
                            create_img(lineLayout, id);
                        } else if (arrayList.get(i).getControlId().equals("twoColumnAd")) {// 2列广告
                            if (arrayList.get(i).getShouyeitembeans() != null && arrayList.get(i).getShouyeitembeans().size() > 0) {
                                if (TextUtils.isEmpty(arrayList.get(i).getShouyeitembeans().get(0).getTITLE())) {
                                    create_gd(lineLayout, id, 2);
                                } else {
                                    create_gd_addTitle(lineLayout, id, 2);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // On any build error the cached layout is erased so it is not drawn again,
                        // and hot is allowed once more. A fresh request is sent at most once per
                        // load, since isFirstLoad is cleared here and set again only by onRefresh.
                        SharedPreferences preferences = mcontext.getSharedPreferences("user", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString(SAVESTRING, "");
                        editor.commit();
                        isFirstHot = true;
                        if (isFirstLoad) {
                            request_content();
                            isFirstLoad = false;
                        }
                    }
                }
            }
            // The visit-count line is always added after all blocks, and only when the layout's
            // flag is "0".
            if (!TextUtils.isEmpty(this.strfangwenliang_state) && this.strfangwenliang_state.equals("0")) {
                create_text(lineLayout, strfangwenliang_state);
            }
        }
    }

    private SwipeRefreshLayout swipeLayout;

    /**
     * 请求接口数据
     */
    public void request_content() {
        // POSTs with no body to base plus INTERFACE_SHOUYE. Both callbacks stop the spinner and
        // hide the overlay.
        Log.v("ceshi", str_interface + INTERFACE_SHOUYE);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, str_interface + INTERFACE_SHOUYE, new RequestCallBack<String>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                System.out.println(current + "/" + total);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Log.v("ceshi", "哟西失败");
                // On failure the page keeps whatever was drawn. The last stored "pv" value is
                // loaded and message 3 shows it if the count line exists.
                swipeLayout.setRefreshing(false);
                SharedPreferences preferences = mcontext.getSharedPreferences("user", Context.MODE_PRIVATE);
                PV_num = preferences.getString("pv", "");
                handler.sendEmptyMessage(3);
                mPublicDialog.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                swipeLayout.setRefreshing(false);
                Log.v("ceshi", "成功：" + responseInfo.result);
                mPublicDialog.setVisibility(View.GONE);
                SharedPreferences preferences = mcontext.getSharedPreferences("user", Context.MODE_PRIVATE);
                String shouye = preferences.getString(SAVESTRING, "");
                // An empty reply leaves the page and cache as they are.
                if (!TextUtils.isEmpty(responseInfo.result)) {
                    // The visit-count request is sent only when the cache key is "shouye".
                    if (SAVESTRING.equals("shouye")) {
                        request_pv();
                    }
                    // An identical reply skips the redraw so the current views, including a
                    // running hot rotation, stay in place.
                    if (shouye.equals(responseInfo.result)) {
                        Log.v("ceshi", "一样");
                    } else {
                        Log.v("ceshi", "不一样");
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString(SAVESTRING, responseInfo.result);
                        editor.commit();
                        // A changed reply is cached first, and then the old views are removed and
                        // isFirstHot is reset before init_data schedules a fresh build.
                        lin.removeAllViews();
                        isFirstHot = true;
                        init_data(responseInfo.result);
                    }
                }
            }
        });
    }


    /**
     * 首页pv，访问量接口
     */
    public void request_pv() {
        // POSTs to base plus the visit-count path. On failure, the last stored count is loaded
        // into PV_num without being shown.
        HttpUtils http = new HttpUtils();
        Log.v("ceshi", "访问量接口地址：" + str_interface + "/Interface/Recodrd/visitCount");
        http.send(HttpRequest.HttpMethod.POST, str_interface + "/Interface/Recodrd/visitCount", new RequestCallBack<String>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                System.out.println(current + "/" + total);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                SharedPreferences preferences = mcontext.getSharedPreferences("user", Context.MODE_PRIVATE);
                PV_num = preferences.getString("pv", "");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The returned data is stored as "pv" on every success, even when it is not shown.
                // It is displayed only when the layout flag is "0" and the reply's return code is
                // "0".
                Pvbean pvbean = MyParse.parse_pv(responseInfo.result);
                SharedPreferences preferences = mcontext.getSharedPreferences("user", Context.MODE_PRIVATE);
                String pv = pvbean.getData();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("pv", pv);
                editor.commit();
                if (!TextUtils.isEmpty(strfangwenliang_state) && strfangwenliang_state.equals("0")) {
                    if (pvbean.getReturnCode().equals("0")) {
                        PV_num = pvbean.getData();
                        handler.sendEmptyMessage(3);
                    }
                }
            }
        });
    }


    /**
     * 首页数据
     *
     * @param data
     */
    public void init_data(String data) {
        // Parses the layout text and asks the handler to build it, so building runs on the
        // handler's looper after this call returns.
        arrayList = new ArrayList<shouyebean>();
        try {
            arrayList = MyParse.parse_shouye(data);
            strfangwenliang_state = MyParse.parse_fangwenliang_state(data);
            handler.sendEmptyMessage(1);
        } catch (JSONException e) {
            // On a parse error the cached text is cleared so it is not parsed again. arrayList is
            // left as the empty list made above, and no build message is sent.
            e.printStackTrace();
            preferences.edit().putString(SAVESTRING, "").commit();
        }
    }


    /**
     * 加载图片
     * linear 背景  imageView 加载的控件
     */
    public void load_img(String img_url, ImageView imageView) {
        // Image paths are passed through CheckStartWithHttpUtil together with the base address
        // before loading, so every builder treats paths the same way.
        img_url = CheckStartWithHttpUtil.isStartHttp(str_interface, img_url);
        bitmapUtils.display(imageView, img_url);
    }


    /***
     * 跳转链接方法(callapp www.)
     * */
    public void to_intent_web(String url) {
        // Routes a link by case-sensitive substring tests in a fixed order, so the first match
        // wins. For example a link containing both "callapp:zhibo" and "tel:" opens the live
        // screen.
        Log.i("OTH", "url地址：" + url);
        if (TextUtils.isEmpty(url)) {
            MyLog.i("跳转地址为空");
        } else {
            if (url.contains("callapp:zhibo")) {
                Intent it = new Intent(getActivity(), Zhibo_Activity.class);
                startActivity(it);
            } else if (url.contains("callapp:dianbo")) {
                Intent it = new Intent(getActivity(), Dianbo_Activitys.class);
                startActivity(it);
            } else if (url.contains("Callsm")) {
                Intent it = new Intent(getActivity(), CaptureActivity.class);
                startActivity(it);
            } else if (url.contains("callcms")) {
                final SharedPreferences preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                String userid = preferences.getString("id", "");
                String address = preferences.getString("location", "");
                String channelKey = "";
                // The channel key is everything after the first colon; for example "callcms:abc"
                // gives "abc", and a bare "callcms" gives an empty key. A missing login id shows a
                // toast instead of opening the screen.
                if (url.contains("callcms:") && url.length() > "callcms:".length()) {
                    try {
                        channelKey = url.substring(url.indexOf(":") + 1, url.length());
                    } catch (Exception e) {
                    }
                }
                if (TextUtils.isEmpty(userid)) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    Intent it = new Intent(getActivity(), MainActivity.class);
                    it.putExtra("userid", userid);
                    it.putExtra("address", address);
                    it.putExtra("channelKey", channelKey);
                    startActivity(it);
                }
            } else if (url.contains("calldp:qb") || url.contains("calldp:dl")) {
                Intent it = new Intent();
                // The text after the first colon is split on colons and must give exactly 3 parts;
                // for example "calldp:qb:x:y" gives ["qb", "x", "y"]. Any other count does
                // nothing.
                String vodData[] = url.substring(url.indexOf(":") + 1, url.length()).split(":");
                if (vodData != null && vodData.length == 3) {
                    it.putExtra("vodData", vodData);
                    it.setClass(getActivity(), DianBoNewsActivity.class);
                    startActivity(it);
                }
            } else if (url.contains("callQMXB")) {
                // The area id comes from Myurl, not from the link.
                isAreaOpened(Myurl.Area_id);
            } else if (url.contains("callapp:WeChatTX")) {
                Intent it = new Intent(getActivity(), WeChatTiXianActivity.class);
                startActivity(it);
            } else if (url.contains("callapp:ZNKJ")) {//智能硬件
                startApp();
            } else if (url.contains("callapp:Game")) {
                Toast.makeText(getActivity(), "暂未开通此功能，敬请期待...", Toast.LENGTH_SHORT).show();
            } else if (url.contains("callapp:Lision")) {
                Toast.makeText(getActivity(), "暂未开通此功能，敬请期待...", Toast.LENGTH_SHORT).show();
            } else {
                // Only links starting with "tel:" open the dialer, and an error while parsing or
                // starting it is only logged.
                if (url.startsWith("tel:")) {//打电话
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse(url); //电话号码
                        intent.setData(data);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.i("OTH", "返回的拨号格式不对，当前的格式为" + url + ".正确格式为tel:15022222222");
                    }
                } else {
                    // Other links get "onapp=yes" and the device id from GetUUID unless the flag
                    // is already there. For example "a.html" becomes "a.html?onapp=yes&uuid=" plus
                    // the id.
                    if (!url.contains("onapp=yes")) {
                        if (url.contains("?")) {
                            url = url + "&onapp=yes&uuid=" + GetUUID.getMyUUID(getActivity());
                        } else {
                            url = url + "?onapp=yes&uuid=" + GetUUID.getMyUUID(getActivity());
                        }
                    }
                    Log.i("OTH", "跳转地址：" + url);
                    // Links containing "home.do" open the shop web screen; everything else opens
                    // the general web screen.
                    if (url.contains("home.do")) {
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
    }

    /***
     * 跳转到源圆
     */
    private void startApp() {
        SharedPreferences preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Name defaults to the text "立即登录" when none is stored. A missing login id stops here with
        // a toast.
        final String name = preferences.getString("name", "立即登录");
        final String password = preferences.getString("password", "");
        String my_id = preferences.getString("id", "");
        if (TextUtils.isEmpty(my_id)) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            try {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromApp", true);
                bundle.putString("uid", my_id);
                bundle.putString("userName", name);
                // The stored password is added to the extras only when the package manager reports
                // matching signatures between this app and "com.valmelia.p2p".
                if (getActivity().getPackageManager().checkSignatures(getActivity().getPackageName(),
                        "com.valmelia.p2p") == PackageManager.SIGNATURE_MATCH) {
                    bundle.putString("passWord", password);
                }
                // The target activity is named explicitly. If starting it throws, for example
                // ActivityNotFoundException when the package is absent, the catch opens the
                // download screen instead.
                intent.setClassName("com.valmelia.p2p", "com.jwkj.activity.LogoActivity");
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (Exception e) {
                Intent it = new Intent(getActivity(), Down_yyp2p_Activity.class);
                startActivity(it);
            }
        }
    }

    /***
     * 判断当前区域是否开启寻宝
     * @param areaId
     */
    public void isAreaOpened(final String areaId) {
        // Nothing happens unless a "redbagIP" base is stored. The overlay is shown from the
        // request's start until either callback.
        final SharedPreferences preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        String mRedbagIP = preferences.getString("redbagIP", "");
        if (!TextUtils.isEmpty(mRedbagIP)) {
            String url = mRedbagIP + Myurl.isShopOpened + areaId;
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                @Override
                public void onStart() {
                    super.onStart();
                    mPublicDialog.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    mPublicDialog.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "寻宝功能暂未开放!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    mPublicDialog.setVisibility(View.GONE);
                    String s = responseInfo.result;
                    Log.i("JSON", "寻宝活动是否开放获取成功:" + s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Missing fields become empty strings, so an absent vnResult fails the "0"
                        // test and the toast shows the message text, which may be empty.
                        String vnResult = jsonObject.isNull("vnResult") ? "" : jsonObject.getString("vnResult");//返回结果编码
                        String vsResultmsg = jsonObject.isNull("vsResultmsg") ? "" : jsonObject.getString("vsResultmsg");//返回结果信息
                        // A result of "0" opens the map only when an area id, a login id and a
                        // non-empty map key string resource are all present. Each missing piece
                        // shows its own toast.
                        if (vnResult.equals("0")) {
                            if (!TextUtils.isEmpty(Myurl.Area_id)) {
                                my_id = preferences.getString("id", "");
                                if (!TextUtils.isEmpty(my_id)) {
                                    if (!TextUtils.isEmpty(getResources().getString(R.string.Map_key))) {
                                        Intent its = new Intent(getActivity(), BasicmapActivity.class);
                                        its.putExtra("userID", my_id);
                                        its.putExtra("areaID", Myurl.Area_id);
                                        its.putExtra("mapKey", getResources().getString(R.string.Map_key));
                                        startActivity(its);
                                    } else {
                                        Toast.makeText(getActivity(), "暂未开放此功能，敬请期待...", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "暂无活动，敬请期待!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), vsResultmsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Log.i("JSON", "获取区域是否开放寻宝解析错误");
                    }
                }
            });
        }
    }

    /***
     * 请求统计脚本
     */
    public void lookNum() {
        HttpUtils httpUtils = new HttpUtils();
        // Sends a GET whose outcome is ignored in both callbacks; nothing on screen depends on it.
        httpUtils.send(HttpRequest.HttpMethod.GET, "https://hm.baidu.com/hm.js?YOUR_SITE_ID", new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            }
        });
    }

    // Pager adapter over a fixed list of prebuilt page views. instantiateItem adds the view and
    // returns that same view as the key, so isViewFromObject is an identity test, and destroyItem
    // removes the view so it can be added again later.
    private final class AdPageAdapter extends PagerAdapter {
        private List<View> views = null;

        public AdPageAdapter(List<View> views) {
            this.views = views;
        }

        /**
         * 从ViewPager中删除集合中对应索引的View对象
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        /**
         * 获取ViewPager的个数
         */
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            // The returned key must be the view itself for the identity check in isViewFromObject
            // to find the page.
            return views.get(position);
        }

        /**
         * 判断是否由对象生成
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


    }

    // Keeps the page dots in step with the paged menu. The dot array is sized to the page count
    // when it is built, and it stays null when there is only one page of 8 or fewer items.
    private final class AdPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * 当前页数
         */
        private AtomicInteger atomicInteger;
        /**
         * 小圆点图片
         */
        private ImageView[] imageViews;

        // 初始化
        public AdPageChangeListener(ImageView[] dots, AtomicInteger pageIndex) {
            this.atomicInteger = pageIndex;
            this.imageViews = dots;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // The shared counter records the current page for this block. The loop then focuses
            // the dot at position and unfocuses every other dot.
            atomicInteger.getAndSet(position);
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[position].setBackgroundResource(R.drawable.point_focused);
                if (position != i) {
                    imageViews[i].setBackgroundResource(R.drawable.point_unfocused);
                }
            }
        }

    }

    // Grid adapter for one menu page. Each map must hold the "title" and "image" keys filled in
    // create_menu_viewpager.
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

            // A new row view is inflated on every call, and convertView is not reused.
            @SuppressWarnings("static-access") LayoutInflater mInflater = getActivity().getLayoutInflater();
            // --加载请求布局
            View view = mInflater.inflate(R.layout.grid_view_item, null);

            ImageView getViewLinear = view.findViewById(R.id.getViewLinear);
            TextView mTitle = view.findViewById(R.id.gridview_text1);
            mTitle.setText(listgrid.get(position).get("title").toString());
            bitmapUtils.display(getViewLinear, listgrid.get(position).get("image").toString());
            return view;
        }
    }

    private List<shouyeitembean> shouyeitembeans;
    ViewsAutoVerticalScrollTextView autoVerticalScrollTextView;
    // Runs the steps that touch views. Message 1 builds the page from arrayList into lin, message
    // 3 shows the visit count, message 1001 rotates the hot title, and any other code clears the
    // page.
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                addView(lin);
            } else if (msg.what == 3) {
                // The count is shown only when both the text and the line exist; otherwise PV_num
                // waits for a later message 3.
                if (!TextUtils.isEmpty(PV_num)) {
                    if (PV_RelaText != null) {
                        PV_RelaText.setText("总访问量：" + PV_num);
                    }
                }
            } else if (msg.what == 1001) {// 发送消息进行轮播
                // Moves the rotator to the next title by index modulo hotTitleCount. If the
                // rotation list is missing or empty, it shows a toast and asks for the layout
                // again, or stops the spinner when there is no base address.
                autoTextView.next();
                hotTitleIndex = hotTitleIndex + 1;
                if (shouyeitembeans != null && shouyeitembeans.size() >= 1) {
                    if (hotTitleCount > 0) {
                        autoTextView.setText(shouyeitembeans.get(hotTitleIndex % hotTitleCount).getTITLE());
                    }
                } else {
                    Toast.makeText(getActivity(), "加载中请稍后...", Toast.LENGTH_SHORT).show();
                    if (!TextUtils.isEmpty(str_interface)) {
                        request_content();
                    } else {
                        swipeLayout.setRefreshing(false);
                    }
                }
            } else {
                // Any message other than 1, 3 and 1001 empties the content column.
                lin.removeAllViews();
            }
        }
    };
    // Item count of the rotating hot block, set in create_hot. It starts at 1 and is checked for
    // being above zero before it is used as a modulus.
    private int hotTitleCount = 1;

}
