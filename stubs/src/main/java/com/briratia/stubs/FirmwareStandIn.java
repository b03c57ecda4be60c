package com.briratia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the firmware server (not available here), served below "/firmware/":
 * {@code GET products} lists the products without their chunks, {@code GET products/{id}/chunks}
 * gives a product's firmware chunks and {@code GET artifacts/{chunk}/{file}} the firmware file,
 * with its length. Every request needs an access token of the identity stand-in. The firmware a
 * run gives it is generated: a header line {@code HAUFW <product> <version>} and a payload that
 * follows from product and version.
 */
public final class FirmwareStandIn implements HttpHandler {
    public static final String PATH = "/firmware/";

    /** One firmware file of a product. */
    private static final class Firmware {
        final long id;
        final String product;
        final String version;
        final byte[] bytes;

        Firmware(long id, String product, String version, byte[] bytes) {
            this.id = id;
            this.product = product;
            this.version = version;
            this.bytes = bytes;
        }

        String filename() {
            return product + "-" + version + ".bin";
        }
    }

    private final IdentityStandIn identity;
    private final Map<String, Firmware> firmwareByProduct = new ConcurrentHashMap<>();
    private volatile boolean downloadsFail;
    private volatile int downloads;

    public FirmwareStandIn(IdentityStandIn identity) {
        this.identity = identity;
    }

    /** Offers firmware {@code version} for {@code product} (cm001, cm002, cm006 or cm009), of {@code size} payload bytes. */
    public void addFirmware(String product, String version, int size) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] header = ("HAUFW " + product + " " + version + "\n").getBytes(StandardCharsets.US_ASCII);
        bytes.write(header, 0, header.length);
        byte[] payload = new byte[size];
        new Random((product + version).hashCode()).nextBytes(payload);
        bytes.write(payload, 0, payload.length);
        firmwareByProduct.put(product, new Firmware(firmwareByProduct.size() + 1L, product, version, bytes.toByteArray()));
    }

    /** While set, every firmware file answers 503, as a server that is down. */
    public void setDownloadsFail(boolean fail) {
        downloadsFail = fail;
    }

    public int downloads() {
        return downloads;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!identity.isAuthorized(exchange)) {
            StandInServer.send(exchange, 401, "application/json", "{\"error\":\"unauthorized\"}");
            return;
        }
        String path = exchange.getRequestURI().getPath().substring(PATH.length());
        String[] parts = path.split("/");
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + PATH;
        if (path.equals("products")) {
            List<String> products = new ArrayList<>();
            for (Firmware firmware : firmwareByProduct.values()) {
                products.add("{\"identifier\":" + StandInServer.quote(firmware.product)
                        + ",\"chunkversionsummary\":" + StandInServer.quote(firmware.version) + "}");
            }
            StandInServer.send(exchange, 200, "application/json", "[" + String.join(",", products) + "]");
        } else if (parts.length == 3 && parts[0].equals("products") && parts[2].equals("chunks")) {
            Firmware firmware = firmwareByProduct.get(parts[1]);
            if (firmware == null) {
                StandInServer.send(exchange, 404, "application/json", "{\"error\":\"not_found\"}");
                return;
            }
            StandInServer.send(exchange, 200, "application/json", "[{\"id\":" + firmware.id
                    + ",\"name\":" + StandInServer.quote(firmware.product + " firmware")
                    + ",\"type\":\"firmware\",\"version\":" + StandInServer.quote(firmware.version)
                    + ",\"artifacts\":[{\"id\":" + firmware.id
                    + ",\"filename\":" + StandInServer.quote(firmware.filename())
                    + ",\"sha1\":" + StandInServer.quote(sha1(firmware.bytes))
                    + ",\"content-type\":\"application/octet-stream\""
                    + ",\"download-url\":" + StandInServer.quote(base + "artifacts/" + firmware.id + "/" + firmware.filename())
                    + "}]}]");
        } else if (parts.length == 3 && parts[0].equals("artifacts")) {
            Firmware firmware = null;
            for (Firmware candidate : firmwareByProduct.values()) {
                if (String.valueOf(candidate.id).equals(parts[1]) && candidate.filename().equals(parts[2])) firmware = candidate;
            }
            if (firmware == null) {
                StandInServer.send(exchange, 404, "text/plain", "Not found");
                return;
            }
            if (downloadsFail) {
                StandInServer.send(exchange, 503, "text/plain", "Service unavailable");
                return;
            }
            downloads++;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, firmware.bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(firmware.bytes);
            }
        } else {
            StandInServer.send(exchange, 404, "text/plain", "Not found");
        }
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
