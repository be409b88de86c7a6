/*
 * Turns bytes into hex text and checks device packets, then posts an EventBus event for the action
 * a valid packet carries.
 */
package unnamed;

public class PacketUtil {

    /**
     * Each byte becomes two lowercase hex digits, e.g. {0x0A, 0xFF} gives "0aff"; null or empty
     * input gives null, not "".
     */
    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null && data.length > 0) {
            for (int b : data) {
                // The loop variable widens each byte with its sign, so the mask keeps only the low
                // 8 bits; without it, 0xFF would print as ffffffff.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex);
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    public static void handlePacket(byte[] data) {
        if (null == data || data.length == 0) {
            return;
        }
        int head = data[0];
        int messageCount;
        if (75 == head) { // 向左转向向右转向
            messageCount = 5;
            if (messageCount != data.length) { // 包不全
                return;
            }
            // The 5-byte check adds bytes 0, 1, 3 and 4 unsigned and does not wrap the sum.
            // Example: 75, 76, 13, 10 add up to 174, so byte 2 must be 174.
            int count = (data[0] & 0xff) + (data[1] & 0xff) + (data[3] & 0xff) + (data[4] & 0xff); //累加
            int crc = data[2] & 0xff;
            if (13 != data[3] || 10 != data[4] || count != crc) { // 包有一定错
                return;
            }
            if (76 == data[1]) { // 向左转向
                EventBusUtils.post(new MessageEvent("KEY_ACTION_TURN_LEFT", null));
            } else if (82 == data[1]) { // 向右转向
                EventBusUtils.post(new MessageEvent("KEY_ACTION_TURN_RIGHT", null));
            }
        } else if (66 == head) {// 电量
            messageCount = 7;
            if (messageCount != data.length) { // 包不全
                return;
            }
            // Unlike the 5-byte packet, here the signed sum of every byte except byte 4 is cut to
            // its low 8 bits, and byte 4 holds the checksum.
            int count = (data[0] + data[1] + data[2] + data[3] + data[5] + data[6]) & 0xff; //累加
            int crc = data[4] & 0xff;
            if (13 != data[5] || 10 != data[6] || count != crc) { // 包有一定错
                return;
            }
            if (70 == data[1]) { // 动力正常
                EventBusUtils.post(new MessageEvent("KEY_ACTION_BATTERY_ENOUGH", null));
            } else if (76 == data[1]) { // 动力低
                EventBusUtils.post(new MessageEvent("KEY_ACTION_BATTERY_NOT_ENOUGH", null));
            }
        }
    }
}
