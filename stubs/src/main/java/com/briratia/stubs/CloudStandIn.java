package com.briratia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/**
 * Stand-in for the cloud appliance-data service (not available here), served below "/api/":
 * {@code GET appliances/{serial}} answers the record a run or test registered for that serial
 * number (dots in it are ignored), 404 for an unknown one, and 401 without an access token that the identity stand-in
 * issued. Each record's picture is served at {@code images/{serial}.png}.
 */
public final class CloudStandIn implements HttpHandler {
    public static final String PATH = "/api/";

    private final IdentityStandIn identity;
    private final Map<String, Map<String, String>> appliances = new ConcurrentHashMap<>();

    public CloudStandIn(IdentityStandIn identity) {
        this.identity = identity;
    }

    /**
     * Registers the appliance with serial number {@code serial}: its record's fields by their JSON
     * names (modelDescription, articleDescription, index, serviceNumber, modelType,
     * connectivitySolutionType, displayPosition, displayDesignType).
     */
    public void addAppliance(String serial, Map<String, String> fields) {
        appliances.put(serial, new LinkedHashMap<>(fields));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PATH.length());
        if (path.startsWith("images/") && path.endsWith(".png")) {
            picture(exchange, path.substring("images/".length(), path.length() - ".png".length()));
            return;
        }
        if (!path.startsWith("appliances/")) {
            StandInServer.send(exchange, 404, "application/json", "{\"error\":\"not_found\"}");
            return;
        }
        if (!identity.isAuthorized(exchange)) {
            StandInServer.send(exchange, 401, "application/json", "{\"error\":\"unauthorized\"}");
            return;
        }
        // A serial number is the same with or without the dots it is shown with.
        String serial = path.substring("appliances/".length()).replace(".", "");
        Map<String, String> fields = appliances.get(serial);
        if (fields == null) {
            StandInServer.send(exchange, 404, "application/json", "{\"error\":\"not_found\"}");
            return;
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + PATH;
        StringBuilder json = new StringBuilder("{\"deviceId\":").append(StandInServer.quote(serial))
                .append(",\"imageUrl\":").append(StandInServer.quote(base + "images/" + serial + ".png"));
        for (Map.Entry<String, String> field : fields.entrySet()) {
            json.append(',').append(StandInServer.quote(field.getKey())).append(':').append(StandInServer.quote(field.getValue()));
        }
        StandInServer.send(exchange, 200, "application/json", json.append('}').toString());
    }

    /** A plain picture of a registered appliance: one solid shape in a colour of its own. */
    private void picture(HttpExchange exchange, String serial) throws IOException {
        if (!appliances.containsKey(serial)) {
            StandInServer.send(exchange, 404, "text/plain", "Not found");
            return;
        }
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(Color.HSBtoRGB((serial.hashCode() & 0xff) / 255f, 0.5f, 0.7f)));
        graphics.fillRoundRect(10, 10, 100, 140, 16, 16);
        graphics.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }
}
