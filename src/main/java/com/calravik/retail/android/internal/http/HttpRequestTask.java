/*
 * Runs one HttpClient request as an AsyncTask. The body is parsed as a string on a background
 * thread and rewrapped as a TextResponse. The outcome is delivered on the main thread to the
 * callback's onSuccess or onFailure.
 */
package com.calravik.retail.android.internal.http;

import android.os.AsyncTask;

import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Some;

public class HttpRequestTask extends AsyncTask<Void, Void, HttpClient.Result<String>> {
    public final HttpClient client;
    public final HttpRequest request;
    public final ResponseCallback callback;

    public HttpRequestTask(HttpClient client, HttpRequest request, ResponseCallback callback) {
        this.client = client;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public HttpClient.Result<String> doInBackground(Void... unused) {
        HttpClient.Result<String> r = client.execute(request, ResponseParser.STRING);
        HttpClient.Result<String> newResult;
        // Keeps success and error unchanged and only replaces a present response with a
        // TextResponse carrying the same code, body and headers.
        if (r.response.isEmpty()) {
            newResult = new HttpClient.Result<>(r.success, None.getInstance(), r.error);
        } else {
            HttpResponse<String> response = r.response.get();
            TextResponse textResponse = new TextResponse(response.code, response.body, response.headers);
            newResult = new HttpClient.Result<>(r.success, new Some<>(textResponse), r.error);
        }

        return newResult;
    }

    @Override
    public void onPostExecute(HttpClient.Result<String> result) {
        // The callback must be a RequestHandler.Listener or this cast throws. On failure, execute
        // leaves the response empty on every path.
        if (result.success) {
            ((RequestHandler.Listener) callback).onSuccess(result.response.get());
        } else {
            ((RequestHandler.Listener) callback).onFailure(result.response, result.error);
        }
    }
}
