/*
 * Stand-in server base (the game's and channel's servers are not rebuilt): a small HTTP server on
 * this machine that reads form posts and answers JSON. StandInServer.startAll starts the U8
 * order server and the channel server once, on the ports that the shipped config points at.
 */
package standin;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class StandInServer {
    private static OrderServer orderServer;
    private static ChannelServer channelServer;
    private HttpServer server;

    /** Starts both servers from the app's shipped config, once per run. */
    public static synchronized void startAll(Context context) throws Exception {
        if (orderServer != null) return;
        Properties u8 = load(context, "developer_config.properties");
        Properties channel = load(context, "sjyx_config.properties");
        orderServer = new OrderServer();
        orderServer.start(u8.getProperty("U8SERVER_ORDER_URL"));
        channelServer = new ChannelServer(u8.getProperty("sijiu_appId"), u8.getProperty("sijiu_appKey"),
                channel.getProperty("server_url"), channel.getProperty("service_phone"));
        channelServer.start(channel.getProperty("server_url"));
    }

    public static OrderServer orders() {
        return orderServer;
    }

    public static ChannelServer channel() {
        return channelServer;
    }

    private static Properties load(Context context, String asset) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(asset)) {
            properties.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        return properties;
    }

    void start(String url) throws IOException {
        URL address = new URL(url);
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext("/", exchange -> {
            try {
                Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (exchange.getRequestURI().getRawQuery() != null) {
                    form.putAll(parse(exchange.getRequestURI().getRawQuery()));
                }
                String path = exchange.getRequestURI().getPath();
                String body;
                synchronized (this) {
                    body = answer(path, form);
                }
                send(exchange, body == null ? 404 : 200, body == null ? "not found: " + path : body);
            } catch (Exception e) {
                send(exchange, 500, String.valueOf(e));
            }
        });
        server.start();
    }

    /** The reply body for a request, or null for an unknown path. */
    protected abstract String answer(String path, Map<String, String> form) throws Exception;

    private static Map<String, String> parse(String encoded) {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
