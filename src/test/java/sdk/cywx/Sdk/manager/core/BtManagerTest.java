/*
 * Runs the Bluetooth manager singleton against the stub Watch placed in range before each test,
 * with WatchGatt installed as a Robolectric shadow. It checks connecting, command round trips,
 * rejected connections, reply timeouts, sync completion and push failures. Each test registers
 * connection and data callbacks that append to lists, drives the SDK, then waits with Pump until
 * the expected state or data appears. The manager lives for the whole process, so tearDown
 * unregisters the callbacks and waits for a disconnect before the next test starts.
 */
package sdk.cywx.Sdk.manager.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.cywx.Sdk.BtSDK;
import sdk.cywx.Sdk.callback.CYDataCallback;
import sdk.cywx.Sdk.callback.CYDataSyncCallback;
import sdk.cywx.Sdk.callback.CYDialOrWallPushCallback;
import sdk.cywx.Sdk.callback.ConnCallback;
import sdk.cywx.Sdk.enums.ConnState;
import sdk.cywx.Sdk.manager.command.CYCommandManager;
import sdk.cywx.Sdk.manager.command.CommandSendResult;
import sdk.cywx.Sdk.manager.syncOrDial.CYCustomDialPushHelper;
import sdk.cywx.Sdk.manager.syncOrDial.CYDataSyncHelper;
import sdk.cywx.Sdk.manager.syncOrDial.CYDialPushHelper;
import sdk.cywx.Sdk.manager.syncOrDial.CYOtaHelper;
import sdk.cywx.Sdk.manager.task.CYTaskInfo;
import sdk.cywx.Sdk.uuid.ServiceCharacteristicUUID;
import sdk.cywx.sdkBt.device.CYDevice;
import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.data.watch.CYBattery;
import sdk.cywx.sdkData.data.watch.CYClock;
import sdk.cywx.sdkData.data.watch.CYDayOrNo;
import sdk.cywx.sdkData.data.watch.CYOtaPushPara;
import sdk.cywx.sdkData.data.watch.CYTimeout;
import sdk.cywx.sdkData.data.watch.dial.CYDialPushPara;
import sdk.cywx.sdkData.data.watch.timing.CYTimingData;
import sdk.cywx.sdkData.data.watch.timing.CYTimingReq;
import sdk.cywx.sdkData.enums.CYCommandEnum;
import sdk.cywx.sdkData.enums.CYHealthEnum;
import stubs.watch.Pump;
import stubs.watch.Watch;
import stubs.watch.WatchGatt;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WatchGatt.class)
public class BtManagerTest {
    /**
     * The upper-case form of the address; lowercaseStoredAddressIsRejectedWithoutConnecting shows
     * that the same address in lower case is refused.
     */
    private static final String MAC = "C0:11:22:33:44:55";

    private Watch watch;
    /**
     * Filled by the callbacks and read inside Pump conditions; copy-on-write lists let those reads
     * iterate while callbacks append.
     */
    private final List<ConnState> states = new CopyOnWriteArrayList<>();
    private final List<CYBaseData> received = new CopyOnWriteArrayList<>();
    private final List<CYTimeout> timeouts = new CopyOnWriteArrayList<>();

    /**
     * Records every connection state in order; notSupport does nothing.
     */
    private final ConnCallback connCallback = new ConnCallback() {
        @Override
        public void onConnState(ConnState state) {
            states.add(state);
        }

        @Override
        public void notSupport() {
        }
    };

    private final CYDataCallback dataCallback = new CYDataCallback() {
        @Override
        public void onGetData(CYBaseData data) {
            // Null replies are dropped, so awaitData only ever sees parsed data.
            if (data != null) received.add(data);
        }

        @Override
        public void onTimeOut(CYTimeout timeout) {
            // Timeouts are kept so a test can show that a command which was answered never timed
            // out.
            timeouts.add(timeout);
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BtSDK.init(app);
        // The tests later read this watch's connect and disconnect counters and its alarm slots.
        watch = Watch.inRange(MAC, "GSW01");
        BtManager.getInstance().registerConnCallback(connCallback);
        BtManager.getInstance().registerWristbandCallback(dataCallback);
    }

    @After
    public void tearDown() {
        BtManager.getInstance().unRegisterConnCallback(connCallback);
        BtManager.getInstance().unRegisterWristbandCallback(dataCallback);
        // BtManager is a process-wide singleton: leave it disconnected for the next test
        BtManager.getInstance().disConnectDevice();
        // Waits up to 3000 ms for isConnected to turn false, so a link left open by one test does
        // not leak into the next.
        Pump.until(() -> !BtManager.getInstance().isConnected(), 3000);
    }

    /**
     * Binding before connecting matters: unboundWatchIsDisconnectedWhenReady shows that the same
     * connect without a bound device ends in CONNEXCEPTION.
     */
    private void connectBoundWatch() {
        BtManager.getInstance().bindDevice(new CYDevice(MAC, "GSW01", null));
        BtManager.getInstance().connectDevice(MAC);
        // The result of Pump.until is asserted, so a link that is not up within 5000 ms fails the
        // test.
        assertTrue("connected", Pump.until(() -> BtManager.getInstance().isBtConnected(), 5000));
    }

    /**
     * Waits up to 3000 ms for a received item of the given type and returns the earliest one; the
     * list is not cleared within a test, so a second call for the same type returns that same
     * first item.
     */
    private <T> T awaitData(Class<T> type) {
        assertTrue(type.getSimpleName(), Pump.until(() -> received.stream().anyMatch(type::isInstance), 3000));
        return type.cast(received.stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void boundWatchConnects() {
        connectBoundWatch();

        // The first state reported is CONNECTING and the last is CONNECTED, and the single connect
        // counted by the watch shows there was no second attempt.
        assertEquals(ConnState.CONNECTING, states.get(0));
        assertEquals(ConnState.CONNECTED, states.get(states.size() - 1));
        assertFalse(states.contains(ConnState.CONNEXCEPTION));
        assertEquals(1, watch.connects);
    }

    @Test
    public void batteryReadAndAlarmSetReachTheWatch() {
        // Set before connecting so the battery reply carries 42.
        watch.battery = 42;
        connectBoundWatch();

        assertEquals(CommandSendResult.SUCCESSFUL, CYCommandManager.getBattery());
        // The call's result only says the command was sent; the value itself arrives later through
        // onGetData, which is why the test awaits it.
        assertEquals(42, awaitData(CYBattery.class).getBattery());

        CYClock clock = new CYClock();
        clock.setNumber(2);
        clock.setEnable(true);
        clock.setHour(7);
        clock.setMinute(30);
        // The same array is compared with both the watch's slot and the read-back alarm, so the
        // days keep one seven-slot order end to end.
        boolean[] workdays = {true, true, true, true, true, false, false};
        clock.setCycle(workdays);
        CYCommandManager.setClock(clock);
        // Alarm number 2 lands in the watch's slot 2, and the wait ends once that slot is switched
        // on.
        assertTrue(Pump.until(() -> watch.alarms[2].on, 2000));
        assertEquals(7, watch.alarms[2].hour);
        assertEquals(30, watch.alarms[2].minute);
        assertArrayEquals(workdays, watch.alarms[2].days);

        // Reads slot 2 back, and the reply must match what was written field by field.
        CYCommandManager.getClock(new CYDayOrNo(2));
        CYClock answer = awaitData(CYClock.class);
        assertEquals(2, answer.getNumber());
        assertTrue(answer.isEnable());
        assertEquals(7, answer.getHour());
        assertEquals(30, answer.getMinute());
        assertArrayEquals(workdays, answer.getCycle());
    }

    @Test
    public void unboundWatchIsDisconnectedWhenReady() {
        // With no bound device the connect still starts, reporting CONNECTING, but once the link
        // is ready the watch gets one disconnect request and CONNEXCEPTION is reported, never
        // CONNECTED.
        BtManager.getInstance().unBindDevice();
        BtManager.getInstance().connectDevice(MAC);

        assertTrue(Pump.until(() -> watch.disconnectRequests == 1 && states.contains(ConnState.CONNEXCEPTION), 5000));
        assertEquals(ConnState.CONNECTING, states.get(0));
        assertFalse(states.contains(ConnState.CONNECTED));
        assertFalse(BtManager.getInstance().isBtConnected());
    }

    @Test
    public void lowercaseStoredAddressIsRejectedWithoutConnecting() {
        BtManager.getInstance().connectDevice(MAC.toLowerCase(Locale.ROOT));
        // Runs the looper for 300 ms so that any asynchronous connect attempt would have time to
        // show.
        Pump.run(300);

        // No state at all is reported, and the watch never sees a connect.
        assertTrue(states.isEmpty());
        assertEquals(0, watch.connects);
    }

    @Test
    public void timedDataReplyEndsWithoutATimeout() {
        connectBoundWatch();
        CYCommandManager.getTimingData(new CYTimingReq(CYHealthEnum.BO, 0));
        // awaitData makes sure the timed-data reply was parsed; the extra 500 ms lets any timeout
        // that was still armed fire before the check.
        awaitData(CYTimingData.class);
        Pump.run(500);

        assertFalse(timeouts.stream().anyMatch(t -> t.getWristbandCommandEnum() == CYCommandEnum.TIMING_DATA));
    }

    @Test
    public void finishedSyncIgnoresLaterReplies() {
        List<String> ends = new CopyOnWriteArrayList<>();
        // The sync runs a single battery task without any connection, and its replies are pushed
        // straight into the manager's data handler below.
        CYDataSyncHelper.getInstance().with(Collections.singletonList(new CYTaskInfo(CYCommandEnum.DEVICE_BATTERY)))
                .startSync(new CYDataSyncCallback() {
                    @Override public void onSuccess() { ends.add("success"); }
                    @Override public void onFailure() { ends.add("failure"); }
                    @Override public void onProgress(float progress) { }
                    @Override public void onCurrentTask(CYTaskInfo info) { }
                });
        // two battery replies as the link hands them on: the first answers the task, the second
        // comes after the sync has ended
        ServiceCharacteristicUUID notify = new ServiceCharacteristicUUID(
                UUID.fromString("6E40FFF0-B5A3-F393-E0A9-E50E24DCCA9E"), UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E"));
        // Both frames share the same first byte; if the ended sync reacted to the second one, ends
        // would gain a second entry.
        BtManager.getInstance().btDataHandManager.handData(notify, new byte[]{0x03, 0x55, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x58});
        BtManager.getInstance().btDataHandManager.handData(notify, new byte[]{0x03, 0x54, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x57});
        CYDataSyncHelper.getInstance().free();

        assertEquals(Collections.singletonList("success"), ends);
    }

    @Test
    public void pushesFailWhenTheirHeaderCannotBeSent() throws Exception {
        // the watch is not connected
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "push.bin");
        // The contents do not matter; the 100-byte file just gives each push a real path to read.
        Files.write(file.toPath(), new byte[100]);
        CYDialPushPara dial = new CYDialPushPara();
        dial.setFilePath(file.getPath());
        dial.setDialResName("push.bin");
        CYOtaPushPara ota = new CYOtaPushPara();
        ota.setFilePath(file.getPath());
        List<String> failed = new CopyOnWriteArrayList<>();

        // The list is checked right after these calls, with no pumping, so each helper must call
        // onFailure before startPush returns, and in call order.
        CYDialPushHelper.getInstance().startPush(dial, failureTo(failed, "dial"));
        CYOtaHelper.getInstance().startPush(ota, failureTo(failed, "ota"));
        CYCustomDialPushHelper.getInstance().startPush(dial, dial, failureTo(failed, "custom dial"));

        assertEquals(Arrays.asList("dial", "ota", "custom dial"), failed);
        // A push that failed to start must leave each helper idle.
        assertFalse(CYDialPushHelper.getInstance().isPushing());
        assertFalse(CYOtaHelper.getInstance().isPushing());
        assertFalse(CYCustomDialPushHelper.getInstance().isPushing());
    }

    /**
     * Builds a callback that records the given name on failure and ignores success and progress.
     */
    private static CYDialOrWallPushCallback failureTo(List<String> failed, String name) {
        return new CYDialOrWallPushCallback() {
            @Override public void onSuccess() { }
            @Override public void onFailure(int seq, int leng) { failed.add(name); }
            @Override public void onProgress(float progress, int seq, int leng) { }
        };
    }
}
