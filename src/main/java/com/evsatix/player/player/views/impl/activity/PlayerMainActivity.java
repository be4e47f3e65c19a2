/*
 * Plays one video from the PlayBean in the launching intent and records how far a local video got.
 * loadData picks the source: a non-empty URL is played at once, otherwise the play folder's video
 * list goes to PlayerMainActionCallback, which comes back through onVideosLoaded into playLocal.
 * onPause captures the current position for two uses: resuming in onResume, and, when a local
 * video is set, writing it into that video before PlayTimePresenter is asked to store the folder.
 * The completion listener sets completed before finish(), so the onPause that follows writes 0.
 */
package com.evsatix.player.player.views.impl.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.bean.PlayBean;
import com.evsatix.player.own.presenters.impl.PrivateScopePresenter;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.presenter.IPlayTimePresenter;
import com.evsatix.player.player.presenter.PlayTimePresenter;
import com.evsatix.player.player.scan.entity.CacheVideoEntity;
import com.evsatix.player.player.views.PageView;

import java.util.List;

import javax.inject.Inject;

/**
 * The in-app player. It plays the PlayBean in the "extar_video" extra with the platform VideoView:
 * a network URL (urlPath, type 10113) or the first video of a local play folder (type 10112),
 * which resumes at its stored position. Whenever the screen pauses, the position of a local
 * video is handed to PlayTimePresenter.
 */
public class PlayerMainActivity extends BaseActivity<IPlayTimePresenter> implements PageView {

    /**
     * The same instance becomes mPresenter in initInjector, so the base class and onPause work
     * with one presenter.
     */
    @Inject
    PlayTimePresenter playTimePresenter;
    @Inject
    PrivateScopePresenter userPresenter;

    private VideoView videoView;
    private TextView titleView;
    private TextView batteryView;
    private PlayFolder playFolder;
    /** The local video being played; null for a network URL, whose position is not stored. */
    private CacheVideoEntity video;
    private String title;
    /**
     * Position in milliseconds saved by onPause; 0 means nothing to resume, so a video paused at
     * its very start is not sought again on return.
     */
    private int resumePosition;
    /**
     * Set only by the completion listener and read by the onPause that runs after its finish().
     */
    private boolean completed;

    /**
     * Receives the videos of the play folder (see PlayerMainActionCallback) and plays the first.
     */
    static void onVideosLoaded(PlayerMainActivity activity, List videos) {
        activity.playLocal(videos);
    }

    @Override
    public Boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_player_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initInjector() {
        activityComponent.inject(this);
        mPresenter = playTimePresenter;
    }

    @Override
    protected void initViews() {
        videoView = (VideoView) findViewById(R.id.vv_player);
        titleView = (TextView) findViewById(R.id.tv_player_title);
        batteryView = (TextView) findViewById(R.id.tv_player_battery);
        videoView.setMediaController(new MediaController(this));
    }

    @Override
    protected void initListeners() {
        // Any playback error closes the screen after a toast; returning true tells VideoView the
        // error is handled, so the completion listener is not called as well and completed stays
        // false.
        videoView.setOnErrorListener((mp, what, extra) -> {
            Toast.makeText(this, getString(R.string.video_loading_fail), Toast.LENGTH_LONG).show();
            finish();
            return true;
        });
        videoView.setOnCompletionListener(mp -> {
            // A video played to its end starts from the beginning next time.
            completed = true;
            finish();
        });
    }

    @Override
    protected void loadData() {
        // A missing bundle and an extra of another type both end in finish() below.
        Object extra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("extar_video");
        if (!(extra instanceof PlayBean)) {
            finish();
            return;
        }
        PlayBean playBean = (PlayBean) extra;
        playFolder = playBean.getPlayFolder();
        // Without a search bean, title stays null and playLocal falls back to the video's file
        // name.
        if (playBean.getSearchVideoBean() != null) {
            title = playBean.getSearchVideoBean().getFileName();
        }
        // A URL takes precedence over the play folder; video stays null on this path, so onPause
        // stores no position for it.
        if (!TextUtils.isEmpty(playBean.getUrlPath())) {
            titleView.setText(title);
            videoView.setVideoURI(Uri.parse(playBean.getUrlPath()));
            videoView.start();
        } else if (playFolder != null) {
            // Playback starts later, when the callback delivers the list through onVideosLoaded.
            PlayerMainActionCallback.create(this).call(playFolder.getVideoList());
        } else {
            finish();
        }
    }

    private void playLocal(List videos) {
        if (videos == null || videos.isEmpty()) {
            Toast.makeText(this, getString(R.string.video_loading_fail), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Only the first video of the list is played; a stored position of 90000 is sought before
        // start, so playback continues 1.5 minutes in.
        video = (CacheVideoEntity) videos.get(0);
        titleView.setText(TextUtils.isEmpty(title) ? video.getFileName() : title);
        videoView.setVideoPath(video.getPath());
        videoView.seekTo((int) video.getPlayPosition());
        videoView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The VideoView lets go of its player while the screen is hidden; coming back continues
        // where it stopped.
        if (resumePosition > 0) {
            videoView.seekTo(resumePosition);
            videoView.start();
            resumePosition = 0;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read before pause(): stopping at 42000 ms keeps 42000 for onResume and for the video,
        // unless completed forces 0 below.
        resumePosition = videoView.getCurrentPosition();
        videoView.pause();
        if (video == null) {
            return;
        }
        video.setPlayPosition(completed ? 0L : (long) resumePosition);
        // Folders and other play-folder types go to different presenter updates; both are given
        // the folder, not the video.
        if (playFolder.getType() == PlayFolder.TYPE_FOLDER) {
            playTimePresenter.updatePlayFolderTime(playFolder);
        } else {
            playTimePresenter.updateNormalPlayTime(playFolder);
        }
    }

    @Override
    protected void release() {
        // Ends playback and lets VideoView release its player when the base class calls release.
        videoView.stopPlayback();
    }

    /**
     * Battery level (percent) for the "btttey_chage" events PlayTimePresenter receives.
     */
    @Override
    public void showBatteryLevel(int level) {
        // A level of 57 is shown as "57%".
        batteryView.setText(level + "%");
    }

    @Override
    public boolean supportsSwipeBack() {
        return false;
    }
}
