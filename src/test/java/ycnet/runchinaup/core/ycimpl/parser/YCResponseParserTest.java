/*
 * Feeds YCResponseParser JSON bodies directly, and once through an HTTP GET to a closed local
 * port, with a Recorder listener logging what reaches onSuccess, onError and its error-code
 * parser. Code 200 yields data typed by the class array. Any other code reaches onError and then
 * the error parser with the message. A failed connection arrives as onError -10000.
 */
package ycnet.runchinaup.core.ycimpl.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ycnet.runchinaup.core.abs.IRequest;
import ycnet.runchinaup.core.ycimpl.data.YCRespData;
import ycnet.runchinaup.core.ycimpl.data.YCRespListData;
import ycnet.runchinaup.core.ycimpl.response.YCResponseListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YCResponseParserTest {

    /** Records what reaches a listener and its YCErrCodeParser. */
    static class Recorder<T> extends YCResponseListener<T> {
        /**
         * Successes are stored as the data object and errors as strings, in arrival order, so a
         * test checks content and order together.
         */
        final List<Object> got = new ArrayList<>();
        /**
         * Counted down by either callback, so the network test can wait for its asynchronous
         * result.
         */
        final CountDownLatch done = new CountDownLatch(1);

        Recorder() {
            cfgYCErrCodeParser(new YCErrCodeParser() {
                @Override
                public void parser(Integer code, String msg) {
                    got.add("parser " + code + " " + msg);
                }
            });
        }

        @Override
        public void onSuccess(T data) {
            got.add(data);
            done.countDown();
        }

        @Override
        public void onError(int code, String msg) {
            got.add("onError " + code);
            // The entry is added before the super call, which is why the second test expects
            // "onError 1011" ahead of the parser's entry.
            super.onError(code, msg);
            done.countDown();
        }
    }

    static class Client extends IRequest {
        void get(String url, YCResponseParser parser) {
            sendGetRequest(url, parser, new HashMap<String, String>());
        }
    }

    @Test
    public void successCodeGivesTypedDataAndOtherCodeGoesToErrorParser() {
        Recorder<YCRespListData<String>> list = new Recorder<>();
        // The array names the wrapper and its element type, here a YCRespListData of Strings.
        new YCResponseParser(list, new Class[]{YCRespListData.class, String.class})
                .parse("{\"code\":200,\"msg\":\"ok\",\"data\":[\"a\",\"b\"]}");
        assertEquals(Arrays.asList("a", "b"), ((YCRespListData<?>) list.got.get(0)).getData());

        Recorder<YCRespData<String>> failed = new Recorder<>();
        new YCResponseParser(failed, new Class[]{YCRespData.class, String.class})
                .parse("{\"code\":1011,\"msg\":\"no such dial\",\"data\":null}");
        assertEquals(Arrays.asList("onError 1011", "parser 1011 no such dial"), failed.got);
    }

    @Test
    public void unreachableServerIsCodeMinus10000() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; closing the socket at once leaves nothing
        // listening there, so the connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Recorder<YCRespData<String>> recorder = new Recorder<>();
        new Client().get("http://127.0.0.1:" + port + "/api/clockDial/types.html",
                new YCResponseParser(recorder, new Class[]{YCRespData.class, String.class}));
        // The result arrives asynchronously; await gives false after 20 seconds without a
        // callback, failing the test.
        assertTrue(recorder.done.await(20, TimeUnit.SECONDS));
        assertEquals("onError -10000", recorder.got.get(0));
    }
}
