package com.calravik.retail.android.internal.region;

/**
 * The state of region matching ({@link ExternalRegionStateHolder}).
 */
public interface RegionStateHolder {
}
