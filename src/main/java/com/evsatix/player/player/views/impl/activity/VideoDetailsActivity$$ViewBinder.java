/*
 * Binds the views of the video details layout onto the package-private view fields of
 * VideoDetailsActivity by resource ID, and clears them again on unbind. Both bind overloads cast
 * the target and hand it to bindViews, which builds a FieldBinder. Its constructor first runs the
 * base activity binding and then looks up every view the details screen uses. Its unbind releases
 * the base binding before setting each field back to null, so bind must come before unbind.
 */
package com.evsatix.player.player.views.impl.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.base.view.impl.BaseActivity$$ViewBinder;

/**
 * The type bound ties the binder to VideoDetailsActivity, so the cast in each bind overload relies
 * on the framework passing an instance of that activity.
 */
public class VideoDetailsActivity$$ViewBinder<T extends VideoDetailsActivity> extends BaseActivity$$ViewBinder {
    @Override
    public Unbinder bind(Finder finder, BaseActivity baseActivity, Object obj) {
        // Overload reached through the base binder's typed entry point; it goes the same way as
        // the untyped one below, so both end in one FieldBinder.
        return bindViews(finder, (T) baseActivity, obj);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The returned FieldBinder is the Unbinder the caller keeps; calling unbind on it undoes
        // exactly the assignments made in its constructor.
        return new FieldBinder<>(target, finder, source);
    }

    protected static class FieldBinder<T extends VideoDetailsActivity> extends BaseActivity$$ViewBinder.BaseActivityBinding<T> {
        protected FieldBinder(T target, Finder finder, Object source) {
            // Base bindings run first, so fields declared on BaseActivity are set before any of
            // the details views below.
            super(target, finder, source);
            // Each lookup is required, so a layout that lacks any of these IDs or holds a view of
            // another type fails the whole binding; the quoted text names the field in that
            // failure.
            target.titleBack = finder.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", LinearLayout.class);
            target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
            target.tvVideoName = finder.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
            target.tvVideoTime = finder.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
            target.tvSpace = finder.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
            target.tvVideoYear = finder.findRequiredViewAsType(source, R.id.tv_video_year, "field 'tvVideoYear'", TextView.class);
            target.tvDirector = finder.findRequiredViewAsType(source, R.id.tv_director, "field 'tvDirector'", TextView.class);
            target.tvActors = finder.findRequiredViewAsType(source, R.id.tv_actors, "field 'tvActors'", TextView.class);
            target.tvSpaceNewVideo = finder.findRequiredViewAsType(source, R.id.tv_space_new_video, "field 'tvSpaceNewVideo'", TextView.class);
            target.tvSynopsis = finder.findRequiredViewAsType(source, R.id.tv_synopsis, "field 'tvSynopsis'", TextView.class);
            target.ivDownload = finder.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
            target.tvTorrentDownload = finder.findRequiredViewAsType(source, R.id.tv_torrent_download, "field 'tvTorrentDownload'", TextView.class);
            target.ivShared = finder.findRequiredViewAsType(source, R.id.iv_shared, "field 'ivShared'", ImageView.class);
            target.llViewVideoDetailTv = finder.findRequiredViewAsType(source, R.id.ll_view_video_detail_tv, "field 'llViewVideoDetailTv'", LinearLayout.class);
            target.rvPlayHZTvListView = finder.findRequiredViewAsType(source, R.id.rv_play_hz_tv_list, "field 'rvPlayHZTvListView'", RecyclerView.class);
            target.tvPlayTvAllNum = finder.findRequiredViewAsType(source, R.id.tv_play_tv_all_num, "field 'tvPlayTvAllNum'", TextView.class);
            target.tvSpacePlayLink = finder.findRequiredViewAsType(source, R.id.tv_space_play_link, "field 'tvSpacePlayLink'", TextView.class);
            target.llPlayTvAllNum = finder.findRequiredViewAsType(source, R.id.ll_play_tv_all_num, "field 'llPlayTvAllNum'", LinearLayout.class);
            target.llViewVideoDetailPlaylink = finder.findRequiredViewAsType(source, R.id.ll_view_video_detail_playlink, "field 'llViewVideoDetailPlaylink'", LinearLayout.class);
            target.rvPlayLinkListView = finder.findRequiredViewAsType(source, R.id.rv_play_link, "field 'rvPlayLinkListView'", RecyclerView.class);
            target.llFaceback = finder.findRequiredViewAsType(source, R.id.ll_faceback, "field 'llFaceback'", FrameLayout.class);
            target.rlFacebookNativie = finder.findRequiredViewAsType(source, R.id.rl_facebook_layout, "field 'rlFacebookNativie'", LinearLayout.class);
            target.ivStartappNative = finder.findRequiredViewAsType(source, R.id.iv_startapp_native, "field 'ivStartappNative'", ImageView.class);
            target.rlStartappNativie = finder.findRequiredViewAsType(source, R.id.rl_startapp_layout, "field 'rlStartappNativie'", FrameLayout.class);
            target.ivAdsClose = finder.findRequiredViewAsType(source, R.id.iv_ads_close, "field 'ivAdsClose'", ImageView.class);
        }

        /**
         * Reverses the constructor: the base binding is released first, then every details field
         * is nulled so the activity keeps no views once unbound.
         */
        @Override
        public void unbind() {
            // Copied to a local before the base unbind so the clearing below works on the same
            // activity no matter what the base class does with its own reference.
            VideoDetailsActivity target = this.target;
            super.unbind();
            target.titleBack = null;
            target.ivImage = null;
            target.tvVideoName = null;
            target.tvVideoTime = null;
            target.tvSpace = null;
            target.tvVideoYear = null;
            target.tvDirector = null;
            target.tvActors = null;
            target.tvSpaceNewVideo = null;
            target.tvSynopsis = null;
            target.ivDownload = null;
            target.tvTorrentDownload = null;
            target.ivShared = null;
            target.llViewVideoDetailTv = null;
            target.rvPlayHZTvListView = null;
            target.tvPlayTvAllNum = null;
            target.tvSpacePlayLink = null;
            target.llPlayTvAllNum = null;
            target.llViewVideoDetailPlaylink = null;
            target.rvPlayLinkListView = null;
            target.llFaceback = null;
            target.rlFacebookNativie = null;
            target.ivStartappNative = null;
            target.rlStartappNativie = null;
            target.ivAdsClose = null;
        }
    }
}
