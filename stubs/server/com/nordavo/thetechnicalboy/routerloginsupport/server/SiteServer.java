// A small working replacement of the app's WordPress site for the start and the tests: loopback only, content loaded from site.json.
package com.nordavo.thetechnicalboy.routerloginsupport.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public final class SiteServer {
    /** Set once per JVM, so that a copy of this class in another class loader finds the running server. */
    private static final String URL_PROPERTY = SiteServer.class.getName() + ".url";
    private static final String JSON = "application/json; charset=utf-8";
    private static String baseUrl;

    private final List<JSONObject> posts; // newest (highest id) first
    private final List<JSONObject> questions;
    private final List<JSONObject> reviews;
    private final JSONObject videos;
    private final List<Comment> comments = new ArrayList<>(); // in the order they were added
    private final List<User> users = new ArrayList<>();

    private static final class Comment {
        int id, post;
        String author, content;
    }

    private static final class User {
        int id;
        String login, displayName, email, nicename, firstName, lastName, password;
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Starts the server once per JVM and answers its base URL, e.g. http://127.0.0.1:PORT/ */
    public static synchronized String start() {
        if (baseUrl == null) {
            baseUrl = System.getProperty(URL_PROPERTY);
        }
        if (baseUrl != null) {
            return baseUrl;
        }
        try {
            SiteServer site = new SiteServer(new JSONObject(text(SiteServer.class.getResourceAsStream("/site.json"))));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.createContext("/", site::handle);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "site-server");
                t.setDaemon(true);
                return t;
            }));
            // The server's dispatcher thread takes the daemon flag of the thread that starts it.
            Thread starter = new Thread(server::start, "site-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.setProperty(URL_PROPERTY, baseUrl);
            return baseUrl;
        } catch (Exception e) {
            throw new IllegalStateException("the site server did not start", e);
        }
    }

    private SiteServer(JSONObject site) throws Exception {
        posts = list(site.optJSONArray("posts"));
        // WordPress lists posts by date, newest first; here the highest id comes first, which
        // agrees only while ids rise with dates.
        posts.sort((a, b) -> Integer.compare(b.optInt("id"), a.optInt("id")));
        questions = list(site.optJSONArray("questions"));
        reviews = list(site.optJSONArray("reviews"));
        videos = site.optJSONObject("videos");
        for (JSONObject c : list(site.optJSONArray("comments"))) {
            addComment(c.optInt("post"), c.optString("author"), c.optString("content"));
        }
        for (JSONObject u : list(site.optJSONArray("users"))) {
            addUser(u.optString("username"), u.optString("first_name"), u.optString("last_name"),
                    u.optString("email"), u.optString("password"), u.optString("display_name"));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> params = form(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                params.putAll(form(text(ex.getRequestBody())));
            }
            String host = ex.getRequestHeaders().getFirst("Host"); // e.g. 127.0.0.1:PORT
            if (host == null) {
                host = "127.0.0.1:" + ex.getLocalAddress().getPort();
            }
            String route = ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath();
            reply = answer(route, params, "http://" + host + "/");
        } catch (NumberFormatException e) {
            reply = error(400, "rest_invalid_param", "Invalid number.");
        } catch (Exception e) {
            reply = new Reply(500, "text/plain; charset=utf-8", utf8(e));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            ex.getResponseBody().write(reply.body);
        } finally {
            ex.close();
        }
    }

    private synchronized Reply answer(String route, Map<String, String> p, String base) throws Exception {
        switch (route) {
            case "GET /wp-json/wp/v2/posts":
                return json(200, posts(p.get("categories"), p.get("per_page"), base));
            case "GET /api/get_posts/":
            case "GET /api/get_posts":
                return json(200, listing(p.get("post_type")));
            case "GET /youtube/title":
                Object title = p.get("id") == null ? null : videos.opt(p.get("id"));
                return title == null ? notFound() : new Reply(200, "text/plain; charset=utf-8", utf8(title));
            // WordPress returns comments ten to a page, newest first; here every matching comment
            // comes back at once, oldest first, and with no post given that is all comments.
            case "GET /wp-json/wp/v2/comments":
                JSONArray list = new JSONArray();
                for (Comment c : comments) {
                    if (p.get("post") == null || c.post == Integer.parseInt(p.get("post").trim())) {
                        list.put(restComment(c));
                    }
                }
                return json(200, list);
            // A visitor's comment is stored under the name Guest with no author e-mail, whereas
            // WordPress by default refuses REST comments from anyone not logged in.
            case "POST /wp-json/wp/v2/comments":
                return postComment(p.get("post"), p.getOrDefault("content", ""));
            case "POST /api/user/register":
                return register(p);
            case "POST /api/user/login":
                User user = findByEmail(p.get("email"));
                boolean ok = user != null && user.password.equals(p.get("password"));
                return ok ? userReply(user) : userFailure("wrong e-mail or password");
            case "POST /api/user/update":
                return update(p);
            default:
                if (route.matches("GET /media/[A-Za-z0-9_-]+\\.png")) {
                    InputStream png = SiteServer.class.getResourceAsStream(route.substring(4));
                    return png == null ? notFound() : new Reply(200, "image/png", bytes(png));
                }
                return notFound();
        }
    }

    private JSONArray posts(String categories, String perPage, String base) throws Exception {
        Set<Integer> wanted = new HashSet<>();
        if (categories != null && !categories.trim().isEmpty()) {
            for (String c : categories.split(",")) {
                wanted.add(Integer.parseInt(c.trim()));
            }
        }
        // WordPress caps per_page at 100 and rejects larger values; here any number is taken, so
        // per_page=0 gives an empty list and per_page=500 gives every match.
        int limit = perPage == null ? 10 : Integer.parseInt(perPage.trim()); // WordPress's default is 10
        JSONArray out = new JSONArray();
        for (JSONObject post : posts) {
            JSONArray cats = post.optJSONArray("categories");
            boolean match = wanted.isEmpty();
            for (int i = 0; i < cats.length() && !match; i++) {
                match = wanted.contains(cats.optInt(i));
            }
            if (match && out.length() < limit) {
                // As on WordPress, a post without a featured image embeds no wp:featuredmedia.
                JSONObject embedded = new JSONObject();
                if (post.has("media")) {
                    embedded.put("wp:featuredmedia", new JSONArray().put(new JSONObject().put("source_url", base + "media/" + post.optString("media"))));
                }
                out.put(new JSONObject()
                        .put("id", post.optInt("id"))
                        .put("title", new JSONObject().put("rendered", post.optString("title")))
                        .put("content", new JSONObject().put("rendered", post.optString("content")))
                        .put("categories", cats)
                        .put("_embedded", embedded));
            }
        }
        return out;
    }

    /** The JSON API plugin's listing of questions (with their comments) or reviews. */
    private JSONObject listing(String type) throws Exception {
        JSONArray out = new JSONArray();
        if ("question".equals(type)) {
            for (JSONObject q : questions) {
                JSONArray answers = new JSONArray();
                for (Comment c : comments) {
                    if (c.post == q.optInt("id")) {
                        answers.put(new JSONObject().put("id", c.id).put("name", c.author).put("content", c.content));
                    }
                }
                out.put(new JSONObject().put("id", q.optInt("id")).put("title", q.optString("title"))
                        .put("content", q.optString("content")).put("status", q.optString("status"))
                        .put("comments", answers));
            }
        } else if ("review".equals(type)) {
            for (JSONObject r : reviews) {
                JSONObject fields = new JSONObject()
                        .put("wpcr3_f1", new JSONArray().put(r.optString("reviewer")))
                        .put("wpcr3_review_rating", new JSONArray().put(String.valueOf(r.optInt("rating"))));
                out.put(new JSONObject().put("id", r.optInt("id")).put("title", r.optString("title"))
                        .put("content", r.optString("content")).put("custom_fields", fields));
            }
        }
        return new JSONObject().put("posts", out);
    }

    private Reply postComment(String post, String content) throws Exception {
        int id = post == null ? -1 : Integer.parseInt(post.trim());
        if (content.trim().isEmpty()) {
            return error(400, "rest_comment_content_invalid", "Invalid comment content.");
        }
        if (Stream.concat(posts.stream(), questions.stream()).noneMatch(o -> o.optInt("id") == id)) {
            return error(400, "rest_comment_invalid_post_id", "Invalid post ID.");
        }
        return json(201, restComment(addComment(id, "Guest", content)));
    }

    private Reply register(Map<String, String> p) throws Exception {
        String email = p.getOrDefault("email", "").trim();
        String login = p.getOrDefault("username", "").trim();
        if (email.isEmpty()) {
            return userFailure("e-mail is required");
        }
        for (User u : users) {
            if (u.email.equalsIgnoreCase(email)) {
                return userFailure("e-mail already registered");
            }
            if (u.login.equalsIgnoreCase(login.isEmpty() ? email : login)) {
                return userFailure("username already taken");
            }
        }
        return userReply(addUser(login, p.getOrDefault("first_name", ""), p.getOrDefault("last_name", ""),
                email, p.getOrDefault("password", ""), p.getOrDefault("display_name", "")));
    }

    private Reply update(Map<String, String> p) throws Exception {
        User user = findByEmail(p.get("user_email"));
        if (user == null) {
            return userFailure("no user with this e-mail");
        }
        String displayName = p.getOrDefault("display_name", "").trim();
        String nicename = p.getOrDefault("user_nicename", "").trim();
        user.displayName = displayName.isEmpty() ? user.displayName : displayName;
        user.nicename = nicename.isEmpty() ? user.nicename : nicename;
        return userReply(user);
    }

    private Comment addComment(int post, String author, String content) {
        Comment c = new Comment();
        c.id = 1001 + comments.size();
        c.post = post;
        c.author = author;
        c.content = content;
        comments.add(c);
        return c;
    }

    private User addUser(String login, String first, String last, String email, String password, String display) {
        User u = new User();
        u.id = users.size() + 1;
        u.login = login.isEmpty() ? email : login; // no user name given: the e-mail serves as one
        u.nicename = u.login.toLowerCase();
        u.firstName = first;
        u.lastName = last;
        u.email = email;
        u.password = password;
        u.displayName = display;
        users.add(u);
        return u;
    }

    private User findByEmail(String email) {
        for (User u : users) {
            if (email != null && u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    private static JSONObject restComment(Comment c) throws Exception {
        // WordPress passes comment text through its content filters; here only &, < and > are
        // escaped and one paragraph wraps the text, so a<b comes out as <p>a&lt;b</p>.
        String html = "<p>" + c.content.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</p>";
        return new JSONObject().put("id", c.id).put("post", c.post).put("author_name", c.author)
                .put("content", new JSONObject().put("rendered", html));
    }

    private static Reply userReply(User u) throws Exception {
        JSONObject data = new JSONObject().put("ID", u.id).put("user_login", u.login)
                .put("display_name", u.displayName).put("user_email", u.email).put("user_nicename", u.nicename)
                .put("first_name", u.firstName).put("last_name", u.lastName); // never the password
        JSONObject result = new JSONObject().put("success", true).put("data", new JSONArray().put(data));
        return json(200, new JSONObject().put("response", new JSONArray().put(result)));
    }

    private static Reply userFailure(String message) throws Exception {
        JSONObject result = new JSONObject().put("success", false).put("message", message).put("data", new JSONArray());
        return json(200, new JSONObject().put("response", new JSONArray().put(result)));
    }

    private static Reply json(int status, Object body) {
        return new Reply(status, JSON, utf8(body));
    }

    private static byte[] utf8(Object text) {
        return String.valueOf(text).getBytes(StandardCharsets.UTF_8);
    }

    /** A WordPress-style error; code and message are plain constants, so they need no escaping. */
    private static Reply error(int status, String code, String message) {
        String data = "\"data\":{\"status\":" + status + "}";
        return json(status, "{\"code\":\"" + code + "\",\"message\":\"" + message + "\"," + data + "}");
    }

    private static Reply notFound() {
        return error(404, "rest_no_route", "No route was found matching the URL and request method.");
    }

    private static List<JSONObject> list(JSONArray array) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    /** Decodes a URL-encoded query string or form body. */
    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> out = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                out.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return out;
    }

    private static String text(InputStream in) throws IOException {
        return new String(bytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
