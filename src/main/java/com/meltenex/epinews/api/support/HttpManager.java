/*
 * Runs one blocking HTTP request per call over HttpURLConnection and returns the body decoded as
 * UTF-8. get, postFormData and putFormData all go through request, which sets the timeouts, adds
 * an optional Authorization header, writes a form body when one is given, and checks the status
 * before reading. No state is kept between calls beyond the timeout constant, so one instance can
 * serve several services.
 */
package com.meltenex.epinews.api.support;

import com.meltenex.epinews.api.domain.common.NetworkException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * Blocking HTTP calls that return the response body as text. Any IO failure, and any answer with
 * an HTTP error status (400 and up), is thrown as NetworkException.
 */
public class HttpManager {

    /**
     * Milliseconds, applied separately to connecting and to each read, so a slow but steady answer
     * can take longer than this in total.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    public String get(String url) throws NetworkException {
        // A null form means no body and no Content-Type header.
        return request("GET", url, null, null);
    }

    public String postFormData(String url) throws NetworkException {
        // An empty map is not null, so this still sends a form POST with a zero-length body.
        return postFormData(url, Collections.emptyMap());
    }

    public String postFormData(String url, Map<String, String> params) throws NetworkException {
        return request("POST", url, params, null);
    }

    /**
     * The auth value goes as is in the Authorization header.
     */
    public String putFormData(String url, Map<String, String> params, String auth) throws NetworkException {
        return request("PUT", url, params, auth);
    }

    private String request(String method, String url, Map<String, String> form, String auth) throws NetworkException {
        HttpURLConnection connection = null;
        try {
            // A malformed URL throws MalformedURLException, an IOException, which the catch below
            // turns into NetworkException.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (auth != null) {
                connection.setRequestProperty("Authorization", auth);
            }
            if (form != null) {
                // Encoded before the streaming mode is set, because fixed-length mode needs the
                // exact byte count first.
                byte[] body = encode(form).getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                // Sends Content-Length up front and must be set before getOutputStream is called.
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            // Getting the status first matters: getInputStream throws on error statuses, which
            // would hide the code behind a generic IO message.
            int status = connection.getResponseCode();
            if (status >= HttpURLConnection.HTTP_BAD_REQUEST) {
                // NetworkException is not an IOException, so the catch below does not wrap it
                // again.
                throw new NetworkException(method + " " + url + " answered HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return read(in);
            }
        } catch (IOException e) {
            // The original exception is kept as the cause.
            throw new NetworkException(method + " " + url + " failed: " + e.getLocalizedMessage(), e);
        } finally {
            if (connection != null) {
                // Runs on success and on every failure path, releasing the connection each time.
                connection.disconnect();
            }
        }
    }

    private String encode(Map<String, String> form) throws UnsupportedEncodingException {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            // Pairs are joined with '&' in the map's iteration order; {a=1, b=x y} gives
            // a=1&b=x+y, since URLEncoder writes a space as '+'. Keys and values must be non-null
            // for URLEncoder.
            if (text.length() > 0) text.append('&');
            text.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return text.toString();
    }

    private String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 8 KB chunks until end of stream.
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        // Decoding once over all the bytes keeps multi-byte UTF-8 characters intact even when a
        // chunk boundary splits one.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
