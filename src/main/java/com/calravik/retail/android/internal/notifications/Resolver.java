/*
 * Turns an intent into optional trigger info. A non-null "info" extra wins over the action; when
 * both are null the result is None; otherwise the string becomes the info's name.
 */
package com.calravik.retail.android.internal.notifications;

import android.content.Intent;

import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Option;
import com.calravik.retail.android.internal.util.Some;

/**
 * Finds the trigger an intent belongs to: its "info" extra, else its action.
 */
public class Resolver {
    public Option<NotificationInfo> resolve(Intent intent) {
        String info = intent.getStringExtra("info");
        if (info == null) {
            info = intent.getAction();
        }
        return info == null ? None.getInstance() : new Some<>(new NotificationInfo(info));
    }
}
