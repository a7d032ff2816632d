/*
 * Records a match's location, possibly empty, in the registry's storage with the current time and
 * matchOption. Only after that does it release matchOption through the registry's matchClearer.
 */
package com.calravik.retail.android.internal.region;

import com.calravik.retail.android.internal.model.UserLocation;
import com.calravik.retail.android.internal.service.MatchCallback;
import com.calravik.retail.android.internal.util.Option;

import java.util.Date;

public class MatchResultCallback implements MatchCallback {
    public final MatchRegistry matchRegistry;

    public final Option matchOption;

    public MatchResultCallback(MatchRegistry matchRegistry, final Option matchOption) {
        this.matchRegistry = matchRegistry;
        this.matchOption = matchOption;
    }

    @Override
    public void onMatch(Option<UserLocation> maybeLocation) {
        matchRegistry.storage.logLocation(new Date(), maybeLocation, matchOption);

        matchRegistry.matchClearer.release(matchOption);
    }
}
