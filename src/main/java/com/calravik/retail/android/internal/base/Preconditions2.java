package com.calravik.retail.android.internal.base;

import android.content.Context;
import android.content.Intent;

import com.calravik.retail.android.internal.exceptions.HttpException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Preconditions2 {
    /** The action an app receiver registers for to handle opened notifications itself. */
    public static final String OPEN_NOTIFICATION_ACTION = "plot.OpenNotification";

    public static DateFormat createDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
    }

    /** Server errors carry their own explanation; their stack trace says nothing more. */
    public static boolean isMessageOnly(Throwable error) {
        return error instanceof HttpException;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static int countNotificationReceivers(Context context) {
        Intent intent = new Intent(OPEN_NOTIFICATION_ACTION).setPackage(context.getPackageName());
        return context.getPackageManager().queryBroadcastReceivers(intent, 0).size();
    }
}
