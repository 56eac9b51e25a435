// Stand-in of the app's HTTP back end (not the real server): the splash, live-permission, password and upload
// endpoints over the Store, and the media (generated WAV tones) and pictures (solid PNGs) that the answers point to.
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static stub.Store.STORE;

class HttpFiles {
    static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", HttpFiles::handle);
        server.start();
        return server;
    }

    static void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        try {
            byte[] in = x.getRequestBody().readAllBytes();
            JsonObject json = in.length > 0 && !path.startsWith("/upload") ? new Gson().fromJson(new String(in, StandardCharsets.UTF_8), JsonObject.class) : new JsonObject();
            Store.Account a = STORE.byId(x.getRequestHeaders().getFirst("identity"));
            if (StubServers.down) {
                byte[] page = "<html><body><h1>502 Bad Gateway</h1></body></html>".getBytes(StandardCharsets.UTF_8);
                x.getResponseHeaders().set("Content-Type", "text/html");
                x.sendResponseHeaders(502, page.length);
                try (OutputStream out = x.getResponseBody()) {
                    out.write(page);
                }
            } else if (path.equals("/falshscreen/")) {
                send(x, 200, "{\"pic\":\"" + STORE.base + "/pic/splash.png\",\"during\":\"3\"}");
            } else if (path.startsWith("/live_permission/") && a == null) {
                send(x, 401, "{\"msg\":\"not logged in\"}");
            } else if (path.equals("/live_permission/info/")) {
                send(x, 200, "{\"status\":" + a.liveStatus + "}");
            } else if (path.equals("/live_permission/")) {
                a.liveStatus = 0;
                System.out.println("[stub] live permission asked by " + json.get("name") + ", " + json.get("seperate_name"));
                send(x, 200, "{\"status\":0}");
            } else if (path.equals("/live_permission/send_code/")) {
                STORE.newCode(a.phone, "live");
                send(x, 200, "{}");
            } else if (path.equals("/live_permission/check_code/")) {
                boolean ok = STORE.useCode(a.phone, "live", json.has("code") ? json.get("code").getAsString() : null);
                send(x, ok ? 200 : 400, ok ? "{}" : "{\"msg\":\"wrong code\"}");
            } else if (path.equals("/user/change_pwd/")) {
                Store.Account p = STORE.byPhone.get(json.get("phone").getAsString());
                boolean ok = p != null && p.password.equals(json.get("old_password").getAsString());
                if (ok) p.password = json.get("password").getAsString();
                send(x, 200, ok ? "{\"code\":0}" : "{\"code\":1,\"msg\":\"wrong password\"}");
            } else if (path.equals("/upload/") && x.getRequestMethod().equals("POST")) {
                String name = "/upload/" + uploads.size() + ".png";
                uploads.put(name, multipartFile(in, x.getRequestHeaders().getFirst("Content-Type")));
                send(x, 200, "{\"url\":\"" + STORE.base + name + "\"}");
            } else if (uploads.containsKey(path)) {
                file(x, uploads.get(path), "image/png");
            } else if (path.startsWith("/media/")) {
                file(x, wav(path), "audio/wav");
            } else if (path.startsWith("/pic/")) {
                file(x, png(path), "image/png");
            } else {
                send(x, 404, "{}");
            }
        } catch (RuntimeException e) {
            send(x, 400, "{\"msg\":\"" + e + "\"}");
        }
    }

    static void send(HttpExchange x, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(status, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    /** Serves a file whole, or the part that a "Range: bytes=a-b" header asks for, so downloads can resume. */
    static void file(HttpExchange x, byte[] data, String type) throws IOException {
        int from = 0, to = data.length - 1, status = 200;
        Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(x.getRequestHeaders().getFirst("Range")));
        if (m.matches()) {
            from = Integer.parseInt(m.group(1));
            if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            status = 206;
            x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("Accept-Ranges", "bytes");
        boolean head = x.getRequestMethod().equals("HEAD");
        x.sendResponseHeaders(status, head ? -1 : Math.max(0, to - from + 1));
        try (OutputStream out = x.getResponseBody()) {
            if (!head && to >= from) out.write(data, from, to - from + 1);
        }
    }

    /** A mono 8-bit WAV tone as long as the item (a few seconds for the live stream), its pitch taken from the name. */
    static byte[] wav(String path) {
        Matcher m = Pattern.compile("(\\d+)").matcher(path);
        Store.Item item = m.find() ? STORE.items.get(Integer.parseInt(m.group(1))) : null;
        int rate = 4000, samples = rate * (item == null ? 5 : item.seconds);
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        double pitch = 200 + Math.abs(path.hashCode() % 400);
        for (int i = 0; i < samples; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * pitch * i / rate)));
        return b.array();
    }

    /** A 64x64 picture of one colour, taken from the name, so that each picture looks different. */
    static byte[] png(String path) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(Math.abs(path.hashCode() % 360) / 360f, 0.5f, 0.8f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The bytes of the one file part of a multipart/form-data body. */
    static byte[] multipartFile(byte[] body, String contentType) {
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf("filename=")) + 4;
        int end = text.indexOf("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1), start);
        return Arrays.copyOfRange(body, start, end);
    }
}
