/*
 * Binds the hot-video fragment's layout views to its fields and releases them again, on top of the
 * base fragment binder. Both bind overloads cast the target and go through bindHotVideoFragment,
 * which creates a FragmentBinding. Its constructor lets the base binding run first and then fills
 * eight view fields, and its unbind clears them.
 */
package com.evsatix.player.player.views.impl.fragment;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseFragment;
import com.evsatix.player.base.view.impl.BaseFragment$$ViewBinder;
import com.evsatix.player.widget.AdvancedWebView;
import com.evsatix.player.widget.EmptyRecyclerView;
import com.evsatix.player.widget.refresh.RefreshClassicFrameLayout;
import com.evsatix.player.widget.refresh.loadmore.LoadMoreRecyclerViewContainer;

public class HotVideoFragment$$ViewBinder<T extends HotVideoFragment> extends BaseFragment$$ViewBinder {
    @Override
    public Unbinder bind(Finder finder, BaseFragment filler, Object source) {
        return bindHotVideoFragment(finder, (T) filler, source);
    }

    @Override
    public Unbinder bind(Finder finder, Object filler, Object source) {
        return bindHotVideoFragment(finder, (T) filler, source);
    }

    /**
     * Calling unbind on the returned object is what nulls the fields set by this binding.
     */
    public Unbinder bindHotVideoFragment(Finder finder, T filler, Object source) {
        return new FragmentBinding<>(filler, finder, source);
    }

    protected static class FragmentBinding<T extends HotVideoFragment> extends BaseFragment$$ViewBinder.BaseFragmentBinding<T> {
        protected FragmentBinding(T filler, Finder finder, Object source) {
            // The base binding runs first, and the lookups below then use the same finder and
            // source.
            super(filler, finder, source);

            // Each lookup needs the view to exist with the given type. The string names the field
            // in the error Butter Knife raises otherwise, and that error stops the constructor
            // before the later fields are set.
            filler.hotVideoView = finder.findRequiredViewAsType(source, R.id.erv_hot_video, "field 'hotVideoView'", EmptyRecyclerView.class);
            filler.refreshView = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refreshView'", RefreshClassicFrameLayout.class);
            filler.loaderMoare = finder.findRequiredViewAsType(source, R.id.loader_more, "field 'loaderMoare'", LoadMoreRecyclerViewContainer.class);
            filler.emptyHotVideo = finder.findRequiredViewAsType(source, R.id.error_hot_video_ll, "field 'emptyHotVideo'", LinearLayout.class);
            filler.errorHotVideoBtn = finder.findRequiredViewAsType(source, R.id.error_hot_video_btn, "field 'errorHotVideoBtn'", Button.class);
            filler.bannerLayout = finder.findRequiredViewAsType(source, R.id.banner_layout_id, "field 'bannerLayout'", FrameLayout.class);
            filler.adWebView = finder.findRequiredViewAsType(source, R.id.ad_webview, "field 'adWebView'", AdvancedWebView.class);
            filler.abHide = finder.findRequiredViewAsType(source, R.id.banner_hide, "field 'abHide'", ImageView.class);
        }

        @Override
        public void unbind() {
            // The target is read into a local before super.unbind(), so the fields can still be
            // cleared after the base cleanup.
            HotVideoFragment filler = (HotVideoFragment) this.target;

            super.unbind();

            // Nulling each bound view drops references to the old view hierarchy while the
            // fragment object lives on.
            filler.hotVideoView = null;
            filler.refreshView = null;
            filler.loaderMoare = null;
            filler.emptyHotVideo = null;
            filler.errorHotVideoBtn = null;
            filler.bannerLayout = null;
            filler.adWebView = null;
            filler.abHide = null;
        }
    }
}
