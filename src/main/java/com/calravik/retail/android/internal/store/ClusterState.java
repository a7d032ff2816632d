package com.calravik.retail.android.internal.store;

/**
 * Which regions have triggered ({@link com.calravik.retail.android.internal.database.RegionIdStore}).
 */
public interface ClusterState {
}
