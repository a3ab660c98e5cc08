/*
 * Start screen that holds two pages, discover and classify, in one container and switches between
 * them from two bottom tabs. Both fragments are added once with tags, and a recreated activity
 * finds them again by those tags. Each tab click shows one page, hides the other and recolours
 * both tab labels. The static isHasGuangGao flag is shared with other screens.
 */
package com.valmelia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.valmelia.fragment.ClassifyFragment;
import com.valmelia.fragment.FindFragment;
import com.valmelia.request.Myurl;
import com.valmelia.wuji.R;

/**
 * 启动界面：发现页和分类页，底部切换
 */
public class MainActivity extends BaseActivity {
	/** 附近商户列表的第一条是否为广告 */
	public static boolean isHasGuangGao;

	private Fragment findFragment;
	private Fragment classifyFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// a recreated activity gets its pages back from the fragment manager, shown
		FragmentManager manager = getSupportFragmentManager();
		// Tags "find" and "classify" are the lookup keys, so they must match the tags used in the
		// add below.
		findFragment = manager.findFragmentByTag("find");
		classifyFragment = manager.findFragmentByTag("classify");
		FragmentTransaction transaction = manager.beginTransaction();
		// Both fragments are added together, so a missing discover page means neither exists yet.
		// Each gets the content server address as it is at this moment.
		if (findFragment == null) {
			findFragment = FindFragment.newInstance(Myurl.IP);
			classifyFragment = ClassifyFragment.newInstance(Myurl.IP);
			transaction.add(R.id.main_content, findFragment, "find").add(R.id.main_content, classifyFragment, "classify");
		}
		// Every create starts on the discover page, including a recreated activity that was
		// showing classify.
		transaction.show(findFragment).hide(classifyFragment).commit();
		// Each tab listener captures the fragment pair chosen above, so it keeps working on the
		// same instances.
		tab(R.id.tab_find, findFragment, classifyFragment);
		tab(R.id.tab_classify, classifyFragment, findFragment);
		select(R.id.tab_find);
	}

	/**
	 * Binds one tab: a click shows its page, hides the other one, then marks that tab as selected.
	 */
	private void tab(final int tabId, final Fragment show, final Fragment hide) {
		findViewById(tabId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
				select(tabId);
			}
		});
	}

	/**
	 * Gives the selected tab the first colour and the other tab the second. Any id other than the
	 * two tabs leaves both unselected.
	 */
	private void select(int tabId) {
		((TextView) findViewById(R.id.tab_find)).setTextColor(tabId == R.id.tab_find ? 0xffc0392b : 0xff333333);
		((TextView) findViewById(R.id.tab_classify)).setTextColor(tabId == R.id.tab_classify ? 0xffc0392b : 0xff333333);
	}
}
