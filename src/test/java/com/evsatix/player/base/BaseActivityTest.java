package com.evsatix.player.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evsatix.player.player.views.impl.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.vplayme.R;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void guideStartsWithItsViewsBoundAndPages() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertNotNull(pager.getAdapter());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.viewpager_tabs)).getChildCount());
    }
}
