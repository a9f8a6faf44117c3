// Stand-in for the game SDK host's TTHttpApi: plain GET and POST returning the response body. The
// default does real HTTP with HttpURLConnection; the system property share.server (for example
// http://127.0.0.1:8080) replaces the scheme and host(:port) of every URL, which points the share
// module's fixed back-end hosts at a server on this machine.
package com.bytedance.ttgame.main.internal.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public interface TTHttpApi {

    /** GET url; the flag and the three trailing arguments (headers, extras) are not used here. */
    String get(IRetrofit retrofit, boolean addCommonParams, String url, Object headers, Object extraInfo,
        Object requestContext) throws Exception;

    /** POST the body to url; returns the response body. */
    String doPost(IRetrofit retrofit, String url, Object headers, TTHttpBody body) throws Exception;

    /** A request body: its MIME type (a String; null means JSON) and bytes. */
    class TTHttpBody {
        public final Object mimeType;
        public final byte[] content;

        public TTHttpBody(Object mimeType, byte[] content) {
            this.mimeType = mimeType;
            this.content = content;
        }
    }

    /** The host's default: HttpURLConnection, 10 s to connect, 20 s to read; non-2xx throws. */
    class Default implements TTHttpApi {
        @Override
        public String get(IRetrofit retrofit, boolean addCommonParams, String url, Object headers,
            Object extraInfo, Object requestContext) throws Exception {
            HttpURLConnection connection = open(url);
            connection.setRequestMethod("GET");
            return readResponse(connection);
        }

        @Override
        public String doPost(IRetrofit retrofit, String url, Object headers, TTHttpBody body) throws Exception {
            HttpURLConnection connection = open(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            Object mimeType = body == null ? null : body.mimeType;
            connection.setRequestProperty("Content-Type",
                mimeType instanceof String ? (String) mimeType : "application/json; charset=utf-8");
            byte[] content = body == null || body.content == null ? new byte[0] : body.content;
            try (OutputStream out = connection.getOutputStream()) {
                out.write(content);
            }
            return readResponse(connection);
        }

        /** The URL with scheme and host(:port) replaced by share.server when that is set. */
        public static String resolve(String url) {
            String server = System.getProperty("share.server");
            if (server == null || server.trim().isEmpty() || url == null) {
                return url;
            }
            server = server.trim();
            while (server.endsWith("/")) {
                server = server.substring(0, server.length() - 1);
            }
            int schemeEnd = url.indexOf("://");
            if (schemeEnd < 0) {
                return url;
            }
            int pathStart = schemeEnd + 3;
            while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
                pathStart++;
            }
            return server + url.substring(pathStart);
        }

        private static HttpURLConnection open(String url) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(20_000);
            connection.setRequestProperty("Accept", "application/json");
            return connection;
        }

        private static String readResponse(HttpURLConnection connection) throws IOException {
            try {
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code + " from " + connection.getURL());
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    return out.toString(StandardCharsets.UTF_8);
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
