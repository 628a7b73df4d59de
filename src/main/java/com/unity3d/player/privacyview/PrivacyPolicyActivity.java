/*
 * Builds the screen in code: the privacy policy string goes into a padded text view inside a
 * scroll view, which becomes the activity's whole content.
 */
package com.unity3d.player.privacyview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.unity3d.player.R;

// 隐私政策页面：滚动显示游戏的隐私政策，返回键关闭
public class PrivacyPolicyActivity extends Activity {
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.privacy_policy);
		// 16 dp converted to pixels, so at a density of 2.0 each side gets 32 px.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		text.setPadding(padding, padding, padding, padding);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(text);
		setContentView(scrollView);
	}
}
