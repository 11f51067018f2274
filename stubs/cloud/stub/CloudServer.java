/*
 * Stand-in for the cloud server: a JDK HttpServer on a loopback port with the account and its
 * devices in memory, seeded from cloud-seed.json. Each path answers one call of
 * com.videogo.restful.VideoGoNetSDK (/api/device/register: of the camera itself) from that state,
 * with "resultCode" "0" or an error code; the web screens' pages are plain HTML drawn from the
 * same state.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CloudServer {

    public static final String SEED_ACCOUNT = "demo@oblatix.test";
    public static final String SEED_PASSWORD = "demo1234";
    static final int ERROR_PASSWORD = 1013;
    static final int ERROR_SESSION = 99997;
    static final int ERROR_PARAM = 10001;
    static final int ERROR_DEVICE_NOT_EXIST = 2000;
    static final int ERROR_DEVICE_OFFLINE = 2003;
    static final int ERROR_DEVICE_SLEEPING = 2009;
    static final int ERROR_DEVICE_PRIVACY = 2010;
    static final int ERROR_PASSWORD_NEEDED = 2030;
    static final int ERROR_PASSWORD_WRONG = 2031;
    static final int ERROR_SMS_CODE = 1011;
    static final int ERROR_SIM_PIN = 2040;
    static final int ERROR_SERVER = 99999;
    static final int ERROR_HAS_DEVICES = 20000001;
    static final int ERROR_CLOUD_PAID = 20000002;
    static final int ERROR_SIM_LOCKED = 2041;
    static final int ERROR_TERMINAL_LIMIT = 1050;
    static final int SIM_PIN_TRIES = 3;

    /** One client call: takes the form fields, answers with the result's fields. */
    interface Call {
        JsonObject answer(Map<String, String> params) throws CallError;
    }

    /** One web page: takes the query, answers with the page's HTML. */
    interface Page {
        String render(Map<String, String> params) throws CallError;
    }

    public static class CallError extends Exception {
        final int code;
        /** Fields the failed answer carries besides its code. */
        final JsonObject data;

        CallError(int code) {
            this(code, new JsonObject());
        }

        CallError(int code, JsonObject data) {
            super("error " + code);
            this.code = code;
            this.data = data;
        }
    }

    private final HttpServer server;
    private final JsonObject state;
    private final Map<String, Call> calls = new HashMap<String, Call>();
    private final Map<String, Page> pages = new HashMap<String, Page>();
    /** Session id to user id. */
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    private final Random random = new Random();

    public CloudServer() throws IOException {
        InputStream seed = CloudServer.class.getResourceAsStream("cloud-seed.json");
        // State is read from the seed once, at construction, and kept only in memory, so every new
        // server starts from the seed again and all changes are lost on stop, unlike a real cloud
        // service, which keeps its accounts and devices stored.
        state = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        calls.put("/api/user/login", this::login);
        calls.put("/api/device/list", this::deviceList);
        calls.put("/api/device/info", this::deviceInfo);
        calls.put("/api/user/notice", this::notice);
        calls.put("/api/device/stream", this::stream);
        calls.put("/api/device/switch", this::setSwitch);
        calls.put("/api/device/algorithm", this::algorithm);
        calls.put("/api/device/algorithm/set", this::setAlgorithm);
        calls.put("/api/device/area", this::area);
        calls.put("/api/device/switches", params -> wrap("switches", member(ownDevice(params), "switches").deepCopy()));
        calls.put("/api/device/notify/set", setField("offlineNotify", "status"));
        calls.put("/api/device/language/set", setField("language", "language"));
        calls.put("/api/device/timezone/set", params -> {
            setField("timeZoneCode", "timeZoneCode").answer(params);
            setField("daylightSaving", "daylightSaving").answer(params);
            return setField("timeFormat", "timeFormat").answer(params);
        });
        calls.put("/api/device/cloud/support", params -> wrap("supportCloud", ownDevice(params).get("supportCloud")));
        calls.put("/api/device/cloud/open", setField("cloudOpenRequested", "open"));
        calls.put("/api/device/delete", params -> {
            state.getAsJsonArray("devices").remove(ownDevice(params));
            return new JsonObject();
        });
        calls.put("/api/device/encrypt/set", this::setEncrypt);
        calls.put("/api/device/encrypt/modify", params -> {
            JsonObject device = onlineDevice(params);
            if (!device.has("encryptPwd") || !device.get("encryptPwd").getAsString().equals(params.get("oldPassword"))) {
                throw new CallError(ERROR_PASSWORD_WRONG);
            }
            device.addProperty("encryptPwd", params.get("newPassword"));
            return new JsonObject();
        });
        calls.put("/api/device/videomode", params -> wrap("mode", ownDevice(params).get("videoMode")));
        calls.put("/api/device/videomode/set", setField("videoMode", "mode"));
        calls.put("/api/device/name/set", setField("name", "name"));
        calls.put("/api/device/defenceplan/set", setField("defencePlanEnable", "enable"));
        calls.put("/api/device/alarmsound/set", setField("alarmSoundMode", "mode"));
        calls.put("/api/device/upgrade", params -> {
            JsonObject device = onlineDevice(params);
            // Here the upgrade is instant: the version jumps to latestVersion within the call and
            // upgradeStatus stays as seeded, unlike a real firmware upgrade, which runs on the
            // device over time.
            device.add("version", device.get("latestVersion"));
            device.addProperty("hasUpgrade", 0);
            return wrap("version", device.get("version"));
        });
        calls.put("/api/device/upgrade/status", params -> wrap("status", list(ownDevice(params), "upgradeStatus")));
        calls.put("/api/device/storage/format", params -> {
            onlineDevice(params).addProperty("storageStatus", "0");
            return new JsonObject();
        });
        calls.put("/api/device/wifi/set", params -> {
            member(onlineDevice(params), "wifiInfo").addProperty("ssid", params.get("ssid"));
            return new JsonObject();
        });
        calls.put("/api/device/area/set", this::setArea);
        // The device's own call: it has joined the Wi-Fi and reached the cloud.
        calls.put("/api/device/register", params -> {
            JsonObject device = device(params.get("deviceSerial"));
            device.addProperty("status", 1);
            member(device, "wifiInfo").addProperty("ssid", params.get("ssid"));
            return new JsonObject();
        });
        calls.put("/api/device/battery/mode", params -> wrap("mode", member(ownDevice(params), "batteryModes").get(params.get("channelNo"))));
        calls.put("/api/device/battery/mode/set", params -> {
            member(onlineDevice(params), "batteryModes").addProperty(params.get("channelNo"), Integer.parseInt(params.get("mode")));
            return new JsonObject();
        });
        calls.put("/api/device/status", params -> wrap("status", member(publicView(ownDevice(params)), "extStatus")));
        calls.put("/api/device/sim/pin", this::simPin);
        calls.put("/api/device/bellcalls", this::bellCalls);
        calls.put("/api/user/info", params -> {
            JsonObject result = new JsonObject();
            result.addProperty("userInfo", userInfo(account(userOf(params))).toString());
            return result;
        });
        calls.put("/api/verifycode/send", params -> {
            JsonObject account = account(userOf(params));
            sendCode(account);
            account.addProperty("codeSentTo", params.get("bizType").contains("NEW") ? params.get("destination") : "");
            return new JsonObject();
        });
        calls.put("/api/verifycode/check", params -> {
            checkSmsCode(params);
            return new JsonObject();
        });
        calls.put("/api/user/contact/update", params -> {
            JsonObject account = account(userOf(params));
            if (!account.has("codeSentTo") || !account.get("codeSentTo").getAsString().equals(params.get("info"))) {
                throw new CallError(ERROR_SMS_CODE);
            }
            checkSmsCode(params);
            account.addProperty("25".equals(params.get("purpose")) ? "phone" : "email", params.get("info"));
            return new JsonObject();
        });
        calls.put("/api/user/delete", params -> {
            String userId = userOf(params);
            if (deletionRefusal(userId) != 0) {
                throw new CallError(deletionRefusal(userId));
            }
            checkSmsCode(params);
            state.getAsJsonArray("accounts").remove(account(userId));
            sessions.values().removeIf(userId::equals);
            return new JsonObject();
        });
        calls.put("/api/sms/feature", params -> {
            JsonObject account = signedAccount(params);
            sendCode(account);
            return wrap("phone", account.get("phone"));
        });
        calls.put("/api/user/terminals", params -> {
            JsonObject account = account(userOf(params));
            JsonArray list = new JsonArray();
            JsonObject own = terminal(account, params.get("sign"));
            if (own != null) {
                list.add(own);
            }
            for (JsonElement terminal : account.getAsJsonArray("terminals")) {
                if (terminal != own) {
                    list.add(terminal);
                }
            }
            return wrap("bindTerminalList", list);
        });
        calls.put("/api/user/terminals/delete", params -> {
            JsonObject account = params.containsKey("sessionId") ? account(userOf(params)) : signedAccount(params);
            if (params.getOrDefault("smsCode", "").isEmpty()) {
                JsonObject own = terminal(account, params.get("sign"));
                if (own == null || !"Bind".equals(own.get("signType").getAsString())) {
                    throw new CallError(ERROR_SMS_CODE);
                }
            } else {
                checkSmsCode(account, params.get("smsCode"));
            }
            List<String> signs = Arrays.asList(params.get("signs").split(","));
            account.getAsJsonArray("terminals").asList().removeIf(terminal -> signs.contains(terminal.getAsJsonObject().get("sign").getAsString()));
            return new JsonObject();
        });
        calls.put("/api/app/version", params -> {
            JsonObject latest = state.getAsJsonObject("appVersion").deepCopy();
            int clientCode = Integer.parseInt(params.getOrDefault("clientVersionCode", "0"));
            latest.addProperty("updateType", clientCode < latest.get("versionCode").getAsInt() ? 1 : 0);
            latest.addProperty("downloadUrl", getUrl() + "/download/app.html");
            return latest;
        });
        calls.put("/api/area/list", params -> wrap("areas", state.get("areas").deepCopy()));
        calls.put("/api/user/area/set", params -> {
            String userId = sessions.get(String.valueOf(params.get("tempToken")));
            if (userId == null) {
                throw new CallError(ERROR_SERVER);
            }
            account(userId).addProperty("areaId", Integer.parseInt(params.get("areaId")));
            return new JsonObject();
        });
        calls.put("/api/device/chime", params -> wrap("chime", member(ownDevice(params), "chime").deepCopy()));
        calls.put("/api/device/chime/set", params -> {
            JsonObject chime = member(onlineDevice(params), "chime");
            chime.addProperty("type", Integer.parseInt(params.get("type")));
            chime.addProperty("duration", Integer.parseInt(params.get("duration")));
            return new JsonObject();
        });
        calls.put("/api/device/bellcalls/read", params -> {
            for (JsonElement call : ownDevice(params).getAsJsonArray("bellCalls")) {
                call.getAsJsonObject().addProperty("status", 1);
            }
            return new JsonObject();
        });
        calls.put("/api/device/whistle/set", params -> {
            JsonObject whistle = member(onlineDevice(params), "whistle");
            for (String key : new String[]{"status", "duration", "volume"}) {
                whistle.addProperty(key, Integer.parseInt(params.get(key)));
            }
            return new JsonObject();
        });
        calls.put("/api/device/whistle/channels/set", params -> {
            JsonObject channels = member(onlineDevice(params), "channelWhistles");
            for (String pair : params.get("channels").split(",")) {
                String[] channel = pair.split(":");
                channels.addProperty(channel[0], Integer.parseInt(channel[1]));
            }
            return new JsonObject();
        });
        calls.put("/api/device/associated", params -> wrap("ipcs", list(ownDevice(params), "associatedIpcs")));
        calls.put("/api/device/detector/set", params -> {
            member(member(onlineDevice(params), "detectors"), params.get("detectorSerial"))
                    .addProperty(params.get("key"), Integer.parseInt(params.get("value")));
            return new JsonObject();
        });
        calls.put("/api/device/capacity", params -> {
            userOf(params);
            JsonElement capacity = state.getAsJsonObject("capacities").get(params.get("model"));
            if (capacity == null) {
                throw new CallError(ERROR_PARAM);
            }
            return wrap("capacity", capacity);
        });
        calls.put("/api/sms/send", this::sendSmsCode);
        calls.put("/api/user/logout", this::logout);
        calls.put("/api/user/hardwareVerify", this::hardwareVerify);
        calls.put("/api/device/encryptPwd", this::encryptPassword);
        pages.put("/cloud/mallAuth", this::cloudPage);
        pages.put("/h5/qrcode/intro", params -> page("Follow", "<a href=\"shipin7://follow?success=1\">Follow</a>"));
        pages.put("/h5/sim/setting", params -> page("SIM settings", "Insert the SIM card and power the device on."));
        pages.put("/views/promotion.html", params -> {
            userOf(params);
            StringBuilder body = new StringBuilder();
            for (JsonElement promotion : state.getAsJsonArray("promotions")) {
                body.append("<p>").append(promotion.getAsString()).append("</p>");
            }
            return page("Promotions", body.toString());
        });
        pages.put("/download/app.html", params -> page("Download", "Version "
                + state.getAsJsonObject("appVersion").get("latestVersionName").getAsString() + " of the app."));
        pages.put("/cloud/subscribe/card/change", params -> page("Payment information",
                account(userOf(params)).get("account").getAsString() + " pays for the cloud storage of: " + paidDevices(params)));
        pages.put("/cloud/subscribe/paymentInfo/query", params -> page("Bills", "Cloud storage bills: " + paidDevices(params)));
        pages.put("/front_static/front/important_notice.html", params -> {
            for (JsonElement area : state.getAsJsonArray("areas")) {
                if (area.getAsJsonObject().get("id").getAsString().equals(params.get("areaId"))) {
                    return page("Important notice", "The terms for users in " + area.getAsJsonObject().get("name").getAsString() + " have changed.");
                }
            }
            throw new CallError(ERROR_PARAM);
        });
        pages.put("/views/device/upgrade.html", params -> page("Upgrade", "Open the device's settings and choose the upgrade."));
        server.start();
    }

    /** Marks the device's cloud storage paid: only a test may call this, the pages never do. */
    public void markCloudPaid(String deviceSerial) throws CallError {
        synchronized (state) {
            device(deviceSerial).addProperty("cloudServiceStatus", 1);
        }
    }

    /** Puts the device on or off line, as the device itself does when it reaches the cloud or leaves. */
    public void setDeviceOnline(String deviceSerial, boolean online) throws CallError {
        synchronized (state) {
            device(deviceSerial).addProperty("status", online ? 1 : 2);
        }
    }

    /** Sets the device's power state (1 charging, 2 full, 3 no battery, 4 fault), as the device reports it. */
    public void setPowerStatus(String deviceSerial, int powerStatus) throws CallError {
        synchronized (state) {
            member(device(deviceSerial), "extStatus").addProperty("powerStatus", powerStatus);
        }
    }

    /** Sets a switch of the account's server configuration, which the next sign-in hands the app. */
    public void setServerConfig(String key, boolean value) {
        synchronized (state) {
            state.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonObject("serverConfig").addProperty(key, value);
        }
    }

    /** The last SMS code the cloud sent the account's phone: a test reads it as the phone would. */
    public String lastSmsCode() {
        synchronized (state) {
            return state.getAsJsonArray("accounts").get(0).getAsJsonObject().get("smsCode").getAsString();
        }
    }

    /** The account's value under the key, as JSON text. */
    public String accountValue(String key) {
        synchronized (state) {
            return String.valueOf(state.getAsJsonArray("accounts").get(0).getAsJsonObject().get(key));
        }
    }

    /** The device's value under the key (a config key, or a field), as JSON text. */
    public String deviceValue(String deviceSerial, String key) throws CallError {
        synchronized (state) {
            JsonObject device = device(deviceSerial);
            JsonObject config = device.getAsJsonObject("config");
            return String.valueOf(config != null && config.has(key) ? config.get(key) : device.get(key));
        }
    }

    /** The base URL to put in the app's server setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject login(Map<String, String> params) throws CallError {
        for (JsonElement element : state.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("account").getAsString().equals(params.get("account"))) {
                if (!account.get("password").getAsString().equals(params.get("password"))) {
                    break;
                }
                JsonObject terminal = bindTerminal(account, params);
                String sessionId = UUID.randomUUID().toString();
                sessions.put(sessionId, account.get("userId").getAsString());
                JsonObject result = new JsonObject();
                result.addProperty("sessionId", sessionId);
                result.add("userId", account.get("userId"));
                result.add("photoUrl", account.get("photoUrl"));
                result.addProperty("userInfo", userInfo(account).toString());
                JsonObject userConfig = new JsonObject();
                userConfig.add("questionnaireEnable", account.get("questionnaireEnable"));
                result.addProperty("userConfig", userConfig.toString());
                result.addProperty("serverConfig", account.get("serverConfig").toString());
                result.add("configs", state.get("configs"));
                result.addProperty("hardwareVerified", "Bind".equals(terminal.get("signType").getAsString()));
                return result;
            }
        }
        throw new CallError(ERROR_PASSWORD);
    }

    /**
     * Why the account can't be deleted now: 20000002 while a device of it has paid cloud storage,
     * 20000001 while it has devices at all; 0 when it can.
     */
    private int deletionRefusal(String userId) {
        int refusal = 0;
        for (JsonObject device : devicesOf(userId)) {
            if (device.get("cloudServiceStatus").getAsInt() == 1) {
                return ERROR_CLOUD_PAID;
            }
            refusal = ERROR_HAS_DEVICES;
        }
        return refusal;
    }

    /** The user's own devices. */
    private List<JsonObject> devicesOf(String userId) {
        List<JsonObject> devices = new ArrayList<JsonObject>();
        for (JsonElement element : state.getAsJsonArray("devices")) {
            if (element.getAsJsonObject().get("owner").getAsString().equals(userId)) {
                devices.add(element.getAsJsonObject());
            }
        }
        return devices;
    }

    /** The user as the cloud shows it: the phone and e-mail with their middle hidden. */
    private static JsonObject userInfo(JsonObject account) {
        JsonObject userInfo = new JsonObject();
        userInfo.add("username", account.get("account"));
        userInfo.add("areaId", account.get("areaId"));
        userInfo.add("phone", account.get("phone"));
        userInfo.add("email", account.get("email"));
        String phone = account.get("phone").getAsString();
        userInfo.addProperty("confusedPhone", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 2));
        String email = account.get("email").getAsString();
        userInfo.addProperty("confusedEmail", email.charAt(0) + "***" + email.substring(email.indexOf('@')));
        return userInfo;
    }

    private JsonObject deviceList(Map<String, String> params) throws CallError {
        JsonArray devices = new JsonArray();
        for (JsonObject device : devicesOf(userOf(params))) {
            devices.add(publicView(device));
        }
        JsonObject result = new JsonObject();
        result.add("deviceInfos", devices);
        return result;
    }

    private JsonObject deviceInfo(Map<String, String> params) throws CallError {
        JsonObject result = new JsonObject();
        result.add("deviceInfo", publicView(onlineDevice(params)));
        return result;
    }

    private JsonObject notice(Map<String, String> params) throws CallError {
        JsonObject result = new JsonObject();
        result.add("hasNotice", account(userOf(params)).get("hasNotice"));
        return result;
    }

    /** Grants the live stream from the device's state: online, awake, uncovered, and its password. */
    private JsonObject stream(Map<String, String> params) throws CallError {
        JsonObject device = onlineDevice(params);
        if (device.has("deviceStatus") && device.get("deviceStatus").getAsInt() == 5) {
            throw new CallError(ERROR_DEVICE_SLEEPING);
        }
        if (switchOf(device, "7") == 1) {
            throw new CallError(ERROR_DEVICE_PRIVACY);
        }
        if (device.has("isEncrypt") && device.get("isEncrypt").getAsInt() == 1) {
            String password = params.get("password");
            if (password == null || password.isEmpty()) {
                throw new CallError(ERROR_PASSWORD_NEEDED);
            }
            if (!password.equals(device.get("encryptPwd").getAsString())) {
                throw new CallError(ERROR_PASSWORD_WRONG);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("streamUrl", "stream://" + device.get("deviceSerial").getAsString() + "/" + params.get("channelNo"));
        return result;
    }

    private JsonObject setSwitch(Map<String, String> params) throws CallError {
        member(onlineDevice(params), "switches").addProperty(params.get("type"), Integer.parseInt(params.get("enable")));
        return new JsonObject();
    }

    private static int switchOf(JsonObject device, String type) {
        JsonObject switches = device.getAsJsonObject("switches");
        return switches != null && switches.has(type) ? switches.get(type).getAsInt() : 0;
    }

    /** "Sends" a new code to the account's phone: the code is kept for the check and for tests. */
    private JsonObject sendSmsCode(Map<String, String> params) throws CallError {
        JsonObject account = account(userOf(params));
        sendCode(account);
        JsonObject result = new JsonObject();
        result.add("phone", account.get("phone"));
        return result;
    }

    private JsonObject logout(Map<String, String> params) throws CallError {
        userOf(params);
        sessions.remove(params.get("sessionId"));
        return new JsonObject();
    }

    /** Trusts the calling phone for the account, once the SMS code is right. */
    private JsonObject hardwareVerify(Map<String, String> params) throws CallError {
        JsonObject own = terminal(account(userOf(params)), params.get("sign"));
        checkSmsCode(params);
        if (own == null) {
            throw new CallError(ERROR_PARAM);
        }
        own.addProperty("signType", "Bind");
        return new JsonObject();
    }

    /** The account's terminal with the sign, or null. */
    private static JsonObject terminal(JsonObject account, String sign) {
        for (JsonElement terminal : account.getAsJsonArray("terminals")) {
            if (terminal.getAsJsonObject().get("sign").getAsString().equals(sign)) {
                return terminal.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The signing-in phone's terminal, bound now when it is new; refused with the bound terminals
     * and the limit once the account has as many as it may have.
     */
    private static JsonObject bindTerminal(JsonObject account, Map<String, String> params) throws CallError {
        String now = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        JsonObject terminal = terminal(account, params.get("sign"));
        JsonArray terminals = account.getAsJsonArray("terminals");
        if (terminal == null) {
            if (terminals.size() >= account.get("terminalLimit").getAsInt()) {
                JsonObject data = wrap("bindTerminalList", terminals.deepCopy());
                data.add("limit", account.get("terminalLimit"));
                throw new CallError(ERROR_TERMINAL_LIMIT, data);
            }
            terminal = new JsonObject();
            terminal.addProperty("sign", params.get("sign"));
            terminal.addProperty("name", params.get("clientName"));
            terminal.addProperty("type", params.get("clientType"));
            terminal.addProperty("signType", "Login");
            terminal.addProperty("addTime", now);
            terminals.add(terminal);
        }
        terminal.addProperty("lastModifytime", now);
        return terminal;
    }

    /** The account the call names by its account name and password. */
    private JsonObject signedAccount(Map<String, String> params) throws CallError {
        for (JsonElement element : state.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("account").getAsString().equals(params.get("account"))
                    && account.get("password").getAsString().equals(params.get("password"))) {
                return account;
            }
        }
        throw new CallError(ERROR_PASSWORD);
    }

    /** A new four-digit code for the account, as the cloud texts or mails it. */
    private void sendCode(JsonObject account) {
        account.addProperty("smsCode", String.format("%04d", random.nextInt(10000)));
    }

    private void checkSmsCode(Map<String, String> params) throws CallError {
        checkSmsCode(account(userOf(params)), params.get("smsCode"));
    }

    private static void checkSmsCode(JsonObject account, String smsCode) throws CallError {
        if (!account.has("smsCode") || !account.get("smsCode").getAsString().equals(smsCode)) {
            throw new CallError(ERROR_SMS_CODE);
        }
        account.remove("smsCode");
    }

    private JsonObject encryptPassword(Map<String, String> params) throws CallError {
        JsonObject device = ownDevice(params);
        checkSmsCode(params);
        JsonObject result = new JsonObject();
        result.add("password", device.get("encryptPwd"));
        return result;
    }

    /**
     * The v3 device calls, answered with "httpCode" 200; a refusal carries its error code as
     * "resultCode" (with 404 for what the device does not have or while it is off line, 401
     * without a session): POST devconfig/{serial}/{channel}/get and PUT devconfig/{serial}/{channel}
     * read and write a configuration key; PUT device/{serial}/{channel}/switch sets a switch;
     * POST device/{serial}/sensitivity/get and PUT device/{serial}/{channel}/sensitivity read and
     * write the sensitivities.
     */
    private JsonObject v3(String method, String path, Map<String, String> params) {
        JsonObject result = new JsonObject();
        if (path.equals("/v3/users/delete/check")) {
            try {
                result.addProperty("resultCode", deletionRefusal(userOf(params)));
                result.addProperty("httpCode", 200);
            } catch (CallError e) {
                result.addProperty("httpCode", 401);
                result.addProperty("resultCode", e.code);
            }
            return result;
        }
        String[] parts = path.substring("/v3/".length()).split("/");
        try {
            JsonObject device = ownDevice(params, parts[1]);
            if ("PUT".equals(method)) {
                online(device);
            }
            if (parts[0].equals("devconfig")) {
                JsonObject config = device.getAsJsonObject("config");
                String key = params.get("key");
                if (config == null || !config.has(key)) {
                    throw new CallError(ERROR_PARAM);
                }
                if ("PUT".equals(method)) {
                    config.add(key, JsonParser.parseString(params.get("value")));
                } else {
                    result.addProperty("valueInfo", config.get(key).toString());
                }
            } else if (path.endsWith("/switch")) {
                setSwitch(withSerial(params, parts[1]));
            } else if (path.endsWith("/sensitivity/get")) {
                JsonArray infos = new JsonArray();
                JsonObject sensitivity = member(device, "sensitivity");
                for (String type : sensitivity.keySet()) {
                    JsonObject info = new JsonObject();
                    info.addProperty("sensitivityType", Integer.parseInt(type));
                    info.addProperty("channelNo", Integer.parseInt(params.get("channelNo")));
                    info.add("value", sensitivity.get(type));
                    infos.add(info);
                }
                result.add("sensitivityInfos", infos);
            } else {
                member(device, "sensitivity").addProperty(params.get("type"), Integer.parseInt(params.get("value")));
            }
            result.addProperty("httpCode", 200);
        } catch (CallError e) {
            result.addProperty("httpCode", e.code == ERROR_SESSION ? 401 : 404);
            result.addProperty("resultCode", e.code);
        }
        return result;
    }

    private static Map<String, String> withSerial(Map<String, String> params, String deviceSerial) {
        params.put("deviceSerial", deviceSerial);
        return params;
    }

    /** The device's list under the key, or an empty one. */
    private static JsonElement list(JsonObject device, String key) {
        return device.has(key) ? device.get(key) : new JsonArray();
    }

    /** The device's object under the key, made empty when it has none yet. */
    private static JsonObject member(JsonObject device, String key) {
        if (!device.has(key)) {
            device.add(key, new JsonObject());
        }
        return device.getAsJsonObject(key);
    }

    private JsonObject algorithm(Map<String, String> params) throws CallError {
        JsonObject device = ownDevice(params);
        JsonObject result = new JsonObject();
        result.add("algorithmConfig", device.has("algorithm") ? device.get("algorithm") : new JsonArray());
        return result;
    }

    private JsonObject setAlgorithm(Map<String, String> params) throws CallError {
        JsonObject device = onlineDevice(params);
        if (!device.has("algorithm")) {
            device.add("algorithm", new JsonArray());
        }
        JsonArray list = device.getAsJsonArray("algorithm");
        for (JsonElement element : list) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("channel").getAsString().equals(params.get("channel")) && entry.get("type").getAsString().equals(params.get("type"))) {
                entry.addProperty("value", params.get("value"));
                return new JsonObject();
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("channel", Integer.parseInt(params.get("channel")));
        entry.addProperty("type", params.get("type"));
        entry.addProperty("value", params.get("value"));
        list.add(entry);
        return new JsonObject();
    }

    /** The channel's detection area: rows of 0 and 1; the whole picture until one is saved. */
    private JsonObject area(Map<String, String> params) throws CallError {
        JsonObject areas = member(ownDevice(params), "areas");
        JsonObject result = new JsonObject();
        String channel = params.get("channelNo");
        if (areas.has(channel)) {
            result.add("area", areas.get(channel));
        } else {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < 22; i++) {
                row.append('1');
            }
            StringBuilder all = new StringBuilder(row);
            for (int i = 1; i < 18; i++) {
                all.append(',').append(row);
            }
            result.addProperty("area", all.toString());
        }
        return result;
    }

    private JsonObject setArea(Map<String, String> params) throws CallError {
        member(onlineDevice(params), "areas").addProperty(params.get("channelNo"), params.get("area"));
        return new JsonObject();
    }

    /** A call that sets the device's field to the value of the form field (a number when it is one). */
    private Call setField(String field, String param) {
        return params -> {
            String value = params.get(param);
            JsonObject device = onlineDevice(params);
            if (value != null && value.matches("-?\\d+")) {
                device.addProperty(field, Integer.parseInt(value));
            } else {
                device.addProperty(field, value);
            }
            return new JsonObject();
        };
    }

    /**
     * The device as the cloud shows it to the app: without its video password or SIM PIN, its
     * status with the human detection sensitivity (channel 1's type-"1" algorithm value).
     */
    private static JsonObject publicView(JsonObject device) {
        JsonObject copy = device.deepCopy();
        copy.remove("encryptPwd");
        copy.remove("simPin");
        for (JsonElement element : list(device, "algorithm").getAsJsonArray()) {
            JsonObject algorithm = element.getAsJsonObject();
            if ("1".equals(algorithm.get("channel").getAsString()) && "1".equals(algorithm.get("type").getAsString())) {
                member(copy, "extStatus").add("holeSensitivity", algorithm.get("value"));
            }
        }
        return copy;
    }

    /** The doorbell's calls before leastTime ("" for the newest), newest first, a page at most. */
    private JsonObject bellCalls(Map<String, String> params) throws CallError {
        String leastTime = params.get("leastTime");
        int msgStatus = Integer.parseInt(params.get("msgStatus"));
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonElement element : ownDevice(params).getAsJsonArray("bellCalls")) {
            JsonObject call = element.getAsJsonObject();
            if ((leastTime.isEmpty() || call.get("callingTime").getAsString().compareTo(leastTime) < 0)
                    && (msgStatus == -1 || call.get("status").getAsInt() == msgStatus)) {
                page.add(call);
            }
        }
        page.sort((a, b) -> b.get("callingTime").getAsString().compareTo(a.get("callingTime").getAsString()));
        JsonArray calls = new JsonArray();
        for (JsonObject call : page.subList(0, Math.min(page.size(), Integer.parseInt(params.get("pageSize"))))) {
            calls.add(call.deepCopy());
        }
        return wrap("calls", calls);
    }

    /**
     * Unlocks the SIM with its PIN; a wrong PIN uses up one of the tries, none left refuses. The
     * PIN is taken while the device is off line: a locked SIM keeps it from the cloud.
     */
    private JsonObject simPin(Map<String, String> params) throws CallError {
        JsonObject device = ownDevice(params);
        JsonObject pinInfo = member(member(device, "extStatus"), "pinInfo");
        int left = pinInfo.get("leftunlock").getAsInt();
        if (left <= 0) {
            throw new CallError(ERROR_SIM_LOCKED);
        }
        if (!device.get("simPin").getAsString().equals(params.get("pin"))) {
            pinInfo.addProperty("leftunlock", left - 1);
            throw new CallError(ERROR_SIM_PIN);
        }
        pinInfo.addProperty("status", 1);
        pinInfo.addProperty("enable", Integer.parseInt(params.get("enable")));
        pinInfo.addProperty("leftunlock", SIM_PIN_TRIES);
        return new JsonObject();
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject result = new JsonObject();
        result.add(key, value);
        return result;
    }

    /** Encryption on, or off with the SMS code; a password given becomes the video password. */
    private JsonObject setEncrypt(Map<String, String> params) throws CallError {
        JsonObject device = onlineDevice(params);
        if ("0".equals(params.get("enable"))) {
            checkSmsCode(params);
        }
        device.addProperty("isEncrypt", Integer.parseInt(params.get("enable")));
        if (params.get("password") != null) {
            device.addProperty("encryptPwd", params.get("password"));
        }
        return new JsonObject();
    }

    private JsonObject ownDevice(Map<String, String> params) throws CallError {
        return ownDevice(params, params.get("deviceSerial"));
    }

    /** The caller's own device, refused while it is off line: then it can't be reached. */
    private JsonObject onlineDevice(Map<String, String> params) throws CallError {
        return online(ownDevice(params));
    }

    private static JsonObject online(JsonObject device) throws CallError {
        if (device.get("status").getAsInt() != 1) {
            throw new CallError(ERROR_DEVICE_OFFLINE);
        }
        return device;
    }

    /** The caller's own device of that serial. */
    private JsonObject ownDevice(Map<String, String> params, String deviceSerial) throws CallError {
        String userId = userOf(params);
        JsonObject device = device(deviceSerial);
        if (!device.get("owner").getAsString().equals(userId)) {
            throw new CallError(ERROR_DEVICE_NOT_EXIST);
        }
        return device;
    }

    /** The caller's devices whose cloud storage is paid, or "none". */
    private String paidDevices(Map<String, String> params) throws CallError {
        List<String> paid = new ArrayList<String>();
        for (JsonObject device : devicesOf(userOf(params))) {
            if (device.get("cloudServiceStatus").getAsInt() == 1) {
                paid.add(device.get("name").getAsString() + " (" + device.get("deviceSerial").getAsString() + ")");
            }
        }
        return paid.isEmpty() ? "none" : String.join(", ", paid);
    }

    /** The purchase page: the device's cloud state and the result link the app reads. */
    private String cloudPage(Map<String, String> params) throws CallError {
        userOf(params);
        JsonObject device = device(params.get("subSerial"));
        int state = device.get("cloudServiceStatus").getAsInt();
        JsonArray info = new JsonArray();
        JsonObject cloud = new JsonObject();
        cloud.add("serial", device.get("deviceSerial"));
        cloud.addProperty("state", state);
        info.add(cloud);
        String link = "shipin7://mobileCloud?info=" + encode(info.toString());
        return page("Cloud storage", (state == 1 ? "In service" : "Not paid") + " <a id=\"result\" href=\"" + link + "\">Done</a>");
    }

    private static String page(String title, String body) {
        return "<html><head><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private JsonObject device(String deviceSerial) throws CallError {
        for (JsonElement element : state.getAsJsonArray("devices")) {
            if (element.getAsJsonObject().get("deviceSerial").getAsString().equals(deviceSerial)) {
                return element.getAsJsonObject();
            }
        }
        throw new CallError(ERROR_DEVICE_NOT_EXIST);
    }

    private JsonObject account(String userId) throws CallError {
        for (JsonElement element : state.getAsJsonArray("accounts")) {
            if (element.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return element.getAsJsonObject();
            }
        }
        throw new CallError(ERROR_SESSION);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The signed-in user of the call's session. */
    private String userOf(Map<String, String> params) throws CallError {
        String sessionId = params.get("sessionId");
        String userId = sessionId == null ? null : sessions.get(sessionId);
        if (userId == null) {
            throw new CallError(ERROR_SESSION);
        }
        return userId;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Page page = pages.get(path);
        String body;
        String type;
        if (page != null) {
            type = "text/html;charset=UTF-8";
            try {
                synchronized (state) {
                    body = page.render(parseForm(exchange));
                }
            } catch (CallError e) {
                body = page("Error", e.getMessage());
            }
        } else if (path.startsWith("/v3/")) {
            type = "application/json;charset=UTF-8";
            Map<String, String> params = parseForm(exchange);
            synchronized (state) {
                body = v3(exchange.getRequestMethod(), path, params).toString();
            }
        } else {
            type = "application/json;charset=UTF-8";
            body = answer(calls.get(path), exchange).toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(Call call, HttpExchange exchange) throws IOException {
        JsonObject result;
        try {
            if (call == null) {
                throw new CallError(ERROR_PARAM);
            }
            synchronized (state) {
                result = call.answer(parseForm(exchange));
            }
            result.addProperty("resultCode", "0");
        } catch (CallError e) {
            result = e.data;
            result.addProperty("resultCode", String.valueOf(e.code));
            result.addProperty("resultDes", e.getMessage());
        }
        return result;
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        byte[] bytes = readAll(exchange.getRequestBody());
        String body = new String(bytes, StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        for (String part : ((query == null ? "" : query + "&") + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
