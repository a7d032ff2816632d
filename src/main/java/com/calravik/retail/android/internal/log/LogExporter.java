/*
 * Holds what log export needs and writes the gzip archive. writeArchive encodes each header string
 * as a UTF-8 line, then copies the raw bytes of each file in list order. Everything goes through
 * one GZIPOutputStream into the path given. The nested finally blocks try each finish and close
 * step even if an earlier one throws.
 */
package com.calravik.retail.android.internal.log;

import android.content.Context;

import com.calravik.retail.android.internal.base.Preconditions2;
import com.calravik.retail.android.internal.core.ArchiveWriter;
import com.calravik.retail.android.internal.core.DeviceInfo;
import com.calravik.retail.android.internal.core.PreferenceSource;
import com.calravik.retail.android.internal.platform.RegionMonitor;
import com.calravik.retail.android.internal.state.StateExecutor;
import com.calravik.retail.android.internal.util.Option;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * LogReportTask reads context, config, deviceInfo, settings, logPrefix, logSuffix and gmsVersion
 * directly from these fields.
 */
public class LogExporter implements ArchiveWriter
{
  public final RegionMonitor config;
  public final DeviceInfo deviceInfo;
  public final StateExecutor executor;
  public final PreferenceSource settings;
  public final Context context;
  public final String logPrefix;
  public final String logSuffix;
  public final Option<Integer> gmsVersion;

  public LogExporter(RegionMonitor config, DeviceInfo deviceInfo, StateExecutor executor, PreferenceSource settings, Context context, String logPrefix, String logSuffix, Option<Integer> gmsVersion)
  {
    // settings, logPrefix and logSuffix are not checked, so they may be null.
    Preconditions2.checkNotNull(config);
    Preconditions2.checkNotNull(deviceInfo);
    Preconditions2.checkNotNull(executor);
    Preconditions2.checkNotNull((Object) context);
    Preconditions2.checkNotNull(gmsVersion);
    this.config = config;
    this.deviceInfo = deviceInfo;
    this.executor = executor;
    this.settings = settings;
    this.context = context;
    this.logPrefix = logPrefix;
    this.logSuffix = logSuffix;
    this.gmsVersion = gmsVersion;
  }

  // Writes the given lines followed by the contents of the log files into a gzip file
  public final void writeArchive(List<String> strings, List<File> fileList, String fileUri) throws IOException
  {
    // fileUri is used as a file path; an existing file there is truncated.
    FileOutputStream fileOutputStream = new FileOutputStream(fileUri);
    GZIPOutputStream gzipOutputStream = new GZIPOutputStream(fileOutputStream);
    try {
      Charset charset = Charset.forName("UTF-8");
      Iterator iterator = strings.iterator();

      String str;
      while(iterator.hasNext()) {
        str = (String)iterator.next();
        // Each header string becomes its own line.
        gzipOutputStream.write(str.getBytes(charset));
        gzipOutputStream.write("\n".getBytes(charset));
      }

      iterator = fileList.iterator();

      while(iterator.hasNext()) {
        File file = (File)iterator.next();
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
          // Files are copied as bytes in 1024-byte chunks, without re-encoding and with no
          // separator between files.
          byte[] buffer = new byte[1024];

          int charsRead;
          while((charsRead = fileInputStream.read(buffer, 0, 1024)) != -1) {
            gzipOutputStream.write(buffer, 0, charsRead);
          }
        } finally {
          fileInputStream.close();
        }
      }
    }
    finally
    {
      try {
        // finish writes the gzip trailer. The file stream is closed last, even if closing the gzip
        // stream fails.
        gzipOutputStream.finish();
      } finally {
        try {
          gzipOutputStream.close();
        } finally {
          fileOutputStream.close();
        }
      }
    }
  }
}
