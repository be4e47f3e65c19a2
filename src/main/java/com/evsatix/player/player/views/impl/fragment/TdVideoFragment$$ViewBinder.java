/*
 * Binds the 3D list screen's widgets by resource id onto the fragment's fields and clears them
 * again on unbind. A binding object is built through bindFragment. Its constructor lets the base
 * binding run first and then looks up the five required views. unbind clears the base part first
 * and then nulls the same five fields, so the fragment must not use them after unbinding.
 */
package com.evsatix.player.player.views.impl.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseFragment;
import com.evsatix.player.base.view.impl.BaseFragment$$ViewBinder;
import com.evsatix.player.widget.refresh.RefreshClassicFrameLayout;
import com.evsatix.player.widget.refresh.loadmore.LoadMoreRecyclerViewContainer;

public class TdVideoFragment$$ViewBinder<T extends TdVideoFragment> extends BaseFragment$$ViewBinder {
  protected static class TdVideoFragmentUnbinder<T extends TdVideoFragment> extends BaseFragment$$ViewBinder.BaseFragmentBinding<T> {
    protected TdVideoFragmentUnbinder(final T target, final Finder finder, final Object source) {
      super(target, finder, source);
      // Each lookup is required, so a layout without one of these ids fails at bind time instead
      // of leaving a null field; the quoted text only names the field for that error.
      target.refreshView = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refreshView'", RefreshClassicFrameLayout.class);
      target.loaderMoare = finder.findRequiredViewAsType(source, R.id.loader_more, "field 'loaderMoare'", LoadMoreRecyclerViewContainer.class);
      target.tdDataRv = finder.findRequiredViewAsType(source, R.id.td_data_rv, "field 'tdDataRv'", RecyclerView.class);
      target.error3dLl = finder.findRequiredViewAsType(source, R.id.error_3d_ll, "field 'error3dLl'", LinearLayout.class);
      target.error3dBtn = finder.findRequiredViewAsType(source, R.id.error_3d_btn, "field 'error3dBtn'", Button.class);
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind() runs, and the five fields below are
      // cleared through that local.
      T target = this.target;

      super.unbind();

      target.refreshView = null;
      target.loaderMoare = null;
      target.tdDataRv = null;
      target.error3dLl = null;
      target.error3dBtn = null;
    }
  }

  @Override
  public Unbinder bind(final Finder finder, final BaseFragment target, Object source) {
    // Both bind overloads only cast the target and hand off to bindFragment, so the binding steps
    // live in one place.
    return bindFragment(finder, (T) target, source);
  }

  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return bindFragment(finder, (T) target, source);
  }

  public Unbinder bindFragment(final Finder finder, T target, Object source) {
    return new TdVideoFragmentUnbinder<>(target, finder, source);
  }
}
