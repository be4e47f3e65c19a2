/*
 * Binds PlayLinkLoadingActivity's loading layout and loading image from its layout through
 * ButterKnife's Finder, and nulls both on unbind. Both bind overloads cast the target and call
 * bindActivity. bindActivity returns a Binding whose constructor runs the base binding first and
 * then looks up the two views.
 */
package com.evsatix.player.player.views.impl.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.base.view.impl.BaseActivity$$ViewBinder;

public class PlayLinkLoadingActivity$$ViewBinder<T extends PlayLinkLoadingActivity> extends BaseActivity$$ViewBinder {
    @Override
    public Unbinder bind(Finder finder, BaseActivity activity, Object root) {
      return bindActivity(finder, (T) activity, root);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
      return bindActivity(finder, (T) target, source);
    }

    public Unbinder bindActivity(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends PlayLinkLoadingActivity> extends BaseActivity$$ViewBinder.BaseActivityBinding<T>{

        protected Binding(T activity, Finder finder, Object view) {
            super(activity, finder, view);
            // This throws if the id is missing or the view is not a RelativeLayout, and the
            // message names mLoadingLayout.
            activity.mLoadingLayout = finder.findRequiredViewAsType(view, R.id.loading_LinearLayout, "field \'mLoadingLayout\'", RelativeLayout.class);
            activity.mPlayerLoading = finder.findRequiredViewAsType(view, R.id.player_loading, "field \'mPlayerLoading\'", ImageView.class);
        }

        @Override
        public void unbind() {
            // The target is held in a local so both fields are cleared on the same activity after
            // super.unbind().
            PlayLinkLoadingActivity activity = this.target;
            super.unbind();

            activity.mLoadingLayout = null;
            activity.mPlayerLoading = null;
        }
    }

}
