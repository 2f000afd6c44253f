// Stand-in for the smart watch itself (a device, not software): a small model that holds a watch's
// state and answers the app's Bluetooth protocol from it. WatchGatt (a BluetoothGatt shadow) links it
// to the Android/Nordic stack under Robolectric.
package stubs.watch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * A watch in range of the phone. Tests create it with {@link #inRange(String, String)}, set its state
 * through the public fields, let the app talk to it, then read the fields (and {@link #received}) to
 * see what reached it. Watch-initiated frames: {@link #cameraOpen()}, {@link #findPhone()}, ...
 */
public class Watch {

    // ---- GATT layout of the watch -----------------------------------------------------------
    public static final UUID SERVICE = UUID.fromString("6E40FFF0-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID WRITE = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID NOTIFY = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID FILE_SERVICE = UUID.fromString("de5bf728-d711-4e47-af26-65e3012a5dc7");
    public static final UUID FILE_NOTIFY = UUID.fromString("de5bf729-d711-4e47-af26-65e3012a5dc7");
    public static final UUID FILE_WRITE = UUID.fromString("de5bf72a-d711-4e47-af26-65e3012a5dc7");
    public static final UUID DEVICE_INFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");

    /** Id of the custom dial (made current when custom dial settings are written). */
    public static final String CUSTOM_DIAL_ID = "800FFFFF";

    // ---- watches in range (per test; reset by WatchGatt's resetter and by reset()) ------------
    private static final Map<String, Watch> IN_RANGE = new ConcurrentHashMap<>();

    /**
     * Puts a watch in range: the phone can connect to it by MAC, and (when Bluetooth is enabled) it
     * advertises to scans. The phone already knows its name, as after a scan.
     */
    public static Watch inRange(String mac, String name) {
        Watch watch = new Watch(mac.toUpperCase(), name);
        IN_RANGE.put(watch.mac, watch);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothDevice device = Shadow.extract(adapter.getRemoteDevice(watch.mac));
        device.setName(name);
        if (adapter.isEnabled()) {
            watch.advertise();
        }
        return watch;
    }

    public static Watch find(String mac) {
        return mac == null ? null : IN_RANGE.get(mac.toUpperCase());
    }

    public static void reset() {
        IN_RANGE.clear();
    }

    // ---- identity and link ----------------------------------------------------------------
    public final String mac;
    /** Advertised name (0x18 reads and writes it; at most 5 bytes are written by the app). */
    public volatile String name;
    /** Shown name (0x57). */
    public volatile String realName;
    /** Software revision string (0x180A/0x2A28). */
    public volatile String firmware = "V1.0.3";
    public volatile int maxMtu = 247;
    public volatile int mtu = 23;
    public volatile boolean connected;
    /** Connections made, and disconnects the phone asked for. */
    public volatile int connects, disconnectRequests;

    // ---- settings ---------------------------------------------------------------------------
    public volatile int battery = 85;
    public final BrightScreen brightScreen = new BrightScreen();
    public final NotRemind notRemind = new NotRemind();
    public final UnitUser unitUser = new UnitUser();
    public final Target target = new Target();
    public final LongSit longSit = new LongSit();
    public final Reminder[] drinks = new Reminder[8];
    public final Alarm[] alarms = new Alarm[5];
    public volatile int screenLiveSeconds = 5;
    public volatile boolean weatherOn = true, weatherCelsius = true;
    /** Weather received (0x1A), by day number (0 = today). */
    public final Map<Integer, Weather> weather = new ConcurrentHashMap<>();
    public volatile boolean timingHrOn = true;
    public volatile boolean musicOn = true;
    public final CustomDial customDial = new CustomDial();
    /** Last date and time set (0x01), "yyyy-MM-dd HH:mm:ss"; null until set. */
    public volatile String dateTime;
    /** Language code set (0x58), e.g. "en". */
    public volatile String language;
    /** Phone platform told by 0x04 (2 = Android). */
    public volatile int phoneType;
    public volatile int authBinds, reboots, factoryResets, findDevice;
    /** Result byte of a find-device answer. */
    public volatile int findDeviceResult = 1;
    /** True between 0x62 (start sync) and 0x63 (stop sync). */
    public volatile boolean syncing;
    /** 4 start / 5 keep-alive / 6 end, as last sent by the phone (0x02). */
    public volatile int cameraCommand;

    // ---- data ------------------------------------------------------------------------------
    private final Map<Integer, Day> days = new ConcurrentHashMap<>();
    /** Dial ids on the watch (8 upper-case hex digits), and the current one. */
    public final List<String> dials = Collections.synchronizedList(new ArrayList<>());
    public volatile String currentDial;
    /** Function list (0x6C): platform, feature bits, second bits (bit0 custom dial), resolution. */
    public volatile int platform = 1, functions = 0x3F, functions2 = 0x01, resolution = 1;
    /** Answers to measurements (0x69), and the measurement running (0 none, 1 HR, 2 BP, 3 BO, 4 TEMP). */
    public final Measure measure = new Measure();
    public volatile int measuring;
    /** Notifications pushed to the watch (0x72), assembled. */
    public final List<Message> messages = Collections.synchronizedList(new ArrayList<>());

    // ---- file channel (0xBC) ---------------------------------------------------------------
    /** Error answered to the next file header (0x31 / 0x02): 0 accepts. */
    public volatile int fileHeaderError;
    /** Files received completely (dials and custom dial parts by name, firmware as "ota"). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Id that a completely received dial file gets on the list (and as current); null: none. */
    public volatile String pushedDialId;
    /** True after 0x01 (enter DFU) until 0x05; otaDone counts finished updates. */
    public volatile boolean dfuMode;
    public volatile int otaDone;

    // ---- what reached the watch ------------------------------------------------------------
    /** Every frame written to the command characteristic, in order. */
    public final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
    /** Every complete 0xBC frame written to the file characteristic, in order. */
    public final List<byte[]> fileFrames = Collections.synchronizedList(new ArrayList<>());
    public volatile int firmwareReads;

    private volatile WatchGatt link;
    private final ByteArrayOutputStream fileBuffer = new ByteArrayOutputStream();
    private FileInTransfer transfer;
    private final Map<Integer, ByteArrayOutputStream> msgParts = new LinkedHashMap<>();

    public Watch(String mac, String name) {
        this.mac = mac;
        this.name = name;
        this.realName = name;
        for (int i = 0; i < alarms.length; i++) alarms[i] = new Alarm();
        for (int i = 0; i < drinks.length; i++) drinks[i] = new Reminder();
        dials.add("80000001");
        dials.add("80000002");
        dials.add(CUSTOM_DIAL_ID);
        currentDial = "80000001";
    }

    // ---- state types -----------------------------------------------------------------------
    public static class BrightScreen { public volatile boolean on = true; public volatile int flags = 0x07; }
    public static class NotRemind { public volatile boolean on; public volatile int startHour = 22, startMinute, endHour = 7, endMinute; }
    public static class UnitUser {
        public volatile boolean time24 = true, metric = true, woman;
        public volatile int bpHigh = 120, bpLow = 80, hrLimit = 160, heightCm = 170, weightKg = 65, age = 30;
    }
    /** distance in the app's unit (sent and answered as distance x 1000). */
    public static class Target { public volatile int steps = 8000, kcal = 300, distance = 5; }
    public static class LongSit { public volatile boolean on; public volatile int startHour = 9, startMinute, endHour = 18, endMinute, interval = 60; }
    public static class Alarm { public volatile boolean on; public volatile int hour, minute; public final boolean[] days = new boolean[7]; }
    /** Drink reminder: days as a bit mask (bit i = day i). */
    public static class Reminder { public volatile boolean on; public volatile int hour, minute, dayMask; }
    public static class Weather { public int day, type, min, max, humidity; public long time; public boolean umbrella; }
    public static class CustomDial { public volatile boolean changeBg, defaultBg = true; public volatile int theme, color, timePosition, timeTop, timeBottom; }
    /** Temperature in 0.1 degC. valid=false answers "not valid". */
    public static class Measure { public volatile boolean valid = true; public volatile int hr = 72, bpHigh = 118, bpLow = 76, bo = 98, temp10 = 365; }
    public static class Message {
        public final int type; public final String text;
        Message(int type, String text) { this.type = type; this.text = text; }
        @Override public String toString() { return type + ":" + text; }
    }
    /** One quarter-hour of steps: slot 0..95 of the day. */
    public static class StepPart {
        public int slot, runSteps, distance, steps, kcal;
        public StepPart(int slot, int steps, int runSteps, int distance, int kcal) {
            this.slot = slot; this.steps = steps; this.runSteps = runSteps; this.distance = distance; this.kcal = kcal;
        }
    }
    /** Night ending on that day; minutes of deep, light and awake sleep. */
    public static class Sleep {
        public int startHour, startMinute, endHour, endMinute, deep, light, awake;
        public Sleep(int startHour, int startMinute, int endHour, int endMinute, int deep, int light, int awake) {
            this.startHour = startHour; this.startMinute = startMinute; this.endHour = endHour; this.endMinute = endMinute;
            this.deep = deep; this.light = light; this.awake = awake;
        }
    }
    /** A sport recorded on the watch: type 1..18 and fields by TLV type (1 start s, 2 duration, 3 distance, 4 kcal, 7 avg HR, 25 steps...). */
    public static class Sport {
        public final int type; public final Map<Integer, Integer> fields = new LinkedHashMap<>();
        public Sport(int type, int... typeValuePairs) {
            this.type = type;
            for (int i = 0; i + 1 < typeValuePairs.length; i += 2) fields.put(typeValuePairs[i], typeValuePairs[i + 1]);
        }
    }
    /** Everything recorded on one day; slots of the timed data are 5 minutes (288 a day), 0 = none. */
    public static class Day {
        public int steps, distance, kcal, runSteps, sportMinutes, sleepMinutes;
        public final List<StepPart> stepParts = Collections.synchronizedList(new ArrayList<>());
        public Sleep sleep;
        public final int[] hr = new int[288], bo = new int[288], bpHigh = new int[288], bpLow = new int[288], temp10 = new int[288];
        public final List<Sport> sports = Collections.synchronizedList(new ArrayList<>());
    }

    /** The data of a day, by days back from today (0 = today). */
    public Day day(int daysBack) {
        return days.computeIfAbsent(daysBack, k -> new Day());
    }

    /** The last frame received for a command byte, or null. */
    public byte[] last(int command) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if ((received.get(i)[0] & 0xFF) == command) return received.get(i);
            }
        }
        return null;
    }

    /** How many frames of a command were received. */
    public int count(int command) {
        int n = 0;
        synchronized (received) {
            for (byte[] f : received) if ((f[0] & 0xFF) == command) n++;
        }
        return n;
    }

    // ---- scans -----------------------------------------------------------------------------

    /** Advertising record: flags, 16-bit service 0x1234 (what the app's filter keeps), full name. */
    public byte[] advertisingBytes() {
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        byte[] b = new byte[7 + 2 + n.length];
        System.arraycopy(new byte[]{0x02, 0x01, 0x06, 0x03, 0x03, 0x34, 0x12}, 0, b, 0, 7);
        b[7] = (byte) (n.length + 1);
        b[8] = 0x09;
        System.arraycopy(n, 0, b, 9, n.length);
        return b;
    }

    /** Shows up to scans: to those running now and to those started later. Bluetooth must be on. */
    public void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) throw new IllegalStateException("Bluetooth is off: no scanner to advertise to");
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        // A single scan result is stored and posted once to each scan running now, with a fixed
        // signal strength of -60 and the timestamp of this call. A real BLE advertiser instead
        // repeats its packets at intervals, and the signal strength it shows varies with distance
        // and surroundings.
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisingBytes()), -60,
                SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner shadow = Shadow.extract(scanner);
        shadow.addScanResult(result);
        for (ScanCallback cb : shadow.getScanCallbacks()) {
            post(() -> cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result));
        }
    }

    // ---- watch-initiated frames --------------------------------------------------------------
    public void cameraOpen() { send(0x02, 1); }
    public void cameraShoot() { send(0x02, 2); }
    public void cameraClose() { send(0x02, 3); }
    public void endCall() { send(0x11); }
    public void findPhone() { send(0x65); }
    /** 1 play/pause, 2 previous, 3 next, 4 volume up, 5 volume down. */
    public void music(int action) { send(0x1D, action); }

    /** Sends a 16-byte command frame (sum8 in the last byte) on the notify characteristic. */
    public void send(int... bytes) {
        notify(NOTIFY, frame(16, bytes));
    }

    /** The watch drops the link (out of range, switched off). */
    public void dropLink() {
        WatchGatt l = link;
        if (l != null) l.dropLink();
    }

    // ---- link (called by WatchGatt) --------------------------------------------------------
    void onConnected(WatchGatt gatt) {
        link = gatt;
        connected = true;
        connects++;
        mtu = 23;
        synchronized (fileBuffer) {
            fileBuffer.reset();
            transfer = null;
        }
    }

    void onDisconnected(WatchGatt gatt, boolean askedByPhone) {
        if (link != gatt) return;
        link = null;
        connected = false;
        if (askedByPhone) disconnectRequests++;
        syncing = false;
        measuring = 0;
    }

    byte[] readFirmware() {
        firmwareReads++;
        return firmware.getBytes(StandardCharsets.US_ASCII);
    }

    void onWrite(UUID characteristic, byte[] value) {
        if (value == null || value.length == 0) return;
        if (WRITE.equals(characteristic)) {
            received.add(value.clone());
            onCommand(value);
        } else if (FILE_WRITE.equals(characteristic)) {
            onFileChunk(value);
        }
    }

    private void notify(UUID characteristic, byte[] value) {
        WatchGatt l = link;
        if (l != null) l.notifyValue(characteristic, value);
    }

    private void reply(int... bytes) {
        notify(NOTIFY, frame(16, bytes));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // ---- command channel -------------------------------------------------------------------
    private synchronized void onCommand(byte[] r) {
        int cmd = u(r, 0);
        switch (cmd) {
            case 0x01: // date and time: a set carries BCD yy MM dd HH mm ss; a read only [1]=1
                if (!(u(r, 1) == 1 && u(r, 2) == 0 && u(r, 3) == 0)) {
                    dateTime = String.format("%04d-%02d-%02d %02d:%02d:%02d", 2000 + unbcd(r[1]), unbcd(r[2]), unbcd(r[3]),
                            unbcd(r[4]), unbcd(r[5]), unbcd(r[6]));
                }
                LocalDateTime now = LocalDateTime.now();
                reply(0x01, bcd(now.getYear() - 2000), bcd(now.getMonthValue()), bcd(now.getDayOfMonth()),
                        bcd(now.getHour()), bcd(now.getMinute()), bcd(now.getSecond()));
                break;
            case 0x02:
                cameraCommand = u(r, 1);
                break;
            case 0x03:
                reply(0x03, battery);
                break;
            case 0x04:
                phoneType = u(r, 1);
                reply(0x04, 1);
                break;
            case 0x05:
                if (u(r, 1) == 2) {
                    brightScreen.on = u(r, 2) == 1;
                    brightScreen.flags = u(r, 3);
                }
                reply(0x05, 1, brightScreen.on ? 1 : 2, brightScreen.flags);
                break;
            case 0x06:
                if (u(r, 1) == 2) {
                    notRemind.on = u(r, 2) == 1;
                    notRemind.startHour = u(r, 3);
                    notRemind.startMinute = u(r, 4);
                    notRemind.endHour = u(r, 5);
                    notRemind.endMinute = u(r, 6);
                }
                reply(0x06, 1, notRemind.on ? 1 : 2, notRemind.startHour, notRemind.startMinute, notRemind.endHour, notRemind.endMinute);
                break;
            case 0x07:
                if (u(r, 1) == 2) {
                    unitUser.time24 = u(r, 2) == 0;
                    unitUser.metric = u(r, 3) == 0;
                    unitUser.bpHigh = u(r, 4);
                    unitUser.bpLow = u(r, 5);
                    unitUser.hrLimit = u(r, 6);
                    unitUser.woman = u(r, 7) == 1;
                    unitUser.heightCm = u(r, 8);
                    unitUser.weightKg = u(r, 9);
                    unitUser.age = u(r, 10);
                }
                reply(0x07, u(r, 1), unitUser.time24 ? 0 : 1, unitUser.metric ? 0 : 1, unitUser.bpHigh, unitUser.bpLow,
                        unitUser.hrLimit, unitUser.woman ? 1 : 0, unitUser.heightCm, unitUser.weightKg, unitUser.age);
                break;
            case 0x08:
                reboots++;
                break;
            case 0x0A:
                answerTotalSport(u(r, 1));
                break;
            case 0x10:
                authBinds++;
                break;
            case 0x15:
                answerTimingHr(le(r, 1, 4));
                break;
            case 0x16:
                if (u(r, 1) == 2) timingHrOn = u(r, 2) == 1;
                else reply(0x16, 1, timingHrOn ? 1 : 2);
                break;
            case 0x18:
                if (u(r, 1) == 2) {
                    name = new String(r, 3, Math.min(u(r, 2), r.length - 3), StandardCharsets.UTF_8);
                } else {
                    byte[] n = name.getBytes(StandardCharsets.UTF_8);
                    int[] a = new int[3 + Math.min(n.length, 12)];
                    a[0] = 0x18; a[1] = 1; a[2] = a.length - 3;
                    for (int i = 3; i < a.length; i++) a[i] = n[i - 3];
                    reply(a);
                }
                break;
            case 0x19:
                if (u(r, 1) == 2) {
                    weatherOn = u(r, 2) == 1;
                    weatherCelsius = u(r, 3) == 1;
                } else {
                    reply(0x19, 1, weatherOn ? 1 : 2, weatherCelsius ? 1 : 0);
                }
                break;
            case 0x1A: {
                Weather w = new Weather();
                w.day = u(r, 1);
                w.time = le(r, 2, 4);
                w.type = u(r, 6);
                w.min = r[7];
                w.max = r[8];
                w.humidity = u(r, 9);
                w.umbrella = u(r, 10) == 1;
                weather.put(w.day, w);
                reply(0x1A, 1);
                break;
            }
            case 0x1B:
                answerTimingData(u(r, 1), le(r, 2, 4));
                break;
            case 0x1C:
                if (u(r, 1) == 2) musicOn = u(r, 2) == 1;
                else reply(0x1C, 1, musicOn ? 1 : 2);
                break;
            case 0x1F:
                if (u(r, 1) == 2) screenLiveSeconds = u(r, 2);
                else if (u(r, 1) == 3) screenLiveSeconds = 5;
                reply(0x1F, u(r, 1), screenLiveSeconds);
                break;
            case 0x21:
                if (u(r, 1) == 2) {
                    target.steps = le(r, 2, 3);
                    target.kcal = le(r, 5, 3);
                    target.distance = le(r, 8, 3) / 1000;
                    reply(0x21, 2);
                } else {
                    int d = target.distance * 1000;
                    reply(0x21, 1, b0(target.steps), b1(target.steps), b2(target.steps), b0(target.kcal), b1(target.kcal),
                            b2(target.kcal), b0(d), b1(d), b2(d));
                }
                break;
            case 0x23: {
                int n = u(r, 1);
                if (n < alarms.length) {
                    Alarm a = alarms[n];
                    a.on = u(r, 2) >= 1;
                    a.hour = unbcd(r[3]);
                    a.minute = unbcd(r[4]);
                    for (int i = 0; i < 7; i++) a.days[i] = u(r, 5 + i) == 1;
                }
                break;
            }
            case 0x24: {
                int n = u(r, 1);
                Alarm a = n < alarms.length ? alarms[n] : new Alarm();
                int[] f = {0x24, n, a.on ? 1 : 0, bcd(a.hour), bcd(a.minute), 0, 0, 0, 0, 0, 0, 0};
                for (int i = 0; i < 7; i++) f[5 + i] = a.days[i] ? 1 : 0;
                reply(f);
                break;
            }
            case 0x25:
                longSit.startHour = unbcd(r[1]);
                longSit.startMinute = unbcd(r[2]);
                longSit.endHour = unbcd(r[3]);
                longSit.endMinute = unbcd(r[4]);
                longSit.on = u(r, 5) == 1;
                longSit.interval = u(r, 6);
                break;
            case 0x26:
                reply(0x26, bcd(longSit.startHour), bcd(longSit.startMinute), bcd(longSit.endHour), bcd(longSit.endMinute),
                        longSit.on ? 1 : 0, longSit.interval);
                break;
            case 0x27: {
                int n = u(r, 1);
                if (n < drinks.length) {
                    Reminder d = drinks[n];
                    d.on = u(r, 2) == 2;
                    d.hour = unbcd(r[3]);
                    d.minute = unbcd(r[4]);
                    d.dayMask = u(r, 5);
                }
                break;
            }
            case 0x28: {
                int n = u(r, 1);
                Reminder d = n < drinks.length ? drinks[n] : new Reminder();
                reply(0x28, n, d.on ? 2 : 0, bcd(d.hour), bcd(d.minute), d.dayMask);
                break;
            }
            case 0x50:
                findDevice++;
                reply(0x50, 0x55, 0xAA, findDeviceResult);
                break;
            case 0x54:
                answerStepParts(u(r, 1), u(r, 3), u(r, 4));
                break;
            case 0x57: {
                byte[] n = realName.getBytes(StandardCharsets.UTF_8);
                int[] f = new int[16];
                f[0] = 0x57;
                for (int i = 0; i < Math.min(n.length, 15); i++) f[1 + i] = n[i];
                notify(NOTIFY, frame(17, f));
                break;
            }
            case 0x58:
                language = new String(r, 1, 2, StandardCharsets.US_ASCII);
                reply(0x58, 1);
                break;
            case 0x62:
                syncing = true;
                break;
            case 0x63:
                syncing = false;
                break;
            case 0x64:
                answerSleep(u(r, 1));
                break;
            case 0x66:
                if (u(r, 1) == 2) {
                    customDial.changeBg = u(r, 2) == 1;
                    customDial.defaultBg = u(r, 3) == 1;
                    customDial.theme = u(r, 4);
                    customDial.color = u(r, 5);
                    customDial.timePosition = u(r, 6);
                    customDial.timeTop = u(r, 7);
                    customDial.timeBottom = u(r, 8);
                    currentDial = CUSTOM_DIAL_ID;
                } else {
                    reply(0x66, 1, customDial.changeBg ? 1 : 0, customDial.defaultBg ? 1 : 0, customDial.theme, customDial.color,
                            customDial.timePosition, customDial.timeTop, customDial.timeBottom);
                }
                break;
            case 0x67:
                answerDials();
                break;
            case 0x68:
                currentDial = dialId(r);
                break;
            case 0x69:
                answerMeasure(u(r, 1));
                break;
            case 0x6A:
                measuring = 0;
                break;
            case 0x6B: {
                String id = dialId(r);
                dials.remove(id);
                if (id.equals(currentDial)) currentDial = dials.isEmpty() ? null : dials.get(0);
                reply(0x6B, 1);
                break;
            }
            case 0x6C:
                reply(0x6C, platform, functions, functions2, resolution);
                break;
            case 0x72:
                onMessagePart(r);
                break;
            case 0xFF:
                if (u(r, 1) == 0x66 && u(r, 2) == 0x66) factoryResets++;
                break;
            default:
                break;
        }
    }

    private void answerTotalSport(int daysBack) {
        Day d = day(daysBack);
        LocalDate date = LocalDate.now().minusDays(daysBack);
        int yy = bcd(date.getYear() - 2000), mm = bcd(date.getMonthValue()), dd = bcd(date.getDayOfMonth());
        reply(0x0A, 0, daysBack, yy, mm, dd, (d.distance >> 16) & 0xFF, (d.distance >> 8) & 0xFF, d.distance & 0xFF,
                (d.sleepMinutes >> 8) & 0xFF, d.sleepMinutes & 0xFF, (d.runSteps >> 16) & 0xFF, (d.runSteps >> 8) & 0xFF, d.runSteps & 0xFF);
        reply(0x0A, 1, daysBack, yy, mm, dd, (d.sportMinutes >> 8) & 0xFF, d.sportMinutes & 0xFF,
                (d.steps >> 16) & 0xFF, (d.steps >> 8) & 0xFF, d.steps & 0xFF, (d.kcal >> 16) & 0xFF, (d.kcal >> 8) & 0xFF, d.kcal & 0xFF);
    }

    private void answerStepParts(int daysBack, int start, int end) {
        Day d = day(daysBack);
        List<StepPart> parts = new ArrayList<>();
        synchronized (d.stepParts) {
            for (StepPart p : d.stepParts) if (p.slot >= start && p.slot <= end) parts.add(p);
        }
        if (parts.isEmpty()) {
            reply(0x54, 0xFF);
            return;
        }
        reply(0x54, 0xF0, parts.size());
        LocalDate date = LocalDate.now().minusDays(daysBack);
        for (int i = 0; i < parts.size(); i++) {
            StepPart p = parts.get(i);
            reply(0x54, bcd(date.getYear() - 2000), bcd(date.getMonthValue()), bcd(date.getDayOfMonth()), i, parts.size(), p.slot,
                    b0(p.runSteps), b1(p.runSteps), b0(p.distance), b1(p.distance), b0(p.steps), b1(p.steps), b0(p.kcal), b1(p.kcal));
        }
    }

    private void answerSleep(int daysBack) {
        Sleep s = day(daysBack).sleep;
        if (s == null) s = new Sleep(0, 0, 0, 0, 0, 0, 0);
        LocalDate date = LocalDate.now().minusDays(daysBack);
        reply(0x64, bcd(date.getYear() - 2000), bcd(date.getMonthValue()), bcd(date.getDayOfMonth()), bcd(s.startHour),
                bcd(s.startMinute), bcd(s.endHour), bcd(s.endMinute), (s.deep >> 8) & 0xFF, s.deep & 0xFF,
                (s.light >> 8) & 0xFF, s.light & 0xFF, (s.awake >> 8) & 0xFF, s.awake & 0xFF);
    }

    /** 0x15: header, then 9 + 21 x 13 + 6 one-byte samples (a day of 5-minute slots), 24 frames. */
    private void answerTimingHr(long midnight) {
        int[] hr = day(daysBack(midnight)).hr;
        int total = 24;
        reply(0x15, 0, total);
        int s = 0;
        int[] f = new int[15];
        f[0] = 0x15; f[1] = 1;
        putLe(f, 2, midnight, 4);
        for (int i = 0; i < 9; i++) f[6 + i] = hr[s++];
        reply(f);
        for (int n = 2; n < total - 1; n++) {
            int[] m = new int[15];
            m[0] = 0x15; m[1] = n;
            for (int i = 0; i < 13; i++) m[2 + i] = hr[s++];
            reply(m);
        }
        int[] l = new int[8];
        l[0] = 0x15; l[1] = total - 1;
        for (int i = 0; i < 6; i++) l[2 + i] = hr[s++];
        reply(l);
    }

    /** 0x1B: header, then 6 + 35 x 8 + 2 two-byte slots (a day of 5-minute slots), 38 frames of 20 bytes. */
    private void answerTimingData(int type, long midnight) {
        Day d = day(daysBack(midnight));
        int total = 38;
        reply(0x1B, type, 0, total);
        int s = 0;
        int[] f = new int[19];
        f[0] = 0x1B; f[1] = type; f[2] = 1;
        putLe(f, 3, midnight, 4);
        for (int i = 0; i < 6; i++) putSlot(f, 7 + 2 * i, type, d, s++);
        notify(NOTIFY, frame(20, f));
        for (int n = 2; n < total - 1; n++) {
            int[] m = new int[19];
            m[0] = 0x1B; m[1] = type; m[2] = n;
            for (int i = 0; i < 8; i++) putSlot(m, 3 + 2 * i, type, d, s++);
            notify(NOTIFY, frame(20, m));
        }
        int[] l = new int[19];
        l[0] = 0x1B; l[1] = type; l[2] = total - 1;
        for (int i = 0; i < 2; i++) putSlot(l, 3 + 2 * i, type, d, s++);
        notify(NOTIFY, frame(20, l));
    }

    private static void putSlot(int[] f, int at, int type, Day d, int slot) {
        if (type == 1) {
            putLe(f, at, d.bo[slot], 2);
        } else if (type == 2) {
            f[at] = d.bpHigh[slot];
            f[at + 1] = d.bpLow[slot];
        } else if (type == 3) {
            putLe(f, at, d.temp10[slot] & 0xFFFF, 2);
        }
    }

    /** 0x67: current id first, then every dial; 15 bytes of u32-LE ids per 20-byte frame. */
    private void answerDials() {
        List<String> ids = new ArrayList<>();
        ids.add(currentDial == null ? "00000000" : currentDial);
        synchronized (dials) {
            ids.addAll(dials);
        }
        byte[] all = new byte[ids.size() * 4];
        for (int i = 0; i < ids.size(); i++) {
            long v = Long.parseLong(ids.get(i), 16);
            for (int k = 0; k < 4; k++) all[i * 4 + k] = (byte) (v >> (8 * k));
        }
        int frames = Math.max(1, (all.length + 14) / 15);
        for (int n = 0; n < frames; n++) {
            int[] f = new int[19];
            f[0] = 0x67; f[1] = frames; f[2] = n + 1; f[3] = ids.size() - 1;
            for (int i = 0; i < 15 && n * 15 + i < all.length; i++) f[4 + i] = all[n * 15 + i];
            notify(NOTIFY, frame(20, f));
        }
    }

    private static String dialId(byte[] r) {
        return String.format("%08X", le(r, 1, 4));
    }

    private void answerMeasure(int type) {
        // The watch answers at once with the preset values in measure, or with "not valid" when
        // measure.valid is false. A real watch takes a reading from its sensor over some time
        // before it reports a value.
        measuring = type;
        int valid = measure.valid ? 0 : 1;
        switch (type) {
            case 1: reply(0x69, 1, valid, measure.hr); break;
            case 2: reply(0x69, 2, valid, 0, measure.bpHigh, measure.bpLow); break;
            case 3: reply(0x69, 3, valid, measure.bo); break;
            case 4: reply(0x69, 4, valid, measure.temp10 & 0xFF, (measure.temp10 >> 8) & 0xFF); break;
            default: break;
        }
    }

    /** 0x72: [1] type, [2] count, [3] index from 1, [4..14] UTF-8 text; each part is acknowledged. */
    private void onMessagePart(byte[] r) {
        int type = u(r, 1), count = u(r, 2), index = u(r, 3);
        ByteArrayOutputStream text = msgParts.computeIfAbsent(type, k -> new ByteArrayOutputStream());
        if (index == 1) text.reset();
        int len = 11;
        while (len > 0 && r[4 + len - 1] == 0) len--;
        text.write(r, 4, len);
        if (index >= count) {
            messages.add(new Message(type, new String(text.toByteArray(), StandardCharsets.UTF_8)));
            msgParts.remove(type);
        }
        reply(0x72, type, count, index);
    }

    // ---- file channel ---------------------------------------------------------------------
    /** 0xBC frames ([BC][sub][len u16 LE][crc16 LE][payload]) arrive cut into writes; a write never spans two frames. */
    private void onFileChunk(byte[] chunk) {
        byte[] frame = null;
        synchronized (fileBuffer) {
            if (fileBuffer.size() == 0 && (chunk[0] & 0xFF) != 0xBC) return;
            fileBuffer.write(chunk, 0, chunk.length);
            byte[] b = fileBuffer.toByteArray();
            if (b.length >= 6) {
                int need = le(b, 2, 2) + 6;
                if (b.length >= need) {
                    frame = Arrays.copyOf(b, need);
                    fileBuffer.reset();
                }
            }
        }
        if (frame != null) {
            fileFrames.add(frame);
            onFileFrame(frame);
        }
    }

    private static final class FileInTransfer {
        String name;
        int length, crc, nextIndex = 1;
        boolean broken;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    private synchronized void onFileFrame(byte[] f) {
        int sub = u(f, 1);
        switch (sub) {
            case 0x41:
                answerSports(le(f, 6, 4));
                break;
            case 0x01:
                dfuMode = true;
                break;
            case 0x31:
            case 0x02: {
                int err = fileHeaderError;
                if (err == 0) {
                    transfer = new FileInTransfer();
                    transfer.length = le(f, 7, 4);
                    transfer.crc = le(f, 11, 2);
                    transfer.name = sub == 0x02 ? "ota" : new String(f, 16, Math.min(u(f, 15), f.length - 16), StandardCharsets.UTF_8);
                }
                fileReply(sub, err);
                break;
            }
            case 0x32:
            case 0x03: {
                int err = 0;
                if (transfer == null || le(f, 6, 2) != transfer.nextIndex || crc16(f, 8, f.length - 8) != le(f, 4, 2)) {
                    err = 1;
                    if (transfer != null) transfer.broken = true;
                } else {
                    transfer.data.write(f, 8, f.length - 8);
                    transfer.nextIndex++;
                }
                fileReply(sub, err);
                break;
            }
            case 0x33:
            case 0x04: {
                int err = endTransfer();
                fileReply(sub, err);
                break;
            }
            case 0x05:
                if (dfuMode) otaDone++;
                dfuMode = false;
                break;
            default:
                break;
        }
    }

    /** Checks length and CRC of the received file and keeps it; 0 = ok. */
    private int endTransfer() {
        FileInTransfer t = transfer;
        transfer = null;
        if (t == null || t.broken) return 1;
        byte[] data = t.data.toByteArray();
        if (data.length != t.length || crc16(data, 0, data.length) != t.crc) return 2;
        files.put(t.name, data);
        if (!"ota".equals(t.name) && pushedDialId != null) {
            if (!dials.contains(pushedDialId)) dials.add(pushedDialId);
            currentDial = pushedDialId;
        }
        return 0;
    }

    /** A file-channel answer: [BC][sub][len][crc][payload]. */
    private void fileReply(int sub, int... payload) {
        byte[] p = new byte[payload.length];
        for (int i = 0; i < p.length; i++) p[i] = (byte) payload[i];
        notify(FILE_NOTIFY, fileFrame(sub, p));
    }

    private static byte[] fileFrame(int sub, byte[] payload) {
        byte[] f = new byte[payload.length + 6];
        f[0] = (byte) 0xBC;
        f[1] = (byte) sub;
        f[2] = (byte) payload.length;
        f[3] = (byte) (payload.length >> 8);
        int crc = crc16(payload, 0, payload.length);
        f[4] = (byte) crc;
        f[5] = (byte) (crc >> 8);
        System.arraycopy(payload, 0, f, 6, payload.length);
        return f;
    }

    /** BC 42: [6] count, then per sport [len][type] and TLVs [len][type][value u32 LE]; cut to MTU-3 notifications. */
    private void answerSports(long midnight) {
        List<Sport> sports;
        Day d = day(daysBack(midnight));
        synchronized (d.sports) {
            sports = new ArrayList<>(d.sports);
        }
        byte[] frame;
        if (sports.isEmpty()) {
            frame = fileFrame(0x42, new byte[0]);
        } else {
            ByteArrayOutputStream p = new ByteArrayOutputStream();
            p.write(sports.size());
            for (Sport s : sports) {
                p.write(2 + 6 * s.fields.size());
                p.write(s.type);
                for (Map.Entry<Integer, Integer> e : s.fields.entrySet()) {
                    p.write(6);
                    p.write(e.getKey());
                    int v = e.getValue();
                    p.write(v); p.write(v >> 8); p.write(v >> 16); p.write(v >> 24);
                }
            }
            frame = fileFrame(0x42, p.toByteArray());
        }
        int chunk = Math.max(20, mtu - 3);
        for (int at = 0; at < frame.length; at += chunk) {
            notify(FILE_NOTIFY, Arrays.copyOfRange(frame, at, Math.min(frame.length, at + chunk)));
        }
    }

    // ---- byte helpers ---------------------------------------------------------------------
    /** A frame of len bytes: the given bytes, zero padding, sum8 of the rest in the last byte. */
    static byte[] frame(int len, int... bytes) {
        byte[] f = new byte[Math.max(len, bytes.length + 1)];
        int sum = 0;
        for (int i = 0; i < bytes.length; i++) {
            f[i] = (byte) bytes[i];
            sum += f[i] & 0xFF;
        }
        f[f.length - 1] = (byte) sum;
        return f;
    }

    private static int u(byte[] b, int i) {
        return i < b.length ? b[i] & 0xFF : 0;
    }

    /** Unsigned little-endian value of n bytes from i. */
    private static int le(byte[] b, int i, int n) {
        long v = 0;
        for (int k = n - 1; k >= 0; k--) v = (v << 8) | u(b, i + k);
        return (int) v;
    }

    private static void putLe(int[] f, int at, long v, int n) {
        for (int k = 0; k < n; k++) f[at + k] = (int) ((v >> (8 * k)) & 0xFF);
    }

    private static int b0(int v) { return v & 0xFF; }
    private static int b1(int v) { return (v >> 8) & 0xFF; }
    private static int b2(int v) { return (v >> 16) & 0xFF; }

    private static int bcd(int v) {
        return ((v / 10) << 4) | (v % 10);
    }

    private static int unbcd(byte b) {
        return ((b >> 4) & 0x0F) * 10 + (b & 0x0F);
    }

    /** CRC-16/CCITT-FALSE (poly 0x1021, init 0xFFFF). */
    static int crc16(byte[] b, int from, int len) {
        int crc = 0xFFFF;
        for (int i = from; i < from + len; i++) {
            crc ^= (b[i] & 0xFF) << 8;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return crc;
    }

    private static int daysBack(long midnightSeconds) {
        LocalDate date = Instant.ofEpochSecond(midnightSeconds).atZone(ZoneId.systemDefault()).toLocalDate();
        return (int) ChronoUnit.DAYS.between(date, LocalDate.now());
    }
}
