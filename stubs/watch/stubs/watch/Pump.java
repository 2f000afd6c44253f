// Test helper for the watch stand-in: runs the paused main looper until a condition holds. Nordic BLE
// runs its delays on java.util.Timer threads in real time, so the looper is advanced 10 ms and the
// thread sleeps 10 ms, in turns.
package stubs.watch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

public final class Pump {

    private Pump() {
    }

    /** Pumps until cond holds or timeoutMs of real time pass; returns whether it holds. */
    public static boolean until(BooleanSupplier cond, long timeoutMs) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(10));
            if (cond.getAsBoolean()) {
                looper.idle();
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        looper.idle();
        return cond.getAsBoolean();
    }

    /** Pumps for ms of real time (and as much looper time). */
    public static void run(long ms) {
        until(() -> false, ms);
    }
}
