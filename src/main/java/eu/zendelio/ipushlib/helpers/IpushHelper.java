/*
 * Static helpers used with the push library: an MD5 hex digest, the push SDK's device id, and a
 * device profile. updatePlayerInfo collects build, package and locale data into JSON and hands it
 * to the shared ipush API instance with no listener, so no answer comes back to the caller.
 */
package eu.zendelio.ipushlib.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.onesignal.OneSignal;

import eu.zendelio.ipushlib.IpushApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class IpushHelper {

    public static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // "%02x" prints a byte as unsigned with a leading zero, so each byte gives exactly two
            // lowercase digits: -1 gives "ff" and 10 gives "0a", for 32 characters in all.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // null until the push SDK has subscribed this device
    public static String getOneSignalUid() {
        return OneSignal.getDeviceState().getUserId();
    }

    public static void updatePlayerInfo(Context context) {
        JSONObject profile = new JSONObject();
        try {
            profile.put("device_model", Build.MODEL);
            profile.put("os_version", Build.VERSION.RELEASE);
            profile.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            profile.put("language", Locale.getDefault().getLanguage());
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        IpushApplication.getIpushApiInstance().updatePlayerProfile(profile, null);
    }
}
