/*
 * handle strips the /appliance/ prefix and switches on method plus path, answering any other pair
 * with 404. Bodies are read by FlatJson, which takes every "key": scalar pair its regex finds at
 * any nesting depth and drops unquoted nulls. The type plate and log are guarded by the instance
 * lock. Version, service mode, reboot count, access-point and writability flags are volatile
 * fields read without it. Service-mode state 0 means on, and it starts at 1. A firmware upload is
 * accepted only when its first bytes match the header line "HAUFW <module> <version>" and a
 * newline; that version becomes the module's. A reset with cmd=3 counts a reboot; any other closes
 * the access point. Reading logs with preserve=false empties them.
 */
package com.briratia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for an appliance's connectivity module (not available here), served below
 * "/appliance/": the HTTP API the app reaches over the appliance's access point (appliance info,
 * service mode, type plate, module info, logs, firmware upload, reset). It keeps one appliance's
 * state: what a PUT or POST writes, the next GET returns. Enum values are read as numbers or
 * strings and written as numbers.
 */
public final class ApplianceStandIn implements HttpHandler {
    public static final String PATH = "/appliance/";

    private static final Pattern FIRMWARE_HEADER = Pattern.compile("HAUFW (\\S+) (\\S+)\n");

    private final int moduleType;
    private final Map<String, Object> plate = new LinkedHashMap<>();
    private volatile String firmwareVersion;
    private volatile int serviceMode = 1;
    private volatile boolean accessPointOpen = true;
    private volatile int reboots;
    private volatile boolean typePlateWritable = true;
    private final StringBuilder log = new StringBuilder();

    /**
     * @param serial          the serial number on the appliance's type plate
     * @param moduleType      the connectivity module's type number (1, 2, 6 or 9 for CM001 to CM009)
     * @param firmwareVersion the module's application version, such as 1.2.0.0
     */
    public ApplianceStandIn(String serial, int moduleType, String firmwareVersion) {
        this.moduleType = moduleType;
        this.firmwareVersion = firmwareVersion;
        plate.put("lhName", "");
        plate.put("index", "");
        plate.put("lhSerialNumber", serial);
        plate.put("lhServiceNumber", "");
        plate.put("articleNumber", "");
        plate.put("applianceConfiguration", "");
        plate.put("visibility", 29);
        appendLog("boot " + firmwareVersion);
    }

    /** Writes the type plate as a service technician's tool would. */
    public synchronized void setTypePlate(String name, String index, String serviceNumber, String articleNumber) {
        plate.put("lhName", name);
        plate.put("index", index);
        plate.put("lhServiceNumber", serviceNumber);
        plate.put("articleNumber", articleNumber);
    }

    /** While not writable, the appliance answers a type-plate write as done but keeps the old plate. */
    public void setTypePlateWritable(boolean writable) {
        typePlateWritable = writable;
    }

    public synchronized String typePlateField(String name) {
        Object value = plate.get(name);
        return value == null ? null : value.toString();
    }

    public boolean isServiceModeOn() {
        return serviceMode == 0;
    }

    public boolean isAccessPointOpen() {
        return accessPointOpen;
    }

    public String firmwareVersion() {
        return firmwareVersion;
    }

    public int reboots() {
        return reboots;
    }

    private synchronized void appendLog(String line) {
        log.append(line).append('\n');
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PATH.length());
        Map<String, String> query = StandInServer.params(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestMethod();
        switch (method + " " + path) {
            case "GET appliance/info":
                json(exchange, info());
                break;
            case "GET appliance/service-mode":
                json(exchange, "{\"state\":" + serviceMode + "}");
                break;
            case "PUT appliance/service-mode": {
                Map<String, String> body = FlatJson.parse(new String(StandInServer.body(exchange), StandardCharsets.UTF_8));
                if (!body.containsKey("state")) {
                    StandInServer.send(exchange, 400, "text/plain", "state missing");
                    return;
                }
                serviceMode = Integer.parseInt(body.get("state"));
                appendLog("service mode " + (serviceMode == 0 ? "on" : "off"));
                json(exchange, "{}");
                break;
            }
            case "GET pb/dip":
                json(exchange, plateJson());
                break;
            case "PUT pb/dip": {
                Map<String, String> body = FlatJson.parse(new String(StandInServer.body(exchange), StandardCharsets.UTF_8));
                synchronized (this) {
                    if (!typePlateWritable) body.clear();
                    for (String key : new String[]{"lhName", "index", "lhSerialNumber", "lhServiceNumber", "articleNumber", "applianceConfiguration"}) {
                        if (body.containsKey(key)) plate.put(key, body.get(key));
                    }
                    String visibility = body.containsKey("flBits0") ? body.get("flBits0") : body.get("visibility");
                    if (visibility != null) plate.put("visibility", Integer.parseInt(visibility));
                }
                appendLog("type plate written");
                json(exchange, "{}");
                break;
            }
            case "GET cm/info":
                json(exchange, cmInfo());
                break;
            case "GET cm/logs": {
                String text;
                synchronized (this) {
                    text = log.toString();
                    if ("false".equals(query.get("preserve"))) log.setLength(0);
                }
                StandInServer.send(exchange, 200, "text/plain", text);
                break;
            }
            case "POST cm/firmware":
                firmware(exchange, StandInServer.body(exchange));
                break;
            case "GET cm/reset":
                if ("3".equals(query.get("cmd"))) {
                    reboots++;
                    appendLog("reboot");
                } else {
                    accessPointOpen = false;
                    appendLog("access point closed");
                }
                json(exchange, "{}");
                break;
            default:
                StandInServer.send(exchange, 404, "text/plain", "Not found");
        }
    }

    private void firmware(HttpExchange exchange, byte[] image) throws IOException {
        if (image.length == 0) {
            StandInServer.send(exchange, 400, "text/plain", "empty firmware");
            return;
        }
        String head = new String(image, 0, Math.min(image.length, 200), StandardCharsets.ISO_8859_1);
        Matcher header = FIRMWARE_HEADER.matcher(head);
        if (!header.lookingAt()) {
            StandInServer.send(exchange, 422, "text/plain", "no firmware header");
            return;
        }
        firmwareVersion = header.group(2);
        appendLog("firmware " + header.group(1) + " " + firmwareVersion + " flashed (" + image.length + " bytes)");
        json(exchange, "{}");
    }

    private static void json(HttpExchange exchange, String body) throws IOException {
        StandInServer.send(exchange, 200, "application/json", body);
    }

    private synchronized String plateJson() {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, Object> field : plate.entrySet()) {
            if (json.length() > 1) json.append(',');
            json.append(StandInServer.quote(field.getKey())).append(':');
            json.append(field.getValue() instanceof Integer ? field.getValue().toString() : StandInServer.quote(field.getValue().toString()));
        }
        return json.append('}').toString();
    }

    private synchronized String info() {
        return "{\"name\":" + StandInServer.quote(typePlateField("lhName"))
                + ",\"index\":" + StandInServer.quote(typePlateField("index"))
                + ",\"serialNo\":" + StandInServer.quote(typePlateField("lhSerialNumber"))
                + ",\"serviceNo\":" + StandInServer.quote(typePlateField("lhServiceNumber"))
                + ",\"articleNo\":" + StandInServer.quote(typePlateField("articleNumber"))
                + ",\"configNo\":" + StandInServer.quote(typePlateField("applianceConfiguration"))
                + ",\"zones\":2"
                + ",\"cm\":{\"type\":" + moduleType + ",\"app\":" + StandInServer.quote(firmwareVersion) + "}"
                + ",\"pb\":{\"type\":1,\"whoami\":\"pb\"},\"ui\":{\"type\":1,\"whoami\":\"ui\"}}";
    }

    private String cmInfo() {
        return "{\"cm\":" + moduleType
                + ",\"app\":{\"id\":1,\"ver\":" + StandInServer.quote(firmwareVersion) + "}"
                + ",\"ident\":" + StandInServer.quote("LH_CS_" + typePlateField("lhSerialNumber"))
                + ",\"appliance\":{\"serial\":" + StandInServer.quote(typePlateField("lhSerialNumber")) + "}}";
    }

    /** Reads a flat JSON object: string, number and boolean values, as text. */
    static final class FlatJson {
        private static final Pattern MEMBER = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.eE+]+|true|false|null)");

        static Map<String, String> parse(String json) {
            Map<String, String> members = new LinkedHashMap<>();
            Matcher matcher = MEMBER.matcher(json);
            while (matcher.find()) {
                String value = matcher.group(3) != null ? unescape(matcher.group(3)) : matcher.group(2);
                if (!"null".equals(value) || matcher.group(3) != null) members.put(unescape(matcher.group(1)), value);
            }
            return members;
        }

        private static String unescape(String text) {
            return text.replace("\\\"", "\"").replace("\\\\", "\\");
        }
    }
}
