/*
 * A Callback that takes a DeviceState and produces the debug log archive. It collects today's
 * daily log file and those of the seven days before, optionally preceded by device and app
 * information lines. LogExporter.writeArchive compresses them into plotdebug.log.gz in the cache
 * directory. The wrapped callback then gets Some(file), or None when there are no log files or
 * writing fails.
 */
package com.calravik.retail.android.internal.log;

import android.os.Build;

import com.calravik.retail.android.Plot;
import com.calravik.retail.android.internal.base.Preconditions2;
import com.calravik.retail.android.internal.common.Callback;
import com.calravik.retail.android.internal.common.Log2;
import com.calravik.retail.android.internal.platform.AndroidDeviceInfo;
import com.calravik.retail.android.internal.settings.SettingsStore;
import com.calravik.retail.android.internal.state.DeviceState;
import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Some;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogReportTask implements Callback
{
  /**
   * Receives the outcome as an Option of File.
   */
  public final Callback callback;
  public final LogExporter exporter;
  public final boolean includeDeviceInfo;

  public LogReportTask(LogExporter exporter, boolean includeDeviceInfo, Callback callback)
  {
    this.exporter = exporter;
    this.includeDeviceInfo = includeDeviceInfo;
    this.callback = callback;
  }

  @Override
  public void onResult(Object value)
  {
    // The value must be a DeviceState or this cast throws.
    DeviceState state = (DeviceState) value;
    String tempFilePath = exporter.context.getCacheDir() + File.separator + "plotdebug.log.gz";
    (new File(tempFilePath)).delete();
    ArrayList<File> fileList = new ArrayList<>();
    if (exporter.config == null) {
      throw null;
    }

    Date currentDate = new Date();
    List<String> deviceInfo;
    if (includeDeviceInfo)
    {
      // The prefix mimics a log line: the locale's date-time text followed by " INFO  ".
      String prefix = DateFormat.getDateTimeInstance().format(new Date()) + " INFO  ";
      deviceInfo = new ArrayList<>();
      // An empty Play services version is shown as "Not used!".
      String gmsVersion = exporter.gmsVersion.isEmpty() ? "Not used!" : exporter.gmsVersion.get().toString();
      deviceInfo.add(prefix + "Plot debug log - Phone information:");
      deviceInfo.add(prefix + " plot_status: " + (Plot.isEnabled() ? "enabled" : "disabled"));
      deviceInfo.add(prefix + " plot_version: " + Plot.getVersion());
      deviceInfo.add(prefix + " location_services: " + state.locationServices);
      // These lines require deviceInfo to be an AndroidDeviceInfo and, further down, settings to
      // be a SettingsStore.
      AndroidDeviceInfo info = (AndroidDeviceInfo) exporter.deviceInfo;
      deviceInfo.add(prefix + " app_name: " + info.getAppName());
      deviceInfo.add(prefix + " app_version: " + info.getAppVersion());
      deviceInfo.add(prefix + " platform: " + "Android");
      String release = Build.VERSION.RELEASE;
      deviceInfo.add(prefix + " platform_version: " + (release == null ? "unknown" : release));
      deviceInfo.add(prefix + " framework: " + info.getFramework());
      deviceInfo.add(prefix + " framework_version: " + info.getFrameworkVersion());
      deviceInfo.add(prefix + " hardware_manufacturer: " + info.getHardwareManufacturer());
      deviceInfo.add(prefix + " hardware_model: " + info.getHardwareModel());
      deviceInfo.add(prefix + " has_notification_filter: "
          + !AndroidDeviceInfo.getMetaData("plot.FilterNotifications", None.getInstance(), info.context).isEmpty());
      deviceInfo.add(prefix + " has_custom_notification_handler: "
          + (Preconditions2.countNotificationReceivers(info.context) > 0));
      deviceInfo.add(prefix + " has_custom_geotrigger_handler: "
          + !AndroidDeviceInfo.getMetaData("plot.HandleGeotriggers", None.getInstance(), info.context).isEmpty());
      deviceInfo.add(prefix + " google_play_services_library_version: " + gmsVersion);
      deviceInfo.add(prefix + " combined_monitoring: "
          + String.valueOf(((SettingsStore) exporter.settings).findBoolean("PLOT_USE_AWARENESS").getOrElse(Boolean.FALSE)));
      deviceInfo.add(prefix + " has_event_filter: "
          + AndroidDeviceInfo.getMetaData("plot.FilterEvents", None.getInstance(), info.context).isDefined());
    }
    else
    {
      // Without device information, the archive holds only the log file contents.
      deviceInfo = new ArrayList<>();
    }

    // Runs i from -7 to 0, which is eight days. It adds the oldest day first, so the archive reads
    // in date order.
    for(int i = -7; i <= 0; ++i)
    {
      // The long arithmetic avoids int overflow, as in FileLogger.
      Date logDate = new Date(currentDate.getTime() + (long)i * 24L * 60L * 60L * 1000L);
      File logFile = FileLogger.dailyFile(exporter.logPrefix, exporter.logSuffix, logDate);
      if (logFile.exists())
      {
        fileList.add(logFile);
      }
    }

    if (fileList.isEmpty())
    {
      // With no log files, no archive is written, even when device information was requested.
      callback.onResult(None.getInstance());
    }
    else
    {
      Object result;
      try
      {
        exporter.writeArchive(deviceInfo, fileList, tempFilePath);
        result = new Some<>(new File(tempFilePath));
      }
      catch (IOException e)
      {
        // A write failure is logged and reported as None.
        Log2.error(exporter.context, "PublicLogExporter", "Failed to mail log.", e);
        result = None.getInstance();
      }

      // The callback runs on the same thread as onResult.
      callback.onResult(result);
    }
  }
}
