package com.calravik.retail.android.internal.core;

/**
 * Writes the debug-log archive ({@link com.calravik.retail.android.internal.log.LogExporter}).
 */
public interface ArchiveWriter {
}
