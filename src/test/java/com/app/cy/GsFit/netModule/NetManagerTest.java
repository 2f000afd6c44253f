/*
 * Calls NetManager against a local VendorServer, which is started before each test with
 * NetCfg.domainUrl set to its address. Each call gets a Result, a listener that records either the
 * data or the error code and releases a latch. The test thread blocks in await() for up to 10 s.
 * The tests walk the dial catalogue down to an unpacked clock file, check the firmware and app
 * update offers, upload feedback with the log file, and fetch help answers and weather. The last
 * test stops the server to see the network error code.
 */
package com.app.cy.GsFit.netModule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.app.cy.GsFit.ble.WeatherUtils;
import com.app.cy.GsFit.netModule.entity.app.AppVersionEntity;
import com.app.cy.GsFit.netModule.entity.device.FirmwareInfoEntity;
import com.app.cy.GsFit.netModule.entity.dial.DialEntity;
import com.app.cy.GsFit.netModule.entity.dial.DialPageData;
import com.app.cy.GsFit.netModule.entity.dial.DialTypeEntity;
import com.app.cy.GsFit.netModule.entity.help.HelpEntity;
import com.app.cy.GsFit.netModule.entity.weather.WeatherEntity;
import com.app.cy.GsFit.utils.FirmwareUtils;
import com.app.cy.GsFit.utils.ZipUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import sdk.cywx.sdkData.data.watch.CYWeatherData;
import sdk.cywx.sdkExtra.log.CYLog;
import stubs.server.VendorServer;
import ycnet.runchinaup.core.ycimpl.data.YCRespData;
import ycnet.runchinaup.core.ycimpl.data.YCRespListData;
import ycnet.runchinaup.core.ycimpl.parser.YCDownloader;
import ycnet.runchinaup.core.ycimpl.response.YCResponseListener;

/** NetManager's calls against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetManagerTest {

    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        server = new VendorServer();
        NetCfg.domainUrl = server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for one callback; the listener is called on a request thread. */
    static class Result<T> extends YCResponseListener<T> {
        /**
         * Released by the first callback. With a count of 1, a later callback does not block or
         * release anything further.
         */
        final CountDownLatch latch = new CountDownLatch(1);
        T data;
        /**
         * An Integer, so null shows that onError never ran.
         */
        Integer errorCode;

        @Override
        public void onSuccess(T t) {
            data = t;
            latch.countDown();
        }

        @Override
        public void onError(int code, String msg) {
            // The code is stored before countDown, so the thread returning from await() sees it.
            errorCode = code;
            super.onError(code, msg);
            latch.countDown();
        }

        /**
         * Fails the test if no callback comes within 10 s. It returns null when the call ended in
         * onError.
         */
        T await() throws InterruptedException {
            assertTrue("no answer", latch.await(10, TimeUnit.SECONDS));
            return data;
        }
    }

    @Test
    public void dialCatalogueDownloadsAnArchiveHoldingTheClockFile() throws Exception {
        Result<YCRespListData<DialTypeEntity>> types = new Result<>();
        NetManager.getNetManager().getDialTypes(types);
        List<DialTypeEntity> typeList = types.await().getData();
        // The catalogue must contain the category named "内置". The test continues with the first
        // category that has another name.
        assertTrue(typeList.stream().anyMatch(t -> t.getName().equals("内置")));
        DialTypeEntity other = typeList.stream().filter(t -> !t.getName().equals("内置")).findFirst().get();

        Result<YCRespData<DialPageData>> page = new Result<>();
        NetManager.getNetManager().getDialList(other.getId(), page);
        DialEntity dial = page.await().getData().getData().get(0);
        // The dial code starts with "0x0". Its part after "0x" names the clock file checked at the
        // end.
        assertTrue(dial.getCode().startsWith("0x0"));
        // The cover URL is absolute on the running server.
        assertTrue(dial.getCover().startsWith(NetCfg.domainUrl));

        Result<YCRespData<String>> url = new Result<>();
        NetManager.getNetManager().getDialDownloadPath(dial.getId(), url);
        String downUrl = url.await().getData();

        File dir = Files.createTempDirectory("dial").toFile();
        // The archive is named after the last path segment of the download URL.
        File archive = new File(dir, downUrl.substring(downUrl.lastIndexOf('/') + 1));
        CountDownLatch done = new CountDownLatch(1);
        YCDownloader.getYcDownloader().download(downUrl, archive, new YCDownloader.OnDownloadListener() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onFailure(Exception e) {
                // Both outcomes release the latch, so a failed download surfaces in the length
                // check that follows.
                done.countDown();
            }

            @Override
            public void onSuccess(File file) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The file size must equal the dial's total.
        assertEquals(dial.getTotal(), archive.length());
        ZipUtils.unCompress(archive, dir);
        // For a code "0x012", substring(2) gives "012", so the archive must hold a non-empty
        // Clock012.bin.
        assertTrue(new File(dir, "Clock" + dial.getCode().substring(2) + ".bin").length() > 0);
    }

    @Test
    public void firmwareAndAppUpdatesAreOffered() throws Exception {
        Result<YCRespData<FirmwareInfoEntity>> firmware = new Result<>();
        NetManager.getNetManager().getFirmware(firmware);
        FirmwareInfoEntity info = firmware.await().getData();
        // newer than the watch stand-in's V1.0.3
        assertTrue(FirmwareUtils.canOTA(info.getFirVersion(), "V1.0.3"));
        assertTrue(info.getUpdatePackageUrl().startsWith(NetCfg.domainUrl));

        Result<YCRespData<AppVersionEntity>> app = new Result<>();
        NetManager.getNetManager().getAppCheck(app);
        AppVersionEntity version = app.await().getData();
        assertTrue(version.getNumVersion() > 1);
        assertTrue(version.getFileSize() > 0);
    }

    @Test
    public void feedbackUploadsTheLogFile() throws Exception {
        // A line is written to the log first, and its bytes are read before the upload, so the
        // server's copy can be compared byte for byte.
        CYLog.logAndSave("ble log line");
        byte[] log = Files.readAllBytes(CYLog.getBleLogFile().toPath());

        Result<YCRespData> result = new Result<>();
        NetManager.getNetManager().feedback("Dial install fails", "13800000000", true, result);
        result.await();
        // No error code means the upload succeeded rather than the latch being released by
        // onError.
        assertEquals(null, result.errorCode);

        VendorServer.Upload upload = server.feedbacks().get(0);
        assertEquals("Dial install fails", upload.fields.get("content"));
        assertEquals("13800000000", upload.fields.get("contact"));
        // The log is uploaded as the file part named "cyBleLog.txt".
        assertArrayEquals(log, upload.files.get("cyBleLog.txt"));
    }

    @Test
    public void helpTypesAndAnswers() throws Exception {
        Result<YCRespListData<HelpEntity>> types = new Result<>();
        NetManager.getNetManager().getHelperTypes(types);
        List<HelpEntity> typeList = types.await().getData();
        // There are three categories, and the first one's answers must not be empty.
        assertEquals(3, typeList.size());

        Result<YCRespListData<HelpEntity>> answers = new Result<>();
        NetManager.getNetManager().getHelpList(typeList.get(0).getId(), answers);
        assertFalse(answers.await().getData().isEmpty());
    }

    @Test
    public void weatherForThePlacePacksForTheWatch() throws Exception {
        Result<YCRespData<WeatherEntity>> weather = new Result<>();
        NetManager.getNetManager().getWeather(22.54, 114.06, "Shenzhen", weather);
        List<CYWeatherData> days = WeatherUtils.packWeather(weather.await().getData());
        // packWeather turns the answer into eight days for the watch, with each day's minimum
        // below its maximum.
        assertEquals(8, days.size());
        assertTrue(days.get(0).getMin() < days.get(0).getMax());
    }

    @Test
    public void networkFailureReachesTheListenerAsMinus10000() throws Exception {
        // The server is stopped before the call, so the connection fails and the listener gets
        // -10000.
        server.stop();
        Result<YCRespListData<DialTypeEntity>> types = new Result<>();
        NetManager.getNetManager().getDialTypes(types);
        types.await();
        assertEquals(Integer.valueOf(-10000), types.errorCode);
    }
}
