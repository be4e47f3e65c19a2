/*
 * Shows a title and a web page in a plain Activity. start packs the title and the URL into extras,
 * and onCreate reads them back. onCreate then sets the title text, makes the back button call
 * finish, and loads the URL in a WebView with JavaScript turned on.
 */
package com.evsatix.player.account.views.impl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.vplayme.R;

/**
 * In-app web page under a title bar: the page a link opens when no app takes it.
 */
public class PolicyActivity extends Activity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, PolicyActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a non-activity context, such as a service or the application,
        // needs NEW_TASK; when called from an activity, the page joins that activity's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The policy pages open like any other page.
     */
    public static void startPolicy(Context context, String title, String url) {
        // Uses the same extras and flags as start, so both entry points lead to the same screen.
        start(context, title, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        ((TextView) findViewById(R.id.policy_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.policy_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.policy_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links inside the page open here as well, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
