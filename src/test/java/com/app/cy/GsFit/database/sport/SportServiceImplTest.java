/*
 * Before each test, saves four sport rows for one user, then checks the distance total per sport
 * type and the list's ordering and filtering.
 */
package com.app.cy.GsFit.database.sport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SportServiceImplTest {

    private final SportServiceImpl service = SportServiceImpl.getInstance();

    @Before
    public void setUp() {
        // Arguments are id, data type, sport type, start time and distance: three rows with data
        // type 0 and one with data type 1.
        service.save(record("run1", 0, 0, 100, 1000));
        service.save(record("walk", 0, 2, 200, 500));
        service.save(record("run2", 0, 0, 300, 2000));
        // Watch code 1 (GPS run) overlaps the phone's type 1 (indoor run).
        service.save(record("watch", 1, 1, 400, 7000));
    }

    @Test
    public void totalDistanceCountsPhoneRecordsOfTheType() {
        // Type 0 sums run1 and run2, 1000 + 2000 = 3000; walk has sport type 2 and the data type 1
        // row is left out. Type 1 gives 0 because its only row has data type 1.
        assertEquals(3000, service.totalDistance("u1", 0));
        assertEquals(0, service.totalDistance("u1", 1));
    }

    @Test
    public void listIsNewestFirstAndFiltered() {
        // Newest start first: 400, 300, 200, 100. With 0 and 0, only rows with data type 0 and
        // sport type 0 remain.
        assertEquals(Arrays.asList("watch", "run2", "walk", "run1"), ids(service.list("u1", -1, -1)));
        assertEquals(Arrays.asList("run2", "run1"), ids(service.list("u1", 0, 0)));
    }

    private static SportDataTable record(String id, int dataType, int sportType, long start, int distance) {
        SportDataTable table = new SportDataTable();
        table.setDataId(id);
        table.setUid("u1");
        table.setDataType(dataType);
        table.setSportType(sportType);
        table.setStartTime(start);
        table.setDistance(distance);
        return table;
    }

    private static List<String> ids(List<SportDataTable> list) {
        List<String> ids = new ArrayList<>();
        for (SportDataTable table : list) {
            ids.add(table.getDataId());
        }
        return ids;
    }
}
