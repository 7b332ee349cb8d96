package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Tools {
    /**
     * The one preferences file the app keeps its settings and login in.
     */
    private static final String PREFERENCES = "hongmeng";

    public static void showTip(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void setSharedPreferencesValues(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }

    /**
     * The stored value, or null for a key never set.
     */
    public static String getSharedPreferencesValues(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes: the member password sent to the server.
     */
    public static String setMD5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * MD5 of the MD5: the merchant password sent to the server.
     */
    public static String setDMD5(String text) {
        return setMD5(setMD5(text));
    }

    /**
     * A mainland mobile number: 11 digits, 1 then 3-9.
     */
    public static boolean isMobileNum(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * A Hong Kong mobile number: 8 digits starting with 5, 6, 8 or 9.
     */
    public static boolean isHongKongMobile(String mobile) {
        return mobile != null && mobile.matches("[5689]\\d{7}");
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
