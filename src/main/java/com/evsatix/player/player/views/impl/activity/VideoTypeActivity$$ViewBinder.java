/*
 * Attaches VideoTypeActivity's view fields and its close action to the views found in a layout
 * source, and detaches them again. Both bind overloads cast the target and pass it to
 * createUnbinder, which builds a VideoTypeActivityBinding. Its constructor runs the base binding
 * first, then fills each field with a required lookup, then puts a debouncing click listener on
 * the return button that calls closed(). unbind reverses this: it runs the base unbind, nulls
 * every field it set, and removes the listener through the view it kept.
 */
package com.evsatix.player.player.views.impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.base.view.impl.BaseActivity$$ViewBinder;
import com.evsatix.player.widget.EmptyRecyclerView;
import com.evsatix.player.widget.refresh.RefreshClassicFrameLayout;
import com.evsatix.player.widget.refresh.loadmore.LoadMoreRecyclerViewContainer;

public class VideoTypeActivity$$ViewBinder<T extends VideoTypeActivity> extends BaseActivity$$ViewBinder {
    @Override
    public Unbinder bind(Finder finder, BaseActivity target, Object source) {
        // T erases to VideoTypeActivity, so a target of any other type fails here with a
        // ClassCastException.
        return createUnbinder(finder, (T) target, source);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (T) target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new VideoTypeActivityBinding<>(target, finder, source);
    }

    /**
     * Owns the lookups for this activity's own fields and leaves the inherited fields to
     * BaseActivityBinding.
     */
    protected static class VideoTypeActivityBinding<T extends VideoTypeActivity> extends BaseActivity$$ViewBinder.BaseActivityBinding<T> {
        /**
         * The return view is kept only so that unbind can remove its listener and release it.
         */
        private View closeView;

        protected VideoTypeActivityBinding(T target, Finder finder, Object source) {
            super(target, finder, source);
            // Every lookup is required, and the quoted field label names the missing or mistyped
            // view in the failure that results.
            target.erVideoType = finder.findRequiredViewAsType(source, R.id.er_video_type, "field 'erVideoType'", EmptyRecyclerView.class);
            target.refreshView = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refreshView'", RefreshClassicFrameLayout.class);
            target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_error, "field 'llEmpty'", LinearLayout.class);
            target.btnError = finder.findRequiredViewAsType(source, R.id.error_btn, "field 'btnError'", Button.class);
            target.bannerLayout = finder.findRequiredViewAsType(source, R.id.banner_layout_id, "field 'bannerLayout'", FrameLayout.class);
            target.abHide = finder.findRequiredViewAsType(source, R.id.banner_hide, "field 'abHide'", ImageView.class);
            target.loaderMoare = finder.findRequiredViewAsType(source, R.id.loader_more, "field 'loaderMoare'", LoadMoreRecyclerViewContainer.class);
            target.rootView = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", LinearLayout.class);
            View view = finder.findRequiredView(source, R.id.iv_return, "method 'closed'");
            this.closeView = view;
            // The anonymous listener captures target, so it holds the activity for as long as the
            // view keeps it.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.closed();
                }
            });
        }

        @Override
        public void unbind() {
            // Keeps the target in a local so that the clears below use one reference after
            // super.unbind() runs.
            VideoTypeActivity target = this.target;
            super.unbind();
            target.erVideoType = null;
            target.refreshView = null;
            target.llEmpty = null;
            target.btnError = null;
            target.bannerLayout = null;
            target.abHide = null;
            target.loaderMoare = null;
            target.rootView = null;
            // Clearing the listener drops the view's hold on the captured activity, and the next
            // line releases the view itself.
            this.closeView.setOnClickListener(null);
            this.closeView = null;
        }
    }
}
