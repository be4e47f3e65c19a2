/*
 * Wires the views of SearchResultActivity's layout into its fields and routes the return button's
 * click to closed(). Both bind overloads cast the target and hand it to bindActivity, which builds
 * a ViewsBinding. The ViewsBinding constructor runs the base activity binding first, then looks up
 * each view by resource id and assigns it to the matching field. The returned Unbinder reverses
 * this: unbind() runs the base unbind, nulls every field set here and detaches the click listener.
 */
package com.evsatix.player.resource.views.impl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.base.view.impl.BaseActivity$$ViewBinder;
import com.evsatix.player.widget.refresh.RefreshClassicFrameLayout;
import com.evsatix.player.widget.refresh.loadmore.LoadMoreRecyclerViewContainer;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> extends BaseActivity$$ViewBinder {
    @Override
    public Unbinder bind(Finder finder, BaseActivity target, Object source) {
        return bindActivity(finder, (T) target, source);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindActivity(finder, (T) target, source);
    }

    /**
     * Both bind overloads funnel into this method, so either entry point produces the same binding
     * object.
     */
    public Unbinder bindActivity(Finder finder, T target, Object source) {
        return new ViewsBinding<>(target, finder, source);
    }

    protected static class ViewsBinding<T extends SearchResultActivity> extends BaseActivity$$ViewBinder.BaseActivityBinding<T> {
        /**
         * Held only so unbind() can remove the click listener, since the activity has no field for
         * this view.
         */
        private View returnButton;

        protected ViewsBinding(final T target, Finder finder, Object source) {
            super(target, finder, source);
            // Each lookup is a required one: if activity_search_result lacks the id, binding stops
            // with an error that quotes the description string naming the field.
            target.searchEdt = finder.findRequiredViewAsType(source, R.id.et_search, "field 'searchEdt'", EditText.class);
            target.searchWordDeleteIv = finder.findRequiredViewAsType(source, R.id.iv_search_word_delete, "field 'searchWordDeleteIv'", ImageView.class);
            target.flBg = finder.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
            target.searchResult = finder.findRequiredViewAsType(source, R.id.er_search_result, "field 'searchResult'", RecyclerView.class);
            target.loaderMoare = finder.findRequiredViewAsType(source, R.id.loader_more, "field 'loaderMoare'", LoadMoreRecyclerViewContainer.class);
            // searchEmpty is declared as a plain View, so the untyped lookup is used and no type
            // check is made.
            target.searchEmpty = finder.findRequiredView(source, R.id.search_empty, "field 'searchEmpty'");
            target.refreshView = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refreshView'", RefreshClassicFrameLayout.class);
            target.searchWordLl = finder.findRequiredViewAsType(source, R.id.search_word_ll, "field 'searchWordLl'", LinearLayout.class);
            target.searchWordRv = finder.findRequiredViewAsType(source, R.id.search_word_rv, "field 'searchWordRv'", RecyclerView.class);
            target.errorNetLl = finder.findRequiredViewAsType(source, R.id.error_hot_video_ll, "field 'errorNetLl'", LinearLayout.class);
            target.errorNetBtn = finder.findRequiredViewAsType(source, R.id.error_hot_video_btn, "field 'errorNetBtn'", Button.class);
            target.abHide = finder.findRequiredViewAsType(source, R.id.banner_hide, "field 'abHide'", ImageView.class);
            target.bannerContiner = finder.findRequiredViewAsType(source, R.id.banner_layout_id, "field 'bannerContiner'", FrameLayout.class);
            View view;
            view = finder.findRequiredView(source, R.id.iv_return, "method 'closed'");
            returnButton = view;
            // The debouncing listener drops clicks that arrive in quick succession, so a double
            // tap calls closed() only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.closed();
                }
            });
        }

        @Override
        public void unbind() {
            // Read into a local before super.unbind(), so the clearing below uses the target that
            // was held when unbind started.
            SearchResultActivity target = this.target;
            super.unbind();
            target.searchEdt = null;
            target.searchWordDeleteIv = null;
            target.flBg = null;
            target.searchResult = null;
            target.loaderMoare = null;
            target.searchEmpty = null;
            target.refreshView = null;
            target.searchWordLl = null;
            target.searchWordRv = null;
            target.errorNetLl = null;
            target.errorNetBtn = null;
            target.abHide = null;
            target.bannerContiner = null;
            // The listener is removed before the reference is dropped, so the view no longer holds
            // the anonymous listener that captures target.
            returnButton.setOnClickListener(null);
            returnButton = null;
        }
    }
}
