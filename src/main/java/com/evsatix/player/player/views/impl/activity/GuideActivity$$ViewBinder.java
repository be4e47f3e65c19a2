/*
 * Binds the guide screen's pager and its indicator strip onto a GuideActivity after the base
 * activity's own bindings, and sets both fields back to null on unbind. Both views are required,
 * so a layout that lacks either id makes binding fail rather than leave a null field.
 */
package com.evsatix.player.player.views.impl.activity;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseActivity$$ViewBinder;

public class GuideActivity$$ViewBinder<T extends com.evsatix.player.player.views.impl.activity.GuideActivity> extends com.evsatix.player.base.view.impl.BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new GuideActivity$$ViewBinder.GuideUnbinder<>(target, finder, source);
  }

  protected static class GuideUnbinder<T extends com.evsatix.player.player.views.impl.activity.GuideActivity> extends BaseActivity$$ViewBinder.BaseActivityBinding<T> {
    protected GuideUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);
      // The quoted text names the field in the error Butter Knife raises when the view is missing
      // or has another type.
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
      target.viewPagerTabs = finder.findRequiredViewAsType(source, R.id.viewpager_tabs, "field 'viewPagerTabs'", LinearLayout.class);
    }

    @Override public void unbind() {
      // A local copy of the target lets the fields be cleared even after super.unbind() has run.
      T target = this.target;

      super.unbind();

      target.viewPager = null;
      target.viewPagerTabs = null;
    }
  }
}
