/*
 * Checks that the app learns its area from the geo-IP lookup made at start, and that the language
 * screen lists the areas. It waits for the lookup's answer, checks that the request reached the
 * server and that a new adapter reads the same code, then counts and reads the rows.
 */
package com.evsatix.player.own.views.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsatix.player.PlayerApplication;
import com.evsatix.player.host.AppHostPlugin;
import com.evsatix.player.host.Screens;
import com.evsatix.player.own.views.impl.activity.LanguageSettingActivity;
import com.vplayme.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocaleSettingAdapterTest {

    @BeforeClass
    public static void fullStart() {
        // Set before the class's test, so the application is created with it in place.
        System.setProperty("vplayme.namedProcess", "true");
    }

    @Test
    public void areaComesFromTheIpLookupAtStartAndTheLanguageListShowsItsAreas() {
        PlayerApplication app = PlayerApplication.getInstance();
        // the stand-in's geo-IP answer says US, area code 1 in R.array.country_codes
        assertTrue(new Screens("locale").runUntil(5000, () -> "1".equals(app.getAreaCode())));
        // Confirms the lookup by the request path the server recorded, not only by its result.
        assertTrue(AppHostPlugin.server().requests().contains("json/"));
        assertEquals("1", new LocaleSettingAdapter().getSelectedAreaCode());

        RecyclerView list = new Screens("locale").start(LanguageSettingActivity.class, null).findViewById(R.id.rv_locale);
        // There are eight rows with Automatic first, so the areas start at row 1 and United States
        // is the third row.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Automatic", ((TextView) list.getChildAt(0).findViewById(R.id.tv_country)).getText().toString());
        assertEquals("United States", ((TextView) list.getChildAt(2).findViewById(R.id.tv_country)).getText().toString());
    }
}
