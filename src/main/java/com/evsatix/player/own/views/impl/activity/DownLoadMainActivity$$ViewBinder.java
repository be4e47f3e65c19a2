/*
 * Connects DownLoadMainActivity's annotated view fields to the views of an inflated layout, then
 * adds a debounced click on the return icon that calls the activity's closed(). Both bind
 * overloads cast their target and pass it to bindActivity. The view lookups happen in the
 * ActivityViewHolder constructor, after the base binder has done its own binding. unbind()
 * reverses the work: it clears every field assigned here, detaches the click listener and drops
 * the holder's reference to the close view.
 */
package com.evsatix.player.own.views.impl.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.base.view.impl.BaseActivity$$ViewBinder;
import com.evsatix.player.widget.CPagerSlidingTabStrip;
import com.evsatix.player.widget.MProgressBar;

public class DownLoadMainActivity$$ViewBinder<T extends DownLoadMainActivity> extends BaseActivity$$ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object source, Object object )
    {
        // Here the second argument is the activity and the third is where views are looked up. The
        // cast to T erases to DownLoadMainActivity, so any other type fails with a
        // ClassCastException.
        return bindActivity( finder, (T) source, object );
    }
    
    @Override
    public Unbinder bind( Finder finder , BaseActivity target , Object source )
    {
        // Same delegation for callers that hold the target as a BaseActivity, with the same
        // runtime cast check.
        return bindActivity( finder, (T) target, source );
    }
    
    public Unbinder bindActivity( Finder finder , T target , Object source )
    {
        // All lookups run inside the holder's constructor, so by the time this returns every
        // required view is assigned or an exception has been thrown.
        return new ActivityViewHolder<>( target, finder, source );
    }
    
    protected static class ActivityViewHolder<T extends DownLoadMainActivity>
            extends BaseActivity$$ViewBinder.BaseActivityBinding<T>
    {
        /**
         * Kept so that unbind() can detach the click listener from the same view it was attached
         * to.
         */
        private View closeButton;
        
        protected ActivityViewHolder( T activity , Finder finder , Object source )
        {
            // The base binding runs first, so base-class views are bound before this class's
            // fields.
            super( activity, finder, source );
            
            // Each required lookup throws an IllegalStateException if the id is missing or has the
            // wrong view type. The quoted field name is used only in that error message.
            activity.pagerSlidingTabStrip = finder.findRequiredViewAsType(
                    source, R.id.tabs, "field 'pagerSlidingTabStrip'",CPagerSlidingTabStrip.class );
            activity.viewPager = finder.findRequiredViewAsType(
                    source, R.id.pager, "field 'viewPager'", ViewPager.class);
            activity.downloadingNum = finder.findRequiredViewAsType(
                    source, R.id.tv_download_num, "field 'downloadingNum'", TextView.class);
            activity.downloadSpeed = finder.findRequiredViewAsType(
                    source, R.id.tv_download_speed, "field 'downloadSpeed'",TextView.class);
            activity.tvSDUsed = finder.findRequiredViewAsType(
                    source, R.id.tv_useed, "field 'tvSDUsed'",TextView.class);
            activity.tvSDTotal = finder.findRequiredViewAsType(
                    source, R.id.tv_total, "field 'tvSDTotal'", TextView.class);
            activity.ivDelete = finder.findRequiredViewAsType(
                    source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
            activity.sdCardMprogressBar = finder.findRequiredViewAsType(
                    source, R.id.mpb_inter, "field 'sdCardMprogressBar'", MProgressBar.class);
            activity.bannerContainer = finder.findRequiredViewAsType(
                    source, R.id.banner_layout_id, "field 'bannerContainer'",
                    FrameLayout.class );
            activity.abHide = finder.findRequiredViewAsType(
                    source, R.id.banner_hide, "field 'abHide'", ImageView.class);
            
            closeButton = finder.findRequiredView( source, R.id.iv_return,
                    "method 'closed'" );
            // The debouncing listener drops taps that arrive while an earlier click is still being
            // dispatched, so closed() does not run twice for one double tap.
            closeButton.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick( View view )
                {
                    activity.closed();
                }
            } );
        }
        
        @Override
        public void unbind()
        {
            // The target is copied to a local before super.unbind(), so the clearing below does
            // not rely on this.target after the base unbind has run.
            DownLoadMainActivity target = this.target;
            super.unbind();
            target.pagerSlidingTabStrip = null;
            target.viewPager = null;
            target.downloadingNum = null;
            target.downloadSpeed = null;
            target.tvSDUsed = null;
            target.tvSDTotal = null;
            target.ivDelete = null;
            target.sdCardMprogressBar = null;
            target.bannerContainer = null;
            target.abHide = null;
            // The listener is removed before the reference is dropped, so the view no longer holds
            // the anonymous listener, which refers to the activity.
            closeButton.setOnClickListener( null );
            closeButton = null;
        }
    }
}
