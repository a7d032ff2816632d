/*
 * Answers device and app questions from the Android context and Build constants. The app name and
 * version come from the package manager, the framework version is the SDK level, and manufacturer
 * and model come from Build. The static getMetaData reads one key from the manifest meta-data
 * bundle, returning the caller's fallback when the bundle, the key or the package cannot be found.
 */
package com.calravik.retail.android.internal.platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.calravik.retail.android.internal.core.DeviceInfo;
import com.calravik.retail.android.internal.util.Option;
import com.calravik.retail.android.internal.util.Some;

public class AndroidDeviceInfo implements DeviceInfo {
    public final Context context;

    public AndroidDeviceInfo(Context context) {
        this.context = context;
    }

    public String getAppName() {
        // loadLabel returns a CharSequence, and String.valueOf turns it into a String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "unknown";
        }
    }

    public String getFramework() {
        return "native";
    }

    public String getFrameworkVersion() {
        // The SDK level as text; for example, level 33 gives "33".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public String getHardwareManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getHardwareModel() {
        return Build.MODEL;
    }

    /**
     * The value of the application's manifest meta-data under key, or fallback when there is none.
     */
    public static Option<?> getMetaData(String key, Option<?> fallback, Context context) {
        // GET_META_DATA is needed, or info.metaData is not filled.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A key present with a null value still gives a Some holding that null; only a missing
            // bundle or key falls back.
            return metaData != null && metaData.containsKey(key) ? new Some<>(metaData.get(key)) : fallback;
        } catch (PackageManager.NameNotFoundException e) {
            return fallback;
        }
    }
}
