/*
 * Feeds raw packets to PacketUtil.handlePacket and records the keys of the event-bus messages it
 * posts, checking which packets become turn or battery events and which are dropped. decode()
 * clears the recorded keys first, so each call returns only that packet's events.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.fenvezo.cyvador.support.AppDriver;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The pedal's packets: 'K' turns (5 bytes) and 'B' battery (7 bytes), each with a byte-sum
 * checksum and a CR LF tail; anything else is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class PacketUtilTest {

    private final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        EventBusUtils.register(this);
    }

    @After
    public void stop() {
        EventBusUtils.unregister(this);
        AppDriver.resetRouter();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getKey());
    }

    private List<String> decode(int... bytes) {
        events.clear();
        byte[] packet = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            packet[i] = (byte) bytes[i];
        }
        PacketUtil.handlePacket(packet);
        return new ArrayList<>(events);
    }

    @Test
    public void turnPacketsNeedTheirLengthChecksumAndTail() {
        // The checksum byte equals the sum of all other bytes, tail included: 75+76+13+10 = 174
        // for 'K','L'.
        assertEquals(Collections.singletonList("KEY_ACTION_TURN_LEFT"), decode('K', 'L', 174, 13, 10));
        assertEquals(Collections.singletonList("KEY_ACTION_TURN_RIGHT"), decode('K', 'R', 180, 13, 10));
        // 174 is the left checksum, but 'R' needs 180, so the packet is dropped.
        assertEquals(Collections.emptyList(), decode('K', 'R', 174, 13, 10));
        // The same bytes give the same sum, so only the reversed tail makes this fail.
        assertEquals(Collections.emptyList(), decode('K', 'L', 174, 10, 13));
        assertEquals(Collections.emptyList(), decode('K', 'L', 174, 13));
        // The checksum fits, since 75+88+23 = 186, yet 'X' is neither direction, so nothing is
        // posted.
        assertEquals(Collections.emptyList(), decode('K', 'X', 186, 13, 10));
    }

    @Test
    public void batteryPacketsSumModulo256() {
        // 66+70+200+100+13+10 = 459, which is 203 once past 255
        assertEquals(Collections.singletonList("KEY_ACTION_BATTERY_ENOUGH"), decode('B', 'F', 200, 100, 203, 13, 10));
        assertEquals(Collections.singletonList("KEY_ACTION_BATTERY_NOT_ENOUGH"), decode('B', 'L', 0, 0, 165, 13, 10));
        // One more than 66+76+13+10 = 165.
        assertEquals(Collections.emptyList(), decode('B', 'L', 0, 0, 166, 13, 10));
        // A valid 7-byte packet followed by one extra byte is refused, so the length must be
        // exact.
        assertEquals(Collections.emptyList(), decode('B', 'L', 0, 0, 165, 13, 10, 0));
    }

    @Test
    public void scanRecordsReadAsHex() {
        assertEquals("ff0a00", PacketUtil.toHex(new byte[]{-1, 10, 0}));
        // An empty array gives null rather than an empty string.
        assertEquals(null, PacketUtil.toHex(new byte[0]));
        assertEquals(Arrays.asList(), decode('X', 1, 2));
    }
}
