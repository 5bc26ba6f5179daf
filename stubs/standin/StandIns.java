// Stand-in for the game's own servers, which can't be had: the platform and game server (POST /<name>.do,
// form field jsonString, JSON replies), the CDN files read at start (/config.xml, /cdn/config.json) and,
// through ChatServer, the chat server. The core is here: HTTP plumbing, the account state file and the
// dispatch by endpoint. Each part keeps its endpoints in a file of its own named *Endpoints.java, whose
// static block registers them with on(); every such class in this package is loaded at start.
// Settings: -Dstandin.port (18080), -Dstandin.chatPort (18091), -Dstandin.state (standin-state.json).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class StandIns {
    /** Answers one endpoint: acc is the caller's account (null before there is one), req the sent JSON. */
    public interface Handler {
        JsonObject answer(JsonObject acc, JsonObject req);
    }

    static final Map<String, Handler> HANDLERS = new HashMap<>();
    static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    static int port;
    static int chatPort;
    static File stateFile;
    /** {"NextUserSN": n, "Accounts": [account...]}; an account holds its pieces under the keys of the replies. */
    static JsonObject state;

    /** Registers the handler of endpoint name ("getUserInfo" for getUserInfo.do). */
    public static void on(String name, Handler h) {
        HANDLERS.put(name, h);
    }

    /** Registers an endpoint whose reply is the account's pieces under these keys. */
    public static void pick(String name, String... keys) {
        on(name, (acc, req) -> copy(acc, new JsonObject(), keys));
    }

    public static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys)
            if (from.has(k))
                to.add(k, from.get(k).deepCopy());
        return to;
    }

    public static String url() {
        return "http://127.0.0.1:" + port;
    }

    /** Server time as the client parses it (TimeUtils2), in this machine's time zone. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static JsonArray accounts() {
        return state.getAsJsonArray("Accounts");
    }

    /** The account a request belongs to: by UserSN, else by UserUUID, else the newest one. */
    static JsonObject account(JsonObject req) {
        JsonObject last = null;
        for (JsonElement e : accounts()) {
            JsonObject a = e.getAsJsonObject();
            if (req.has("UserSN") && req.get("UserSN").getAsLong() == a.get("UserSN").getAsLong())
                return a;
            if (req.has("UserUUID") && req.get("UserUUID").getAsString().equals(a.get("UserUUID").getAsString()))
                return a;
            last = a;
        }
        return last;
    }

    public static int nextUserSN() {
        int sn = state.get("NextUserSN").getAsInt();
        state.addProperty("NextUserSN", sn + 1);
        return sn;
    }

    static void save() throws IOException {
        Files.writeString(stateFile.toPath(), GSON.toJson(state));
    }

    public static void main(String[] args) throws Exception {
        port = Integer.getInteger("standin.port", 18080);
        chatPort = Integer.getInteger("standin.chatPort", 18091);
        stateFile = new File(System.getProperty("standin.state", "standin-state.json"));
        state = stateFile.exists() ? JsonParser.parseString(Files.readString(stateFile.toPath())).getAsJsonObject()
                : JsonParser.parseString("{\"NextUserSN\":1001,\"Accounts\":[]}").getAsJsonObject();

        // Loads every part's *Endpoints class, whose static block registers its handlers.
        File dir = new File(StandIns.class.getResource("StandIns.class").toURI()).getParentFile();
        for (String f : dir.list())
            if (f.endsWith("Endpoints.class"))
                Class.forName("standin." + f.substring(0, f.length() - 6));

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", StandIns::serve);
        http.start();
        ChatServer.start(chatPort);
        System.out.println("[standin] http " + url() + "/ (" + HANDLERS.size() + " endpoints), chat 127.0.0.1:" + chatPort
                + ", state " + stateFile.getAbsolutePath());
    }

    static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body;
        String type = "application/json; charset=UTF-8";
        if (path.equals("/config.xml")) {
            body = "<Root><DefaultInfo serverURL=\"" + url() + "/\" cdnURL=\"" + url() + "/cdn/\" buildType=\"dev\"/>"
                    + "<VersionInfoList/></Root>";
            type = "text/xml; charset=UTF-8";
            System.out.println("[standin] GET " + path);
        } else if (path.equals("/cdn/config.json")) {
            body = configJson();
            System.out.println("[standin] GET " + path);
        } else if (path.endsWith(".do")) {
            body = new Gson().toJson(post(path.substring(1, path.length() - 3),
                    new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } else {
            System.out.println("[standin] not found: " + ex.getRequestMethod() + " " + path);
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Answers one POST; every POST gets an answer, as the client's queue waits for it. */
    static synchronized JsonObject post(String name, String form) {
        String json = "{}";
        for (String pair : form.split("&"))
            if (pair.startsWith("jsonString="))
                json = URLDecoder.decode(pair.substring(11), StandardCharsets.UTF_8);
        System.out.println("[standin] " + name + ".do " + json);
        Handler h = HANDLERS.get(name);
        JsonObject reply;
        if (h == null) {
            System.out.println("[standin] unknown endpoint " + name + ".do, answered COM:0 alone");
            reply = new JsonObject();
        } else {
            try {
                JsonObject req = JsonParser.parseString(json).getAsJsonObject();
                reply = h.answer(account(req), req);
                save();
            } catch (Exception e) {
                e.printStackTrace();
                reply = new JsonObject();
                reply.addProperty("Status", "SYSTEM:9999");
                reply.addProperty("ResultMessage", "stand-in: " + e);
            }
        }
        if (reply == null)
            reply = new JsonObject();
        if (!reply.has("Status"))
            reply.addProperty("Status", "COM:0");
        return reply;
    }

    /** The CDN's config.json (network/dto/ConfigDataDto); every link points back here. */
    static String configJson() {
        JsonObject c = new JsonObject();
        c.add("notSupportLanguegeCode", new JsonArray());
        c.addProperty("CBT_SURVEY_URL_LST", "[" + url() + "/survey1," + url() + "/survey2]");
        c.addProperty("CBT_SURVEY_STAGE_LIST", "[0-0]");
        c.addProperty("ROLLING_REQUEST_TIME_SEC", 60);
        c.addProperty("ROLLING_ROTATION_TIME_SEC", 10);
        c.addProperty("CLIENT_VERSION", "1.0.19");
        for (String k : new String[] {"CLIENT_UPDATE_URL", "QUICK_COMMUNITY_URL", "TERMS_SERVICE_URL", "TERMS_SERVICE_URL_en",
                "PRIVACY_STATEMENT_URL", "service_center_url", "service_center_url_en", "open_licence_url", "review_url",
                "review_google_url"})
            c.addProperty(k, url() + "/" + k);
        c.addProperty("UnlockGemSlotCost", 100);
        c.addProperty("UnlockAccessorySlotCost", 100);
        return GSON.toJson(c);
    }
}
