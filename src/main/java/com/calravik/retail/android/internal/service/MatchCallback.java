/*
 * Receives the outcome of a match, with the user location wrapped in an Option that may be empty.
 */
package com.calravik.retail.android.internal.service;

import com.calravik.retail.android.internal.model.UserLocation;
import com.calravik.retail.android.internal.util.Option;

public interface MatchCallback {
    void onMatch(Option<UserLocation> location);
}
