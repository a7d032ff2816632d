/*
 * Each test starts a local JDK HttpServer that answers any path with an error. It then sends one
 * POST through HttpClient and checks how the refusal is turned into the result's error.
 */
package com.calravik.retail.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calravik.retail.android.internal.exceptions.HttpException;
import com.calravik.retail.android.internal.http.HttpClient;
import com.calravik.retail.android.internal.http.HttpRequest;
import com.calravik.retail.android.internal.http.ResponseParser;
import com.calravik.retail.android.internal.metrics.MetricsRecorder;
import com.calravik.retail.android.internal.util.Some;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** A refused request becomes an HttpException: with the server's error code and message when it sends both, else the status. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpClientTest {
    /**
     * Created fresh in post for each test and stopped after it.
     */
    private HttpServer server;

    @After
    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private HttpClient.Result<String> post(String path) throws Exception {
        // Port 0 takes any free port, which is read back when the request URI is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/coded")) {
                exchange.getResponseHeaders().add("X-Plot-ErrorCode", "INVALID_KEY");
                exchange.getResponseHeaders().add("X-Plot-ErrorMessage", "Unknown public key");
            }
            // The body is appended after a newline in the error message, as both tests assert.
            byte[] body = "refused".getBytes(StandardCharsets.UTF_8);
            // 403 for /coded, 500 for any other path. The given length fixes Content-Length for
            // the body written next.
            exchange.sendResponseHeaders(path.equals("/coded") ? 403 : 500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        HttpClient client = new HttpClient(RuntimeEnvironment.getApplication(), 5, 5, "3.12.0", "plot", new MetricsRecorder(false));
        // Carries credentials and a "{}" body, so the request goes out as a POST with content.
        HttpRequest request = new HttpRequest(URI.create("http://127.0.0.1:" + server.getAddress().getPort() + path), HttpRequest.Method.POST,
                Collections.<String, String>emptyMap(), new Some<>(new HttpRequest.Credentials("key", "")), new Some<>("{}"));
        return client.execute(request, ResponseParser.STRING);
    }

    @Test
    public void anErrorAnswerCarriesTheServersErrorCode() throws Exception {
        HttpClient.Result<String> result = post("/coded");
        assertFalse(result.success);
        // A failed result carries no parsed response, only the error.
        assertTrue(result.response.isEmpty());
        assertTrue(result.error.get() instanceof HttpException);
        // With both headers present, the message reads "Plot error: <code> - <message>", followed
        // by the body.
        assertEquals("Plot error: INVALID_KEY - Unknown public key\nrefused", result.error.get().getMessage());
    }

    @Test
    public void anErrorAnswerWithoutCodeCarriesTheStatus() throws Exception {
        HttpClient.Result<String> result = post("/plain");
        assertFalse(result.success);
        // Without the error headers, the status code takes their place in the message.
        assertEquals("HTTP code: 500\nrefused", result.error.get().getMessage());
    }
}
