/*
 * Binds the play list screen's views into its fields and clears them again, on top of the views
 * the base activity binder handles. Both bind overloads cast the target and go through
 * createBinding, which builds a BindingHolder. The holder's constructor calls the base binding
 * first and then looks up each required view by id into a field. Its unbind clears the base views
 * and then sets the same fields to null, so the binding must exist before unbind is called.
 */
package com.evsatix.player.player.views.impl.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.base.view.impl.BaseActivity$$ViewBinder;

public class PlayListActivity$$ViewBinder<T extends PlayListActivity> extends BaseActivity$$ViewBinder {
  @Override
  public Unbinder bind(Finder finder, BaseActivity target, Object source) {
    // This overload and the Object one both cast to T, so a target that is not a PlayListActivity
    // fails at the cast instead of being partly bound.
    return createBinding(finder, (T) target, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinding(finder, (T) target, source);
  }

  public Unbinder createBinding(Finder finder, T target, Object source) {
    return new BindingHolder<>(target, finder, source);
  }

  protected static class BindingHolder<T extends PlayListActivity> extends BaseActivityBinding<T> {
    protected BindingHolder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each lookup is required, so a layout missing one of these ids fails the bind with an error
      // naming the field in the quoted string.
      target.ivReturn = finder.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
      target.llVideolistEmpty = finder.findRequiredViewAsType(source, R.id.ll_videolist_empty, "field 'llVideolistEmpty'", LinearLayout.class);
      target.toSearchBtn = finder.findRequiredViewAsType(source, R.id.to_scan_btn, "field 'toSearchBtn'", Button.class);
      target.createFolderLl = finder.findRequiredViewAsType(source, R.id.create_folder_ll, "field 'createFolderLl'", LinearLayout.class);
      target.playListRcy = finder.findRequiredViewAsType(source, R.id.play_list_rcv, "field 'playListRcy'", RecyclerView.class);
      target.bannerContainer = finder.findRequiredViewAsType(source, R.id.banner_layout_id, "field 'bannerContainer'", FrameLayout.class);
      target.abHide = finder.findRequiredViewAsType(source, R.id.banner_hide, "field 'abHide'", ImageView.class);
    }

    @Override
    public void unbind() {
      // The target is taken before super.unbind() so the fields below can still be cleared even if
      // the base clears its own reference.
      T target = this.target;
      super.unbind();

      target.ivReturn = null;
      target.llVideolistEmpty = null;
      target.toSearchBtn = null;
      target.createFolderLl = null;
      target.playListRcy = null;
      target.bannerContainer = null;
      target.abHide = null;
    }
  }
}
