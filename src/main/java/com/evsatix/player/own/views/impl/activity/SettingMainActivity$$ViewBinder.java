/*
 * Connects SettingMainActivity's view fields to its inflated layout and later releases them,
 * building on the base activity binder. Both bind overloads cast the target to the activity type
 * and pass it to createUnbinder, which returns a Binding. The Binding constructor lets the base
 * binding run first and then looks up each of the thirteen views by resource id. Its unbind
 * reverses this: it calls the base unbind and then nulls the same thirteen fields.
 */
package com.evsatix.player.own.views.impl.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.base.view.impl.BaseActivity$$ViewBinder;

public class SettingMainActivity$$ViewBinder<T extends SettingMainActivity> extends BaseActivity$$ViewBinder
{
  @Override
  public Unbinder bind(Finder finder, BaseActivity activity, Object source)
  {
    // Both overloads route through createUnbinder, so the base-typed entry point and the untyped
    // one produce the same Binding.
    return createUnbinder(finder, (T) activity, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    return createUnbinder(finder, (T) target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source)
  {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends SettingMainActivity> extends BaseActivity$$ViewBinder.BaseActivityBinding<T>
  {
    protected Binding(T target, Finder finder, Object source)
    {
      // The base binding runs first, so inherited fields are bound before this activity's own
      // views are looked up.
      super(target, finder, source);
      // Every lookup is required: if an id is missing or a view has the wrong class, the finder
      // throws and names the quoted field in its message, so the layout must contain all thirteen
      // ids.
      target.ivReturn = finder.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
      target.FlDownloadSetting = finder.findRequiredViewAsType(source, R.id.fl_download_setting, "field 'FlDownloadSetting'", FrameLayout.class);
      target.flStorageLoaction = finder.findRequiredViewAsType(source, R.id.fl_storage_loaction, "field 'flStorageLoaction'", FrameLayout.class);
      target.flPrivateScope = finder.findRequiredViewAsType(source, R.id.fl_private_scope, "field 'flPrivateScope'", FrameLayout.class);
      target.flTransferSetting = finder.findRequiredViewAsType(source, R.id.fl_transfer_setting, "field 'flTransferSetting'", FrameLayout.class);
      target.flLanguageSetting = finder.findRequiredViewAsType(source, R.id.fl_language_setting, "field 'flLanguageSetting'", FrameLayout.class);
      target.flNotifiSetting = finder.findRequiredViewAsType(source, R.id.fl_notifi_setting, "field 'flNotifiSetting'", FrameLayout.class);
      target.flUpdate = finder.findRequiredViewAsType(source, R.id.fl_update, "field 'flUpdate'", FrameLayout.class);
      // Looked up without a class check because the field is declared as a plain View.
      target.flUpdateRedpoint = finder.findRequiredView(source, R.id.fl_update_redpoint, "field 'flUpdateRedpoint'");
      target.flAbout = finder.findRequiredViewAsType(source, R.id.fl_about, "field 'flAbout'", FrameLayout.class);
      target.flAboutTv = finder.findRequiredViewAsType(source, R.id.fl_about_tv, "field 'flAboutTv'", TextView.class);
      target.flSignout = finder.findRequiredViewAsType(source, R.id.fl_signout, "field 'flSignout'", FrameLayout.class);
      target.flPremissionSetting = finder.findRequiredViewAsType(source, R.id.fl_premission_setting, "field 'flPremissionSetting'", FrameLayout.class);
    }

    @Override
    public void unbind()
    {
      // The target is captured before super.unbind(), so the fields below can still be cleared
      // even if the base unbinding drops its own reference to the target.
      SettingMainActivity activity = (SettingMainActivity)this.target;
      super.unbind();
      // After unbind, any code that touches these fields sees null.
      activity.ivReturn = null;
      activity.FlDownloadSetting = null;
      activity.flStorageLoaction = null;
      activity.flPrivateScope = null;
      activity.flTransferSetting = null;
      activity.flLanguageSetting = null;
      activity.flNotifiSetting = null;
      activity.flUpdate = null;
      activity.flUpdateRedpoint = null;
      activity.flAbout = null;
      activity.flAboutTv = null;
      activity.flSignout = null;
      activity.flPremissionSetting = null;
    }
  }
}
