/*
 * Butter Knife view binding for WelcomeActivity. Both bind overloads cast the activity to T and
 * delegate to createUnbinder. Its holder first lets the base binding run, then looks up seven
 * views in source and stores them in the activity's fields. unbind reverses this: it runs the base
 * unbinding and then nulls the same seven fields.
 */
package com.evsatix.player.player.views.impl.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.monke.immerselayout.ImmerseFrameLayout;
import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.base.view.impl.BaseActivity$$ViewBinder;
import com.evsatix.player.widget.ScrollViewPager;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> extends BaseActivity$$ViewBinder {

  /**
   * The cast is checked against WelcomeActivity, the erasure of T, so another activity class
   * throws ClassCastException.
   */
  @Override
  public Unbinder bind(Finder finder, BaseActivity activity, Object source) {
    //noinspection unchecked
    return createUnbinder(finder, (T) activity, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object activity, Object source) {
    //noinspection unchecked
    return createUnbinder(finder, (T) activity, source);
  }

  public Unbinder createUnbinder(Finder finder, T activity, Object source) {
    return new ViewBinderHolder<T>(activity, finder, source);
  }

  protected static class ViewBinderHolder<T extends WelcomeActivity> extends BaseActivity$$ViewBinder.BaseActivityBinding<T> {

    protected ViewBinderHolder(T activity, Finder finder, Object source) {
      // Base bindings are made before any of the welcome views are looked up.
      super(activity, finder, source);
      // Each lookup throws if the id is absent or the view is not of the given class; the quoted
      // field name goes into that error.
      activity.iflContent = finder.findRequiredViewAsType(source, R.id.ifl_content, "field 'iflContent'", ImmerseFrameLayout.class);
      activity.bgIv = finder.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", ImageView.class);
      activity.defaultLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'defaultLogo'", ImageView.class);
      activity.welNormalLayout = finder.findRequiredViewAsType(source, R.id.rl_wel_normal_layout, "field 'welNormalLayout'", android.widget.FrameLayout.class);
      activity.fbLayout = finder.findRequiredViewAsType(source, R.id.rl_fb_layout, "field 'fbLayout'", android.widget.FrameLayout.class);
      activity.adTime = finder.findRequiredViewAsType(source, R.id.ad_time, "field 'adTime'", TextView.class);
      activity.rollPagerView = finder.findRequiredViewAsType(source, R.id.banner, "field 'rollPagerView'", ScrollViewPager.class);
    }

    @Override
    public void unbind() {
      // Kept in a local before super.unbind, so the clearing below does not read this.target after
      // the base unbinding.
      WelcomeActivity target = this.target;
      super.unbind();
      target.iflContent = null;
      target.bgIv = null;
      target.defaultLogo = null;
      target.welNormalLayout = null;
      target.fbLayout = null;
      target.adTime = null;
      target.rollPagerView = null;
    }
  }
}
