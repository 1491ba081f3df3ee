package com.solvalor.dotavine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvalor.dotavine.Constants;
import com.solvalor.dotavine.R;

/**
 * Shows the page at the address passed as Constants.EXTRA_KEY_URL.
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		WebView webView = (WebView) findViewById(R.id.webView);
		// Links followed on the page open here too, not in a browser.
		webView.setWebViewClient(new WebViewClient());
		// The extra must hold the address; the news list passes the tapped item's link.
		webView.loadUrl(getIntent().getStringExtra(Constants.EXTRA_KEY_URL));
	}
}
