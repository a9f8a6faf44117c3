// Stand-in for the share back end (the maker's share server): a small HTTP server on this machine
// (JDK com.sun.net.httpserver) that answers the module's two calls from a JSON data file. Point
// the module at it with the system property share.server=http://127.0.0.1:PORT (see TTHttpApi).
//
// Run: java -cp <classes>:<android-all jar, for org.json> com.bytedance.ttgame.stub.ShareBackendServer PORT DATA.json
//
// Data file:
// {
//   "share_info": [
//     {"panel_id": "panel_1", "resource_id": "res_1",
//      "title": "...", "text": "...", "target_url": "https://...", "image_url": "https://..."}
//   ],
//   "tokens": [
//     {"token": "abc123", "status": 0,
//      "data": {"token": "abc123", "title": "...", "description": "...",
//               "open_url": "https://...", "token_type": "hidden"}}
//   ]
// }
// A missing panel_id or resource_id counts as "". A token's status defaults to 0.
//
// POST /share/info {panel_id, resource_id, request_data, channel}
//   → {"status":0,"data":{title,text,target_url,image_url}} (the keys the entry has), or
//     {"status":1,"message":"share info not found"}.
// POST /share/token/info {token, token_type}
//   → {"status":<the token's status>,"data":<its data>}, or {"status":1001,"message":"token not found"}.
// A body that is not JSON gets HTTP 400, a method other than POST HTTP 405, another path HTTP 404.
package com.bytedance.ttgame.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ShareBackendServer {

    private static final String[] SHARE_INFO_KEYS = {"title", "text", "target_url", "image_url"};

    private ShareBackendServer() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: ShareBackendServer PORT DATA.json");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("share back end on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) with the data file's contents. */
    public static HttpServer start(int port, File dataFile) throws IOException, JSONException {
        String json = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        return start(port, new JSONObject(json));
    }

    /** Starts the server with data already read; stop it with server.stop(0). */
    public static HttpServer start(int port, JSONObject data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/share/info", exchange -> answer(exchange, request -> shareInfo(data, request)));
        server.createContext("/share/token/info", exchange -> answer(exchange, request -> tokenInfo(data, request)));
        server.start();
        return server;
    }

    static JSONObject shareInfo(JSONObject data, JSONObject request) throws JSONException {
        String panelId = request.optString("panel_id", "");
        String resourceId = request.optString("resource_id", "");
        JSONArray entries = data.optJSONArray("share_info");
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            if (panelId.equals(entry.optString("panel_id", "")) && resourceId.equals(entry.optString("resource_id", ""))) {
                JSONObject info = new JSONObject();
                for (String key : SHARE_INFO_KEYS) {
                    if (entry.has(key)) {
                        info.put(key, entry.getString(key));
                    }
                }
                return new JSONObject().put("status", 0).put("data", info);
            }
        }
        return new JSONObject().put("status", 1).put("message", "share info not found");
    }

    static JSONObject tokenInfo(JSONObject data, JSONObject request) throws JSONException {
        String token = request.optString("token", "");
        JSONArray entries = data.optJSONArray("tokens");
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            if (!token.isEmpty() && token.equals(entry.optString("token"))) {
                JSONObject info = entry.optJSONObject("data");
                return new JSONObject()
                    .put("status", entry.optInt("status", 0))
                    .put("data", info != null ? info : new JSONObject().put("token", token));
            }
        }
        return new JSONObject().put("status", 1001).put("message", "token not found");
    }

    private interface Lookup {
        JSONObject handle(JSONObject request) throws JSONException;
    }

    private static void answer(HttpExchange exchange, Lookup lookup) throws IOException {
        try {
            if (!exchange.getRequestURI().getPath().equals(exchange.getHttpContext().getPath())) {
                send(exchange, 404, new JSONObject().put("status", 1).put("message", "not found"));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, new JSONObject().put("status", 1).put("message", "POST only"));
                return;
            }
            JSONObject request;
            try {
                byte[] body = exchange.getRequestBody().readAllBytes();
                request = new JSONObject(new String(body, StandardCharsets.UTF_8));
            } catch (JSONException e) {
                send(exchange, 400, new JSONObject().put("status", 1).put("message", "body is not JSON"));
                return;
            }
            send(exchange, 200, lookup.handle(request));
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
