/*
 * Binds the channel screen's tab strip, pager and category icon by resource id onto the fragment's
 * fields, and clears them again on unbind. The constructor lets the base binding run before the
 * three required lookups. unbind clears the base part first and then nulls the three fields.
 */
package com.evsatix.player.player.views.impl.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseFragment;
import com.evsatix.player.base.view.impl.BaseFragment$$ViewBinder;
import com.evsatix.player.widget.colortrackview.ColorTrackTabLayout;

public class VideoFragment$$ViewBinder<T extends VideoFragment> extends BaseFragment$$ViewBinder {
  protected static class VideoFragmentUnbinder<T extends VideoFragment> extends BaseFragment$$ViewBinder.BaseFragmentBinding<T> {
    protected VideoFragmentUnbinder(final T target, final Finder finder, final Object source) {
      super(target, finder, source);
      // Each lookup is required, so a missing id fails at bind time; the field 'mVp' is filled
      // from the view with id mViewPager.
      target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", ColorTrackTabLayout.class);
      target.mVp = finder.findRequiredViewAsType(source, R.id.mViewPager, "field 'mVp'", ViewPager.class);
      target.iconCategory = finder.findRequiredViewAsType(source, R.id.icon_category, "field 'iconCategory'", ImageView.class);
    }

    @Override
    public void unbind() {
      // The target is held in a local before super.unbind() runs, and the three fields are cleared
      // through that local.
      T target = this.target;

      super.unbind();

      target.tab = null;
      target.mVp = null;
      target.iconCategory = null;
    }
  }

  @Override
  public Unbinder bind(final Finder finder, final BaseFragment target, Object source) {
    // Both bind overloads cast the target and defer to bindFragment, which only builds the binding
    // object.
    return bindFragment(finder, (T) target, source);
  }

  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return bindFragment(finder, (T) target, source);
  }

  public Unbinder bindFragment(final Finder finder, T target, Object source) {
    return new VideoFragmentUnbinder<>(target, finder, source);
  }
}
