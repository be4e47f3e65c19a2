/*
 * Binds MoveActivity's four view fields from its layout through ButterKnife's Finder, and clears
 * them again on unbind. Both bind overloads cast the target to T and pass it to bindActivity,
 * which returns a Binding. The Binding constructor runs the base binding first and then looks up
 * each required view.
 */
package com.evsatix.player.player.views.impl.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.base.view.impl.BaseActivity$$ViewBinder;
import com.evsatix.player.widget.EmptyRecyclerView;

public class MoveActivity$$ViewBinder<T extends MoveActivity> extends BaseActivity$$ViewBinder {
    @Override
    public Unbinder bind(Finder finder, BaseActivity activity, Object root) {
      // The cast is unchecked, so a target that is not a MoveActivity fails when a field is
      // assigned, not at this line.
      return bindActivity(finder, (T) activity, root);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
      return bindActivity(finder, (T) target, source);
    }

    public Unbinder bindActivity(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends MoveActivity> extends BaseActivity$$ViewBinder.BaseActivityBinding<T>{

        protected Binding(T activity, Finder finder, Object view) {
            super(activity, finder, view);
            // findRequiredViewAsType throws if the layout lacks the id or the view has a different
            // type, and the quoted field name appears in that message.
            activity.allFolder = finder.findRequiredViewAsType(view, R.id.er_all_folder, "field \'allFolder\'", EmptyRecyclerView.class);
            activity.llNewFolder = finder.findRequiredViewAsType(view, R.id.ll_new_folder, "field \'llNewFolder\'", LinearLayout.class);
            activity.llMoveOut = finder.findRequiredViewAsType(view, R.id.ll_move_out, "field \'llMoveOut\'", LinearLayout.class);
            activity.returnIv = finder.findRequiredViewAsType(view, R.id.iv_return, "field \'returnIv\'", ImageView.class);
        }

        @Override
        public void unbind() {
            // The target is held in a local so the fields below are cleared on the same activity,
            // whatever super.unbind() does to this.target.
            MoveActivity activity = this.target;
            super.unbind();

            activity.allFolder = null;
            activity.llNewFolder = null;
            activity.llMoveOut = null;
            activity.returnIv = null;
        }
    }

}
