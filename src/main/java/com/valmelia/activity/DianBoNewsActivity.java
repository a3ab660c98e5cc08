/*
 * Plays an on-demand video chosen by the "vodData" extra. The first entry picks full screen or
 * normal mode, and the second is the video source.
 */
package com.valmelia.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.valmelia.request.Myurl;
import com.valmelia.util.CheckStartWithHttpUtil;
import com.valmelia.wuji.R;

/**
 * 点播新闻：vodData为 qb|dl : 播放源 : 截图；qb自动全屏
 */
public class DianBoNewsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] vodData = getIntent().getStringArrayExtra("vodData");
		// vodData must be present and hold at least two entries. Full screen is set before
		// setContentView so the window is laid out without the status bar.
		if ("qb".equals(vodData[0])) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.activity_video);
		VideoView videoView = findViewById(R.id.video);
		videoView.setMediaController(new MediaController(this));
		// A source that does not start with http is appended to Myurl.IP. For example, "/v/1.mp4"
		// becomes Myurl.IP + "/v/1.mp4".
		videoView.setVideoURI(Uri.parse(CheckStartWithHttpUtil.isStartHttp(Myurl.IP, vodData[1])));
		videoView.start();
	}
}
