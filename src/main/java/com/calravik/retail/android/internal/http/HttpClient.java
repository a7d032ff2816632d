/*
 * Sends one HTTP request over HttpURLConnection and returns a Result that holds either the parsed
 * response or the exception that ended the call. execute first starts a Firebase HttpMetric when
 * the MetricsRecorder is enabled. It then sets the timeouts, the user agent from buildUserAgent,
 * the version header, the caller's headers, optional Basic credentials and an optional JSON body,
 * and sends the request by reading the response code. A 2xx body goes through the caller's parser;
 * any other code becomes an HttpException built from the error headers and at most 1024 characters
 * of the error body. Every path after the metric step reports to the recorder.
 */
package com.calravik.retail.android.internal.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.HttpMetric;
import com.calravik.retail.android.internal.exceptions.HttpException;
import com.calravik.retail.android.internal.metrics.MetricsRecorder;
import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Option;
import com.calravik.retail.android.internal.util.Some;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public final class HttpClient implements HttpRequester {
    public final Context context;
    /**
     * Both timeouts are held in seconds; execute multiplies them by 1000 because HttpURLConnection
     * takes milliseconds.
     */
    public final int readTimeout;
    public final int connectTimeout;
    public final String pluginVersion;
    public final String appIdentifier;
    public final MetricsRecorder performanceMonitoring;

    public HttpClient(Context context, int readTimeout, int connectTimeout, String pluginVersion, String appIdentifier, MetricsRecorder performanceMonitoring) {
        this.context = context;
        this.readTimeout = readTimeout;
        this.connectTimeout = connectTimeout;
        this.pluginVersion = pluginVersion;
        this.appIdentifier = appIdentifier;
        this.performanceMonitoring = performanceMonitoring;
    }

    /**
     * Builds "<appIdentifier>/<pluginVersion> PlotAndroid/<sdk> (<package>; <versionName>;
     * <build>)". For example, with plugin version "2.1.0-beta", SDK 30, package "a.b", versionName
     * "1.2-rc" and version code 42, it gives "id/2.1.0beta PlotAndroid/30 (a.b; 1.2-rc; 42)". The
     * plugin version loses its hyphen, but the app version keeps it.
     */
    public final String buildUserAgent() {
        String versionStr = this.pluginVersion.replaceAll("[^A-Za-z0-9.]", "");
        String uaHeaderStr = "PlotAndroid/" + Build.VERSION.SDK_INT;
        String appHeaderStr = this.appIdentifier + "/" + versionStr;
        String appVersion = null;
        String appBuild = null;
        String packageName = null;

        String ua;
        try {
            packageName = this.context.getPackageName();
            PackageManager packageManager = this.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            appVersion = packageInfo.versionName;
            // getLongVersionCode exists only from API 28; older releases expose only the int
            // versionCode.
            if (Build.VERSION.SDK_INT >= 28) {
                appBuild = Long.toString(packageInfo.getLongVersionCode());
            } else {
                appBuild = Integer.toString(packageInfo.versionCode);
            }
        } catch (Exception ex) {
            // If the package lookup fails, the build becomes "-1" and the version shows as
            // "unknown". The package name still appears if it was read before the failure.
            appBuild = "-1";
            ua = ex.toString();
        }

        ua = packageName == null ? "unknown" : packageName;
        ua = ua + "; ";
        ua = ua + (appVersion == null ? "unknown" : appVersion).replaceAll("[^A-Za-z0-9\\-.]", "");
        ua = ua + "; " + appBuild;
        uaHeaderStr = uaHeaderStr + " (" + ua + ")";
        return appHeaderStr + " " + uaHeaderStr;
    }

    /**
     * Synchronous and blocking, so it must run off the main thread. The parser is only used for
     * 2xx bodies; error bodies are always read as text.
     */
    public final <T> Result<T> execute(HttpRequest request, ResponseParser<T> parser) {
        MetricsRecorder recorder = this.performanceMonitoring;
        if (recorder == null) {
            // A missing recorder fails with NullPointerException before any network work is done.
            throw null;
        }
        try {
            // Any failure while starting the metric is swallowed, so monitoring can never stop the
            // request itself.
            if (recorder.enabled) {
                HttpMetric metric = FirebasePerformance.getInstance().newHttpMetric(request.uri.toURL(), request.method.name());
                metric.start();
                recorder.metrics.put(request, metric);
            }
        } catch (Exception ex) {
            ex.getMessage();
        }

        HttpURLConnection urlConnection = null;

        try {
            urlConnection = (HttpURLConnection) request.uri.toURL().openConnection();
        } catch (IOException ex) {
            this.performanceMonitoring.recordResponse(request, None.getInstance());
            return new Result<>(false, None.getInstance(), new Some<>(ex));
        }

        Result result;
        try {
            urlConnection.setRequestMethod(request.method.toString());
            urlConnection.setReadTimeout(this.readTimeout * 1000);
            urlConnection.setConnectTimeout(this.connectTimeout * 1000);
            urlConnection.setRequestProperty("user-agent", this.buildUserAgent());
            urlConnection.setRequestProperty("x-plot-version", this.pluginVersion);

            // Setting this header is wrapped on its own, so a failure here does not abort the
            // request.
            try {
                urlConnection.setRequestProperty("connection", "close");
            } catch (Exception ignored) {
            }

            // Caller headers are applied after the defaults. setRequestProperty replaces an
            // existing value, so a caller header with the same name overrides user-agent or
            // x-plot-version.
            Iterator<Entry<String, String>> headerIter = request.headers.entrySet().iterator();

            while(headerIter.hasNext()) {
                Entry<String, String> header = (Entry)headerIter.next();
                urlConnection.setRequestProperty((String)header.getKey(), (String)header.getValue());
            }

            if (!request.credentials.isEmpty()) {
                HttpRequest.Credentials auth = (HttpRequest.Credentials)request.credentials.get();
                String authString = auth.username + ":" + auth.password;
                // Flag 2 is Base64.NO_WRAP, which keeps the encoded credentials on one header
                // line.
                String encodedString = Base64.encodeToString(authString.getBytes("UTF-8"), 2);
                urlConnection.setRequestProperty("Authorization", "Basic " + encodedString);
            }

            if (!request.body.isEmpty()) {
                urlConnection.setDoOutput(true);
                urlConnection.setRequestProperty("Content-type", "application/json");
                String body = (String)request.body.get();
                byte[] outputBytes = body.getBytes("UTF-8");
                // The fixed length comes from the UTF-8 byte count, not the character count. It
                // must be set before getOutputStream is called.
                urlConnection.setFixedLengthStreamingMode(outputBytes.length);
                OutputStream outputStream = urlConnection.getOutputStream();
                outputStream.write(outputBytes);
            }

            urlConnection.getRequestMethod();
            urlConnection.getURL().toString();
            // This call sends the request and blocks until the status line arrives or a timeout
            // fires.
            int responseCode = urlConnection.getResponseCode();
            Map headerFields = urlConnection.getHeaderFields();
            String body;
            if (responseCode >= 200 && responseCode < 300) {
                InputStream inputStream = urlConnection.getInputStream();
                HttpResponse<T> response = new HttpResponse<>(responseCode, parser.parse(inputStream), headerFields);
                this.performanceMonitoring.recordResponse(request, new Some<>(response));
                return new Result<>(true, new Some<>(response), None.getInstance());
            } else {
                InputStream es = urlConnection.getErrorStream();
                String errorCode = urlConnection.getHeaderField("X-Plot-ErrorCode");
                String errorMessage = urlConnection.getHeaderField("X-Plot-ErrorMessage");
                // The server's own error text is used only when both headers are present;
                // otherwise the message falls back to the numeric code, e.g. "HTTP code: 404".
                if (errorCode != null && errorMessage != null) {
                    body = "Plot error: " + errorCode + " - " + errorMessage;
                } else {
                    body = "HTTP code: " + urlConnection.getResponseCode();
                }

                String errorText = StringResponseParser.INSTANCE.parse(es);
                // Caps the error body at 1024 characters so a large error page cannot flood the
                // exception message.
                if (errorText.length() > 1024) {
                    errorText = errorText.substring(0, 1024);
                }

                HttpException error = new HttpException(body + "\n" + errorText);
                this.performanceMonitoring.recordError(request, responseCode, error);
                return new Result<>(false, None.getInstance(), new Some<>(error));
            }
        } catch (Exception ex) {
            this.performanceMonitoring.recordResponse(request, None.getInstance());
            result = new Result<>(false, None.getInstance(), new Some<>(ex));
        } finally {
            // Runs on every path once the connection is open, including the returns inside the
            // try.
            urlConnection.disconnect();
        }

        return result;
    }

    public static class Result<T> {
        public final boolean success;
        public final Option<HttpResponse<T>> response;
        public final Option<Exception> error;

        public Result(boolean success, Option<HttpResponse<T>> response, Option<Exception> error) {
            // A successful Result may have an empty error, but a failed one must carry an
            // exception. For example, Result(false, None, None) throws.
            if (success || !error.isEmpty()) {
                this.success = success;
                this.response = response;
                this.error = error;
            } else {
                throw new IllegalArgumentException("Exception must be set on failure");
            }
        }
    }
}
