/*
 * Checks that the ObjObserver singleton passes each notified type and value to the callbacks
 * registered at that moment and to no others. Because the instance is shared, the test unregisters
 * its callback at the end.
 */
package com.app.cy.GsFit.observer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ObjObserverTest {

    @Test
    public void notifiedTypeAndValueReachRegisteredCallbacksOnly() {
        List<Object> got = new ArrayList<>();
        // Records "TYPE=value". A notify without a value arrives as null, which gives
        // "REFRESH_DEVICE=null".
        ObjObserver.ObjCallback registered = (type, o) -> got.add(type + "=" + o);
        ObjObserver.ObjCallback removed = (type, o) -> got.add("removed");
        ObjObserver.getInstance().registerCallback(registered);
        ObjObserver.getInstance().registerCallback(removed);
        // This callback is removed before any notify, so "removed" must never appear.
        ObjObserver.getInstance().unRegisterCallback(removed);

        ObjObserver.getInstance().notifyObj(ObjType.PROGRESS_SYNC, 0.5f);
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_DEVICE);
        ObjObserver.getInstance().unRegisterCallback(registered);
        // The callback is gone by now, so this third notify adds nothing.
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_DEVICE);

        assertEquals(List.of("PROGRESS_SYNC=0.5", "REFRESH_DEVICE=null"), got);
    }
}
