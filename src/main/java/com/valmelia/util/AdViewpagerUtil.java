/*
 * Builds a looping, auto-playing ad carousel on a given ViewPager with one dot per image. For n
 * images it makes n+2 pages: page 0 copies the last image and page n+1 copies the first. When the
 * pager settles on a copy, leaveCopy jumps without animation to the matching real page, so
 * scrolling in either direction wraps around. The page listener updates the dots, forwards page
 * events to an optional listener and runs the wrap jump. A self-reposting handler task advances
 * one page every four seconds on the main thread.
 */
package com.valmelia.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.BitmapUtils;
import com.valmelia.request.Myurl;
import com.valmelia.wuji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：n张图片放在n+2页中（第0页为最后一张的副本，第n+1页为第一张的副本），
 * 停在副本上时跳到对应的真实页，从而循环；每张图片一个圆点；自动播放。
 */
public class AdViewpagerUtil {
	/**
	 * Auto-play interval in milliseconds, used both for the first step and for each repeat.
	 */
	private static final int PLAY_DELAY = 4000;

	private final Context context;
	private final ViewPager viewPager;
	private final LinearLayout dotsLayout;
	private final int dotSize;
	private final int dotMargin;
	private final String[] imageUrls;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Created in initVps, so showDot works only after initVps has run.
	 */
	private ImageView[] dots;
	/**
	 * Last scroll state from the pager, used to tell a settled selection from one made mid-scroll.
	 */
	private int scrollState = ViewPager.SCROLL_STATE_IDLE;
	private OnAdItemClickListener onAdItemClickListener;
	private OnAdPageChangeListener onAdPageChangeListener;

	public interface OnAdItemClickListener {
		void onItemClick(View v, int index);
	}

	public interface OnAdPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	public AdViewpagerUtil(Context context, ViewPager viewPager, LinearLayout dotsLayout, int dotSize, int dotMargin,
			String[] imageUrls) {
		this.context = context;
		this.viewPager = viewPager;
		this.dotsLayout = dotsLayout;
		this.dotSize = dotSize;
		this.dotMargin = dotMargin;
		this.imageUrls = imageUrls;
	}

	public void setOnAdItemClickListener(OnAdItemClickListener listener) {
		onAdItemClickListener = listener;
	}

	public void setOnAdPageChangeListener(OnAdPageChangeListener listener) {
		onAdPageChangeListener = listener;
	}

	/** 建立页面和圆点，停在第一张图片上并开始自动播放 */
	public void initVps() {
		final int n = imageUrls.length;
		final List<View> pages = new ArrayList<View>();
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		for (int i = 0; i < n + 2; i++) {
			// Maps pager position to image index. With n = 3, positions 0..4 give 2, 0, 1, 2, 0,
			// so both copies share the index of the image they copy.
			final int index = (i + n - 1) % n;
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Relative image addresses are appended to Myurl.IP, as in the grid adapters.
			bitmapUtils.display(image, CheckStartWithHttpUtil.isStartHttp(Myurl.IP, imageUrls[index]));
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onAdItemClickListener != null) {
						// Reports the real image index, so a tap on a copy counts as a tap on its
						// original.
						onAdItemClickListener.onItemClick(v, index);
					}
				}
			});
			pages.add(image);
		}
		// Dot size converted from dp to pixels; each dot is a square of this size.
		int size = dp(dotSize);
		dots = new ImageView[n];
		// Clears dots from any earlier call before adding one per image.
		dotsLayout.removeAllViews();
		for (int i = 0; i < n; i++) {
			dots[i] = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			// Each side gets half a dot plus dotMargin dp. For example, dotSize 8 and dotMargin 2
			// at density 1 give 4 + 2 = 6 px per side.
			params.setMargins(size / 2 + dp(dotMargin), 0, size / 2 + dp(dotMargin), 0);
			dotsLayout.addView(dots[i], params);
		}
		// All pages are built in advance, so the adapter only attaches and detaches the same views
		// by position.
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (onAdPageChangeListener != null) {
					onAdPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				// Same mapping as the page index: position 1 and position n+1 both light dot 0,
				// and position 0 lights dot n-1.
				showDot((position + n - 1) % n);
				if (onAdPageChangeListener != null) {
					onAdPageChangeListener.onPageSelected(position);
				}
				// A selection made while idle, such as a jump without animation, won't be followed
				// by a scroll-state change, so the wrap check runs here. Otherwise it waits for
				// the IDLE state below.
				if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
					leaveCopy(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				scrollState = state;
				if (onAdPageChangeListener != null) {
					onAdPageChangeListener.onPageScrollStateChanged(state);
				}
				// After a swipe or an animated auto step settles, the current page is checked for
				// a copy.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					leaveCopy(viewPager.getCurrentItem());
				}
			}
		});
		// Starts on page 1, the first real image, without animation, and marks dot 0 by hand.
		viewPager.setCurrentItem(1, false);
		showDot(0);
		// Each run moves one page forward with animation and then reschedules itself. Reaching
		// copy page n+1 triggers the jump back to page 1.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
				handler.postDelayed(this, PLAY_DELAY);
			}
		}, PLAY_DELAY);
	}

	/** 停在副本页上时跳到它所复制的真实页 */
	private void leaveCopy(int position) {
		final int n = imageUrls.length;
		final int target = position == 0 ? n : position == n + 1 ? 1 : -1;
		if (target > 0) {
			// Posted so the jump runs after the current pager callback returns, not inside it.
			handler.post(new Runnable() {
				@Override
				public void run() {
					viewPager.setCurrentItem(target, false);
				}
			});
		}
	}

	/**
	 * Shows the focused background on the dot at index and the unfocused one on all the others.
	 */
	private void showDot(int index) {
		for (int i = 0; i < dots.length; i++) {
			dots[i].setBackgroundResource(i == index ? R.drawable.point_focused : R.drawable.point_unfocused);
		}
	}

	/**
	 * Converts dp to pixels for this device's density, truncating any fraction.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}
}
