/*
 * Checks that stepAvgBean averages each total over one user's stored days inside a date range, and
 * returns null when the range has no rows.
 */
package com.app.cy.GsFit.database.step;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class StepServiceImplTest {

    @Test
    public void averagePerStoredDayOfTheRange() {
        StepServiceImpl service = StepServiceImpl.getInstance();
        service.save(day("u1", "2024-05-01", 1000, 800, 50000));
        service.save(day("u1", "2024-05-02", 9000, 9000, 9000));
        // A re-synced day replaces its row.
        service.save(day("u1", "2024-05-02", 3000, 2400, 150000));
        service.save(day("u1", "2024-04-30", 9000, 9000, 9000));
        service.save(day("u2", "2024-05-01", 9000, 9000, 9000));

        StepTotalBean avg = service.stepAvgBean("u1", "2024-05-01", "2024-05-31");
        // Only two rows count: the first day, and the second day after it was replaced. The day
        // before the range and the other user are left out. Steps (1000 + 3000) / 2 = 2000,
        // distance (800 + 2400) / 2 = 1600, calories (50000 + 150000) / 2 = 100000.
        assertEquals(2000, avg.getTotalStep());
        assertEquals(1600, avg.getTotalDistance());
        assertEquals(100000, avg.getTotalCalorie());
        assertNull(service.stepAvgBean("u1", "2024-06-01", "2024-06-30"));
    }

    private static StepTotalBean day(String uid, String date, int step, int distance, int calorie) {
        StepTotalBean bean = new StepTotalBean();
        bean.setUid(uid);
        bean.setDate(date);
        bean.setTotalStep(step);
        bean.setTotalDistance(distance);
        bean.setTotalCalorie(calorie);
        return bean;
    }
}
