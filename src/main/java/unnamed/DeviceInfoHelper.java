/*
 * Reads the phone's IMEI, IMSI and Wi-Fi MAC address once and normalizes each into a fixed form.
 * It also offers static helpers for network type, locale and an 8-character device key. The
 * constructor reads the values from system services. getInstance caches the first instance in a
 * static field, and getDeviceKey builds on that instance. The IMEI and IMSI getters replace empty
 * values with fifteen zeros on first read, so callers never get null or empty strings from them.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class DeviceInfoHelper {
    /**
     * Set by the first getInstance call; later calls reuse it and ignore the context they pass.
     */
    public static DeviceInfoHelper instance ;

    /**
     * IMEI。注意不同设备时，有可能会是null/""。
     */
    public String imei;

    /**
     * IMSI (international mobile subscriber identity)
     */
    public String imsi;

    /**
     * 网卡MAC地址
     */
    public String macAddress;

    public DeviceInfoHelper(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Goes through setImei so the raw value is reduced to digits before it is stored.
            setImei(telephonyManager.getDeviceId());
            String _imsi = telephonyManager.getSubscriberId();
            if(_imsi != null){//非null时补齐到15位
                // Pads with zeros, then cuts to 15 characters: "46001" becomes "460010000000000",
                // and a longer value loses its tail.
                _imsi = (_imsi + "000000000000000").substring(0, 15);
            }
            this.imsi = _imsi;
            WifiManager wifi = (WifiManager) context
                    .getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            this.macAddress = info.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            // Runs even after an exception, so macAddress is never left empty. Fields set before
            // the failure keep their values.
            if(TextUtils.isEmpty(macAddress)){
                macAddress = "00:00:00:00:00:00";
            }
        }
    }

    public static DeviceInfoHelper getInstance(Context context) {
        if (null == instance)
            instance = new DeviceInfoHelper(context);
        return instance;
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkType networkType = NetworkType.NONE;
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Mobile connections map through NetworkType.fromSubtype and Wi-Fi maps to WIFI. No
            // connection, any other type, or any exception yields NONE.
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                networkType = NetworkType.fromSubtype(networkInfo.getSubtype());
            } else if (networkInfo != null && networkInfo.getType() == ConnectivityManager
                    .TYPE_WIFI) {
                networkType = NetworkType.WIFI;
            } else {
                networkType = NetworkType.NONE;
            }
        } catch (Exception e) {
            networkType = NetworkType.NONE;
        }


        return networkType;
    }

    /**
     * @param context Android Context
     * @return device key, length 8
     */
    public static String getDeviceKey(Context context) {
        DeviceInfoHelper deviceInfoHelper = instance ==
                null ? getInstance(context) : instance;

        String deviceKey = "";
        /**
         * 取imei前8位
         */
        deviceKey += deviceInfoHelper.getImei() + "|";

        String imsi = deviceInfoHelper.getImsi();
        deviceKey += TextUtils.isEmpty(imsi) ? "000000000000000" : imsi;

        // With a 15-character IMEI, as setImei and the zero default produce, the key is the first
        // 8 IMEI digits. The "|" and the IMSI only reach the key when the IMEI is shorter than 8
        // characters.
        return deviceKey.substring(0, 8);
    }

    public static String getLocale(Context context) {
        // A null context, or any failure while reading the configuration, yields "" instead of a
        // locale string such as "en_US".
        if (null == context) {
            return "";
        }
        String locale = "";
        try {
            locale = context.getResources().getConfiguration().locale.toString();
        } catch (Throwable t) {
            locale = "";
        }

        return locale;
    }


    /**
     * @return Returns the imsi.
     */
    public final String getImsi() {
        if (TextUtils.isEmpty(imsi)) {
            imsi = "000000000000000";
        }
        return imsi;
    }

    /**
     * @return Returns the imei.
     */
    public final String getImei() {
        if (TextUtils.isEmpty(imei)) {
            imei = "000000000000000";
        }
        return imei;
    }

    /**
     * @param imei The imei to set.
     */
    public final void setImei(String imei) {
        // Bytes outside '0'..'9' (48..57) become '0', then the result is padded with zeros and cut
        // to 15 characters, so "35-12" becomes "350120000000000". A null is stored as null, and
        // getImei later turns it into zeros.
        if (imei != null) {
            byte[] ss = imei.getBytes();
            for (int i = 0; i < ss.length; i++) {
                if (ss[i] < 48 || ss[i] > 57) {
                    ss[i] = 48;
                }
            }
            imei = (new String(ss) + "000000000000000").substring(0, 15);
        }
        this.imei = imei;
    }
}
