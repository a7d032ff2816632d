/*
 * Appends timestamped lines to one file per day, named base_yyyy-MM-dd plus the extension. log
 * formats the entry and picks today's file. When that file does not exist yet, log deletes the
 * files from 7 through 36 days back before creating it. appendEntry moves the write to a
 * background task when it is called on the main thread. Creation and write errors are printed to
 * Logcat only once per instance.
 */
package com.calravik.retail.android.internal.log;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import com.calravik.retail.android.internal.base.Preconditions2;
import com.calravik.retail.android.internal.common.TaskRunner;
import com.calravik.retail.android.internal.core.Logger;
import com.calravik.retail.android.internal.platform.RegionMonitor;
import com.calravik.retail.android.internal.util.Option;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileLogger implements Logger {
    public final RegionMonitor environment;
    public final String baseName;
    public final String extension;
    /**
     * Shared by all threads calling log; DateFormat is not thread-safe, so every use is
     * synchronized on it.
     */
    public final DateFormat dateFormat;
    /**
     * Set on the first creation or write failure and never reset, so later failures stay silent.
     */
    public boolean errorReported = false;

    public FileLogger(RegionMonitor environment, Context context, String baseName, String extension) {
        // A null environment or baseName is rejected; extension is not checked.
        if (environment != null && baseName != null) {
            this.environment = environment;
            this.baseName = baseName;
            this.extension = extension;
            this.dateFormat = Preconditions2.createDateFormat();
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void logError(String tag, String text, Option<Throwable> error) {
        this.log("ERROR", text, error);
    }

    @Override
    public void logWarning(String tag, String text, Option<Throwable> error) {
        this.log("WARN", text, error);
    }

    @Override
    public void logDebug(String tag, String text, Option<Throwable> error) {
        this.log("DEBUG", text, error);
    }

    public final void log(String level, String text, Option<Throwable> exception) {
        if (this.environment == null) {
            throw null;
        }
        Date date = new Date();
        String timeStamp;
        synchronized (this.dateFormat) {
            timeStamp = this.dateFormat.format(date);
        }
        // Gives a line such as "<timestamp> WARN text". The tag argument of the three callers is
        // not included.
        String entry = timeStamp + " " + level + " " + text;
        File outputFile = dailyFile(this.baseName, this.extension, date);
        // Cleanup runs only when today's file is missing, which in practice means the first entry
        // of each day.
        if (!outputFile.exists()) {
            // Remove log files that are between 7 and 36 days old
            int deleteStart = 7;
            int deleteEnd = deleteStart + 30;

            for(int i = deleteStart; i < deleteEnd; i++) {
                // The long arithmetic is needed: 36 days is 3,110,400,000 ms, which is beyond the
                // int maximum of 2,147,483,647.
                Date oldDate = new Date(date.getTime() - (long)i * 24L * 60L * 60L * 1000L);
                File oldFile = dailyFile(this.baseName, this.extension, oldDate);
                if (oldFile.exists()) {
                    oldFile.delete();
                }
            }

            try {
                outputFile.createNewFile();
            } catch (IOException ex) {
                if (!this.errorReported) {
                    this.errorReported = true;
                    Log.v("PLOT/FileLog", "Error creating log file", ex);
                }

                // If today's file cannot be created, the entry is dropped.
                return;
            }
        }

        try {
            this.appendEntry(outputFile, entry, exception);
        } catch (IOException ex) {
            if (!this.errorReported) {
                this.errorReported = true;
                Log.v("PLOT/FileLog", "Error writing to log file", ex);
            }
        }

    }

    public static File dailyFile(String name, String extension, Date date) {
        // A new formatter is made per call, so this static helper shares no state between threads.
        // The English locale keeps the digits in the file names stable across device locales.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String dateString = sdf.format(date);
        return new File(name + "_" + dateString + extension);
    }

    public final void appendEntry(final File outputFile, final String entry, final Option<Throwable> exception) throws IOException {
        // Writing happens off the main thread
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            TaskRunner.execute(new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... params) {
                    try {
                        FileLogger.this.appendEntry(outputFile, entry, exception);
                    } catch (Exception ex) {
                        Log.e("PLOT/FileLog", "Failed to log message", ex);
                    }

                    return null;
                }
            }, new Void[0]);
        } else {
            // The true flag opens the file in append mode, so earlier entries are kept.
            BufferedWriter writer = new BufferedWriter(new FileWriter(outputFile, true));

            try {
                writer.append(entry);
                writer.newLine();
                if (!exception.isEmpty()) {
                    Throwable e = exception.get();
                    // Throwables judged message-only are written as one tab-indented line; all
                    // others get a full stack trace.
                    if (Preconditions2.isMessageOnly(e)) {
                        writer.write("\t" + e.getMessage());
                    } else {
                        PrintWriter pw = new PrintWriter(writer);
                        e.printStackTrace(pw);
                    }

                    writer.newLine();
                }
            } finally {
                // Closing flushes the buffer, including whatever the PrintWriter wrote through it.
                writer.close();
            }
        }

    }
}
