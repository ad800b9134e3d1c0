package instagram;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for Instagram, which can't be had here: an HTTPS server on 127.0.0.1:443 for the names
 * www.instagram.com and i.instagram.com, which the JVM's hosts file (-Djdk.net.hosts.file) points
 * at this machine. Its certificate is the key store that the build makes (the trust store named by
 * -Djavax.net.ssl.trustStore). It serves only the users that its caller adds:
 * GET /NAME/?__a=1 the profile JSON; GET /api/v1/users/ID/full_detail_info/ the story feed, with the
 * user's feedStatus; GET /media/N.jpg or /media/N.mp4 the bytes of a picture or a video. Anything
 * else is 404.
 */
public final class InstagramServer {
    private final HttpsServer server;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final List<byte[]> media = new CopyOnWriteArrayList<>();

    public final class User {
        private final String name;
        private final String id;
        private final String pictureUrl;
        private final List<String> items = new ArrayList<>();
        /** The HTTP status of the feed call; 500 makes it fail. */
        public volatile int feedStatus = 200;

        private User(String name, String id, byte[] picture) {
            this.name = name;
            this.id = id;
            this.pictureUrl = addMedia(picture, ".jpg");
        }

        /** Adds an image story; returns its URL. */
        public String addImage(byte[] image) {
            String url = addMedia(image, ".jpg");
            items.add("{\"code\":\"" + (media.size() - 1) + "\",\"media_type\":1," + candidates(url) + "}");
            return url;
        }

        /** Adds a video story with its cover picture; returns the video's URL. */
        public String addVideo(byte[] cover, byte[] video) {
            String coverUrl = addMedia(cover, ".jpg");
            String url = addMedia(video, ".mp4");
            items.add("{\"code\":\"" + (media.size() - 1) + "\",\"media_type\":2," + candidates(coverUrl)
                    + ",\"video_versions\":[{\"url\":\"" + url + "\"}]}");
            return url;
        }

        private String profile() {
            return "{\"graphql\":{\"user\":{" + (id == null ? "" : "\"id\":\"" + id + "\",") + "\"username\":\"" + name
                    + "\",\"profile_pic_url_hd\":\"" + pictureUrl + "\"}}}";
        }

        private String feed() {
            return "{\"reel_feed\":{\"items\":[" + String.join(",", items) + "]}}";
        }
    }

    public InstagramServer() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Adds a user; a null id leaves "id" out of the profile. */
    public User addUser(String name, String id, byte[] picture) {
        User user = new User(name, id, picture);
        users.put(name, user);
        return user;
    }

    public void stop() {
        server.stop(0);
    }

    private String addMedia(byte[] bytes, String extension) {
        media.add(bytes);
        return "https://i.instagram.com/media/" + (media.size() - 1) + extension + "?se=" + bytes.length;
    }

    private static String candidates(String url) {
        return "\"image_versions2\":{\"candidates\":[{\"url\":\"" + url + "\"}]}";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        int status = 200;
        byte[] body = null;
        if (path.matches("/media/\\d+\\.(jpg|mp4)")) {
            int index = Integer.parseInt(parts[2].substring(0, parts[2].indexOf('.')));
            body = index < media.size() ? media.get(index) : null;
        } else if (path.matches("/api/v1/users/[^/]+/full_detail_info/")) {
            for (User user : users.values()) {
                if (parts[4].equals(user.id)) {
                    status = user.feedStatus;
                    body = user.feed().getBytes(StandardCharsets.UTF_8);
                }
            }
        } else if (path.matches("/[^/]+/") && "__a=1".equals(exchange.getRequestURI().getQuery()) && users.containsKey(parts[1])) {
            body = users.get(parts[1]).profile().getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            status = 404;
            body = new byte[0];
        }
        // Sends no Content-Type or other headers, unlike Instagram's own responses.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
