/*
 * Checks SportFragment, hosted in DeviceTestBase.Host, against sport records saved through
 * SportServiceImpl for the current user. The records are written first. The fragment is then
 * attached with commitNow, and the main looper is idled so its child pages have filled in their
 * totals. Each child page carries a "sportType" argument, which page() uses to find it. The first
 * test also reloads the totals through ObjObserver, switches tabs and opens the history list. The
 * second test feeds a GPS fix with a satellite count to the shadow LocationManager and checks the
 * signal bars.
 */
package com.app.cy.GsFit.main.sport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.database.sport.SportDataTable;
import com.app.cy.GsFit.database.sport.SportServiceImpl;
import com.app.cy.GsFit.main.device.DeviceTestBase;
import com.app.cy.GsFit.main.sport.activity.SportHistoryListActivity;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.utils.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

@RunWith(RobolectricTestRunner.class)
public class SportFragmentTest {

    /**
     * Distance is in metres and the page shows it in kilometres to two places, so 1500 becomes
     * "1.50". The asserts below show that only dataType 0 rows are summed: sportType 1 holds 2000
     * and 5000, yet its page shows "2.00".
     */
    private static void save(String id, int dataType, int sportType, int distance) {
        SportDataTable table = new SportDataTable();
        table.setUid(UserUtil.getUid());
        table.setDataId(id);
        table.setDate("2024-05-20 07:00:00");
        table.setDataType(dataType);
        table.setSportType(sportType);
        table.setDistance(distance);
        SportServiceImpl.getInstance().save(table);
    }

    @Test
    public void eachTabShowsTheTotalOfItsPhoneRecords() throws Exception {
        // Sets ButterKnife's static debounce flag on, so the performClick calls below reach their
        // handlers instead of being dropped as repeat clicks.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        save("run", 0, 0, 1500);
        save("indoor", 0, 1, 2000);
        save("watch", 1, 1, 5000);

        DeviceTestBase.Host host = Robolectric.buildActivity(DeviceTestBase.Host.class).setup().get();
        SportFragment fragment = new SportFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the work posted to the main thread, so the totals are on screen before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Page 0 holds only "run": 1500 m gives "1.50". Page 1 shows 2000 m alone, because the
        // dataType 1 record of 5000 m is left out.
        assertEquals("1.50", total(page(fragment, 0)));
        assertEquals("2.00", total(page(fragment, 1)));

        save("run2", 0, 0, 1000);
        // REFRESH_SPORT makes the fragment reload, so page 0 now sums 1500 + 1000 = 2500 and shows
        // "2.50".
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_SPORT);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.50", total(page(fragment, 0)));

        ((ViewGroup) fragment.requireView().findViewById(R.id.easy_indicator)).getChildAt(1).performClick();
        // Selecting indicator child 1 brings up the indoor-run view.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.sport_type_run_in).getVisibility());

        // The history button on the sportType 1 page passes sportSelectIndex 2, so the list's
        // filter index is not the sport type itself.
        page(fragment, 1).requireView().findViewById(R.id.sport_history).performClick();
        Intent history = shadowOf(host).getNextStartedActivity();
        assertEquals(SportHistoryListActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(2, history.getIntExtra("sportSelectIndex", -1));
    }

    @Test
    public void theSignalBarsShowTheSatellitesOfAGpsFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        DeviceTestBase.Host host = Robolectric.buildActivity(DeviceTestBase.Host.class).setup().get();
        SportFragment fragment = new SportFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // There is no fix yet, so the second bar is still hidden.
        assertEquals(View.INVISIBLE, fragment.requireView().findViewById(R.id.gps_level_2).getVisibility());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.0);
        fix.setLongitude(120.0);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        // The fix reports 8 satellites in its extras, and the fragment then shows the third bar.
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.gps_level_3).getVisibility());
    }

    /**
     * Looks the page up by its "sportType" argument rather than by its position in the manager,
     * and fails the test when no page matches.
     */
    private static Fragment page(SportFragment fragment, int sportType) {
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            if (page.requireArguments().getInt("sportType") == sportType) {
                return page;
            }
        }
        throw new AssertionError("no page " + sportType);
    }

    /**
     * Reads the page's total text exactly as it is shown, with its formatting.
     */
    private static String total(Fragment page) {
        return ((TextView) page.requireView().findViewById(R.id.tv_sport_total)).getText().toString();
    }
}
