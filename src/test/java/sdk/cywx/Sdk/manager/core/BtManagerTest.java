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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.cywx.Sdk.BtSDK;
import sdk.cywx.Sdk.callback.CYDataCallback;
import sdk.cywx.Sdk.callback.ConnCallback;
import sdk.cywx.Sdk.enums.ConnState;
import sdk.cywx.Sdk.manager.command.CYCommandManager;
import sdk.cywx.Sdk.manager.command.CommandSendResult;
import sdk.cywx.sdkBt.device.CYDevice;
import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.data.watch.CYBattery;
import sdk.cywx.sdkData.data.watch.CYClock;
import sdk.cywx.sdkData.data.watch.CYDayOrNo;
import sdk.cywx.sdkData.data.watch.CYTimeout;
import stubs.watch.Pump;
import stubs.watch.Watch;
import stubs.watch.WatchGatt;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WatchGatt.class)
public class BtManagerTest {
    private static final String MAC = "C0:11:22:33:44:55";

    private Watch watch;
    private final List<ConnState> states = new CopyOnWriteArrayList<>();
    private final List<CYBaseData> received = new CopyOnWriteArrayList<>();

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
            if (data != null) received.add(data);
        }

        @Override
        public void onTimeOut(CYTimeout timeout) {
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BtSDK.init(app);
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
        Pump.until(() -> !BtManager.getInstance().isConnected(), 3000);
    }

    private void connectBoundWatch() {
        BtManager.getInstance().bindDevice(new CYDevice(MAC, "GSW01", null));
        BtManager.getInstance().connectDevice(MAC);
        assertTrue("connected", Pump.until(() -> BtManager.getInstance().isBtConnected(), 5000));
    }

    private <T> T awaitData(Class<T> type) {
        assertTrue(type.getSimpleName(), Pump.until(() -> received.stream().anyMatch(type::isInstance), 3000));
        return type.cast(received.stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void boundWatchConnects() {
        connectBoundWatch();

        assertEquals(ConnState.CONNECTING, states.get(0));
        assertEquals(ConnState.CONNECTED, states.get(states.size() - 1));
        assertFalse(states.contains(ConnState.CONNEXCEPTION));
        assertEquals(1, watch.connects);
    }

    @Test
    public void batteryReadAndAlarmSetReachTheWatch() {
        watch.battery = 42;
        connectBoundWatch();

        assertEquals(CommandSendResult.SUCCESSFUL, CYCommandManager.getBattery());
        assertEquals(42, awaitData(CYBattery.class).getBattery());

        CYClock clock = new CYClock();
        clock.setNumber(2);
        clock.setEnable(true);
        clock.setHour(7);
        clock.setMinute(30);
        boolean[] workdays = {true, true, true, true, true, false, false};
        clock.setCycle(workdays);
        CYCommandManager.setClock(clock);
        assertTrue(Pump.until(() -> watch.alarms[2].on, 2000));
        assertEquals(7, watch.alarms[2].hour);
        assertEquals(30, watch.alarms[2].minute);
        assertArrayEquals(workdays, watch.alarms[2].days);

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
        BtManager.getInstance().unBindDevice();
        BtManager.getInstance().connectDevice(MAC);

        assertTrue(Pump.until(() -> watch.disconnectRequests == 1 && states.contains(ConnState.CONNEXCEPTION), 5000));
        assertEquals(ConnState.CONNECTING, states.get(0));
        assertFalse(states.contains(ConnState.CONNECTED));
        assertFalse(BtManager.getInstance().isBtConnected());
    }
}
