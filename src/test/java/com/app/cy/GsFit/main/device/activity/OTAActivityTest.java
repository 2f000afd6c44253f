/*
 * Checks a firmware update end to end. The firmware offer is fetched into RAMCache from a
 * VendorServer started for each test. The OTA screen's check button then downloads the file and
 * pushes it to the watch. Afterwards the test checks the file, the cleared offer, the progress
 * text and the SDK's listener set. The private read helper reaches into BtManager and CYOtaHelper
 * so the listener objects can be compared.
 */
package com.app.cy.GsFit.main.device.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.cache.RAMCache;
import com.app.cy.GsFit.netModule.NetCfg;
import com.app.cy.GsFit.netModule.NetManager;
import com.app.cy.GsFit.netModule.entity.device.FirmwareInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Set;

import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.Sdk.manager.syncOrDial.CYOtaHelper;
import stubs.server.VendorServer;
import stubs.watch.Pump;
import ycnet.runchinaup.core.ycimpl.data.YCRespData;
import ycnet.runchinaup.core.ycimpl.response.YCResponseListener;

public class OTAActivityTest extends WatchScreenTestBase {

    private VendorServer server;

    /**
     * A fresh server for each test, with NetCfg.domainUrl pointed at it before any request is
     * made.
     */
    @Before
    public void startServer() throws Exception {
        server = new VendorServer();
        NetCfg.domainUrl = server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void serverFirmwareIsDownloadedAndPushedToTheWatch() throws Exception {
        // the check the device tab makes: the server offers a newer firmware than the watch's
        NetManager.getNetManager().getFirmware(new YCResponseListener<YCRespData<FirmwareInfoEntity>>() {
            @Override
            public void onSuccess(YCRespData<FirmwareInfoEntity> data) {
                RAMCache.getInstance().setLastDeviceFirmware(data.getData());
            }
        });
        // The request answers asynchronously, so the cache is polled; the offer's version names
        // the downloaded file below.
        assertTrue(Pump.until(() -> RAMCache.getInstance().getLastDeviceFirmware() != null, 5000));
        String version = RAMCache.getInstance().getLastDeviceFirmware().getFirVersion();

        OTAActivity activity = open(OTAActivity.class);
        click(activity, R.id.btn_ota_check);

        // Download and transfer both run here, so up to 30000 ms are allowed for the watch's
        // otaDone to reach 1.
        assertTrue(Pump.until(() -> watch.otaDone == 1, 30000));
        File downloaded = new File(activity.getExternalFilesDir("ota/"), "DFU_" + version);
        // The pushed file must match the saved download byte for byte; here that is 8192 bytes.
        assertArrayEquals(Files.readAllBytes(downloaded.toPath()), watch.files.get("ota"));
        assertEquals(8192, watch.files.get("ota").length);
        // After a successful update the cached offer is cleared.
        assertTrue(Pump.until(() -> RAMCache.getInstance().getLastDeviceFirmware() == null, 3000));
        assertEquals("Completed 100%", ((TextView) activity.findViewById(R.id.tv_ota_progress)).getText().toString());
        // the push's listener for the watch's replies is let go with the success
        Set<?> listeners = (Set<?>) read(read(BtManager.getInstance(), "btDataHandManager"), "wristbandDataCallbackHashSet");
        assertFalse(listeners.contains(read(read(CYOtaHelper.getInstance(), "cyOta"), "wristbandDataCallback")));
    }

    /**
     * Reads a private field by name, walking up from the runtime class, because getDeclaredField
     * sees only the fields a class declares itself. For example, a field declared on the parent
     * fails once with NoSuchFieldException and is found one level up. When a class with no
     * superclass is reached, the exception is rethrown.
     */
    private static Object read(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) throw e;
            }
        }
    }
}
