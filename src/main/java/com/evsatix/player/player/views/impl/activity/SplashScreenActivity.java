/*
 * Shows a stored image for SHOW_TIME_MS and then moves on to MainActivity, unless the user skips
 * or taps the image first. Three paths lead away: the timeout runnable, the skip button and a tap
 * on a usable link. Each one removes the pending runnable, starts MainActivity and finishes, so
 * MainActivity is started only once. release also removes the runnable, so it cannot fire after
 * the screen is gone.
 */
package com.evsatix.player.player.views.impl.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.vplayme.R;
import com.evsatix.player.MainActivity;
import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.player.helper.ExternalLinkOpener;

import java.io.File;

/**
 * Shows the server's splash image, which SplashScreenModel saved to files/splash_screen.jpg, for a
 * few seconds and then leaves for MainActivity. A tap on the image opens the extra "link" as the
 * extra "type" says: LINK_TYPE_FILM is a film id (its details page), any other type a web link.
 */
public class SplashScreenActivity extends BaseActivity<PresenterContract> {

    public static final int LINK_TYPE_FILM = 1;
    /**
     * 3000 ms, i.e. three seconds, before timeoutRunnable opens MainActivity.
     */
    private static final int SHOW_TIME_MS = 3000;

    /**
     * A no-argument Handler is bound to the creating thread's looper, so the runnable runs on the
     * main thread.
     */
    private Handler handler = new Handler();
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            openMainActivity();
        }
    };

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_splash_screen);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // If the file is missing or cannot be decoded, decodeFile returns null and the ImageView
        // shows nothing; the timer still runs.
        Bitmap image = BitmapFactory.decodeFile(getFilesDir().getPath() + File.separator + "splash_screen.jpg");
        ((ImageView) findViewById(R.id.iv_splash)).setImageBitmap(image);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The activity itself is the listener, so both clicks arrive in onClick below.
        findViewById(R.id.iv_splash).setOnClickListener(this);
        findViewById(R.id.tv_skip).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The countdown starts here; a tap before 3000 ms cancels it in openLink or
        // openMainActivity.
        handler.postDelayed(timeoutRunnable, SHOW_TIME_MS);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_splash:
                openLink();
                break;
            case R.id.tv_skip:
                openMainActivity();
                break;
            default:
                break;
        }
    }

    /**
     * MainActivity is started first so that it is under the opened page. An empty link leaves the
     * tap without effect.
     */
    private void openLink() {
        String link = getIntent().getStringExtra("link");
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // Cancelled before any activity is started, so the timeout cannot start a second
        // MainActivity.
        handler.removeCallbacks(timeoutRunnable);
        startActivity(new Intent(this, MainActivity.class));
        // A missing type reads as 0, which is not LINK_TYPE_FILM, so the link is opened as a web
        // link.
        if (getIntent().getIntExtra("type", 0) == LINK_TYPE_FILM) {
            VideoDetailsActivity.start(this, link);
        } else {
            ExternalLinkOpener.openLinkWithFallback(this, link, getString(R.string.activity_title));
        }
        finish();
    }

    private void openMainActivity() {
        // Covers the skip path; on the timeout path the runnable is already running and removing
        // it has no effect.
        handler.removeCallbacks(timeoutRunnable);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void release() {
        super.release();
        handler.removeCallbacks(timeoutRunnable);
    }
}
