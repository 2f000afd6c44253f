/*
 * Checks SportHistoryListActivity and SportHistoryDetailActivity against records stored through
 * SportServiceImpl. save() writes a complete record whose start time is derived from its date. The
 * list test first reads the rows: month headers, then each record's sport, newest first. It then
 * narrows the list with the type filter, opens the remaining record, and checks the detail's
 * distance, pace, per-kilometre rows and map markers. The second test passes an unsaved record
 * straight to the detail screen through the "sportData" extra.
 */
package com.app.cy.GsFit.main.sport.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.database.sport.SportDataTable;
import com.app.cy.GsFit.database.sport.SportServiceImpl;
import com.app.cy.GsFit.utils.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SportHistoryListActivityTest {

    /**
     * dataId joins the date and the dataType, which keeps each saved record distinct. startTime is
     * the date in epoch seconds, read in the default time zone by Timestamp.valueOf.
     */
    private static void save(String date, int dataType, int sportType, int distance) {
        SportDataTable table = new SportDataTable();
        table.setUid(UserUtil.getUid());
        table.setDate(date);
        table.setStartTime(java.sql.Timestamp.valueOf(date).getTime() / 1000);
        table.setDataId(date + "_" + dataType);
        table.setDataType(dataType);
        table.setSportType(sportType);
        table.setDistance(distance);
        table.setSportTime(600);
        // the phone saves "[]" when no full kilometre was done
        table.setSecondPerKm("[]");
        // Two points on the path give the detail map its two markers.
        table.setLatLngList("[{\"latitude\":30.0,\"longitude\":120.0},{\"latitude\":30.01,\"longitude\":120.0}]");
        SportServiceImpl.getInstance().save(table);
    }

    @Test
    public void groupsByMonthFiltersByTypeAndOpensARecord() {
        // a 0.8 km phone run without per-minute data, a phone walk, and a watch ride a month earlier
        save("2024-05-20 07:00:00", 0, 0, 800);
        save("2024-05-02 18:30:00", 0, 2, 1200);
        // A dataType 1 record, placed a month earlier so that it starts a second month group.
        save("2024-04-11 06:00:00", 1, 2, 20000);

        // sportSelectIndex 0 shows every type, so all three records appear under their two months.
        SportHistoryListActivity list = Robolectric.buildActivity(SportHistoryListActivity.class,
                new Intent().putExtra("sportSelectIndex", 0)).setup().get();
        RecyclerView records = list.findViewById(R.id.rv_sport_history);
        assertEquals("[2024-05, Outdoor run, Walk, 2024-04, Outdoor cycling]", rows(records).toString());

        // Opens the type filter list, and idle() lets it lay out before a child is picked.
        list.findViewById(R.id.tv_sport_filter).performClick();
        RecyclerView types = list.findViewById(R.id.rv_sport_type);
        idle();
        // Type child 1 is "Outdoor run", which leaves only that month's run.
        types.getChildAt(1).performClick();
        assertEquals("Outdoor run", ((TextView) list.findViewById(R.id.tv_sport_filter)).getText().toString());
        assertEquals("[2024-05, Outdoor run]", rows(records).toString());

        // Row 0 is the month header, so child 1 is the run record, and clicking it starts the
        // detail screen.
        records.getChildAt(1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        SportHistoryDetailActivity shown = Robolectric.buildActivity(SportHistoryDetailActivity.class, detail).setup().get();
        // 800 m is shown as "0.80" km.
        assertEquals("0.80", ((TextView) shown.findViewById(R.id.tv_sport_detail_distance)).getText().toString());
        // 600 s over 0.8 km, and only the "<1" row: no full kilometre
        assertEquals("12'30\"", ((TextView) shown.findViewById(R.id.tv_sport_detail_sapce)).getText().toString());
        // The single row is the "<1" entry, because secondPerKm was saved as "[]".
        assertEquals(1, ((RecyclerView) shown.findViewById(R.id.train_speed_recyclerView)).getAdapter().getItemCount());
        assertEquals(2, shown.sport_map.getMap().getMarkers().size());
    }

    @Test
    public void aPhoneRecordWithNoTimeShowsNoCadence() {
        // The record has 120 steps but no sportTime, so the cadence reads "0" while the step count
        // still shows.
        SportDataTable record = new SportDataTable();
        record.setDate("2024-05-20 07:00:00");
        record.setDataType(0);
        record.setSportType(1);
        record.setStep(120);
        SportHistoryDetailActivity shown = Robolectric.buildActivity(SportHistoryDetailActivity.class,
                new Intent().putExtra("sportData", record)).setup().get();
        assertEquals("0", ((TextView) shown.findViewById(R.id.tv_sport_detail_step_ping)).getText().toString());
        assertEquals("120", ((TextView) shown.findViewById(R.id.tv_sport_detail_step)).getText().toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The month of each group and the sport of each record, top to bottom. */
    private static List<String> rows(RecyclerView rv) {
        // Idling first lets the adapter bind and lay out its rows before they are counted.
        idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView month = row.findViewById(R.id.train_item_parent_date_tv);
            // A row is either a month header, which has the date view, or a record, whose sport
            // name is read instead.
            rows.add((month != null ? month : (TextView) row.findViewById(R.id.tv_sport_type)).getText().toString());
        }
        return rows;
    }
}
