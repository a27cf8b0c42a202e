/*
 * Performs a single blocking HTTPS GET and returns the status code and body text. fetch first
 * builds the final URL with appendQueryParams, then opens the connection and applies fixed
 * timeouts and any headers. It reads the whole response as UTF-8 and releases the stream and
 * connection in every case.
 */
package app.network;

import android.util.Log;

import androidx.activity.c_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    public final String baseUrl;
    public final Map<String, String> queryParams;
    /**
     * Starts empty; entries put here before fetch are sent as request properties.
     */
    public final Map<String, String> headers;

    public HttpGetRequest(String baseUrl, Map<String, String> queryParams) {
        this.baseUrl = baseUrl;
        this.queryParams = queryParams;
        this.headers = new HashMap<>();
    }

    /**
     * Joins params as key=value pairs in the map's iteration order, with null values written as
     * empty strings. Keys and values are appended as given.
     */
    public final String appendQueryParams(String url, Map<String, String> params) {
        StringBuilder queryBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> entries = params.entrySet().iterator();
        if (entries.hasNext()) {
            Map.Entry<String, String> first = entries.next();
            queryBuilder.append(first.getKey())
                    .append("=")
                    .append(first.getValue() != null ? first.getValue() : "");
        }

        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            queryBuilder.append(c_2.c("&")
                    .append(entry.getKey())
                    .append("=")
                    .append(entry.getValue() != null ? entry.getValue() : "")
                    .toString());
        }

        String queryString = queryBuilder.toString();
        // An empty params map leaves the URL untouched, so no stray "?" is added.
        if (queryString.isEmpty()) {
            return url;
        }

        // When the URL already carries a query, an ampersand separator is added unless the URL
        // already ends with one.
        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                queryString = androidx.appcompat.view.a_2.a("&", queryString);
            }
            return androidx.appcompat.view.a_2.a(url, queryString);
        }
        return androidx.browser.browseractions.a_2.b(url, "?", queryString);
    }

    public HttpResponse fetch() throws IOException {
        InputStream inputStream = null;
        HttpsURLConnection httpsURLConnection = null;
        String result = null;
        try {
            String url = appendQueryParams(baseUrl, queryParams);
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "GET Request URL: " + url, null);
            }
            URL connectionURL = new URL(url);
            // The cast requires baseUrl to use https; a plain http URL fails here with
            // ClassCastException.
            httpsURLConnection = (HttpsURLConnection) connectionURL.openConnection();
            // Both limits are 10 seconds (10 * 1000 ms).
            httpsURLConnection.setReadTimeout(10 * 1000);
            httpsURLConnection.setConnectTimeout(10 * 1000);
            httpsURLConnection.setRequestMethod("GET");
            for(Map.Entry<String, String> header: headers.entrySet()) {
                httpsURLConnection.addRequestProperty(header.getKey(), header.getValue());
            }
            httpsURLConnection.connect();

            int responseCode = httpsURLConnection.getResponseCode();
            // For error status codes HttpURLConnection throws IOException here, so fetch returns
            // only on success-range responses.
            inputStream = httpsURLConnection.getInputStream();

            if (null != inputStream) {
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(inputStream, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder stringBuilder = new StringBuilder();
                int bytesRead;
                // The variable counts chars, not bytes; the body is read in blocks of up to 8192
                // chars until end of stream.
                while ((bytesRead = bufferedReader.read(buffer)) != -1) {
                    stringBuilder.append(buffer, 0, bytesRead);
                }
                result = stringBuilder.toString();
            }

            // result stays null when no input stream was returned.
            return new HttpResponse(responseCode, result);
        } finally {
            if (null != inputStream) {
                inputStream.close();
            }
            if (null != httpsURLConnection) {
                httpsURLConnection.disconnect();
            }
        }
    }
}
