package com.briratia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the OpenID identity server (not available here), served below "/identity/":
 * discovery, authorize (code flow with PKCE), token (code exchange and refresh), end-session and
 * user info. There is no canned user: {@link #signIn} tells it whom the browser signs in, with
 * which roles; the user info it serves is that of the user the access token was issued to.
 */
public final class IdentityStandIn implements HttpHandler {
    public static final String PATH = "/identity/";

    /** A signed-in user. */
    private static final class User {
        final String name;
        final List<String> roles;

        User(String name, List<String> roles) {
            this.name = name;
            this.roles = roles;
        }
    }

    /** An issued authorization code. */
    private static final class Grant {
        final User user;
        final String redirectUri;
        final String challenge;

        Grant(User user, String redirectUri, String challenge) {
            this.user = user;
            this.redirectUri = redirectUri;
            this.challenge = challenge;
        }
    }

    private final String clientId;
    private volatile User browserSession;
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, User> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, User> refreshTokens = new ConcurrentHashMap<>();

    /** @param clientId the one OAuth client this server knows */
    public IdentityStandIn(String clientId) {
        this.clientId = clientId;
    }

    /** The browser signs in {@code name} with {@code roles} at the next authorization. */
    public void signIn(String name, String... roles) {
        browserSession = new User(name, List.of(roles));
    }

    /** Every access token issued so far stops being valid (their refresh tokens stay valid). */
    public void expireAccessTokens() {
        accessTokens.clear();
    }

    /** Every refresh token issued so far stops being valid. */
    public void revokeRefreshTokens() {
        refreshTokens.clear();
    }

    /** Whether {@code accessToken} is an access token this server issued and that is still valid. */
    private boolean isValidAccessToken(String accessToken) {
        return accessToken != null && accessTokens.containsKey(accessToken);
    }

    /** The bearer token of a request's Authorization header; null without one. */
    static String bearerToken(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring("Bearer ".length()) : null;
    }

    /** Whether the request carries a valid access token of this server. */
    public boolean isAuthorized(HttpExchange exchange) {
        return isValidAccessToken(bearerToken(exchange));
    }

    public boolean hasBrowserSession() {
        return browserSession != null;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PATH.length());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + PATH;
        switch (path) {
            case ".well-known/openid-configuration":
                StandInServer.send(exchange, 200, "application/json", "{"
                        + "\"issuer\":" + StandInServer.quote(base.substring(0, base.length() - 1))
                        + ",\"authorization_endpoint\":" + StandInServer.quote(base + "authorize")
                        + ",\"token_endpoint\":" + StandInServer.quote(base + "token")
                        + ",\"userinfo_endpoint\":" + StandInServer.quote(base + "connect/userinfo")
                        + ",\"end_session_endpoint\":" + StandInServer.quote(base + "logout")
                        + ",\"jwks_uri\":" + StandInServer.quote(base + "jwks")
                        + ",\"response_types_supported\":[\"code\"],\"subject_types_supported\":[\"public\"]"
                        + ",\"id_token_signing_alg_values_supported\":[\"RS256\"]}");
                break;
            case "jwks":
                StandInServer.send(exchange, 200, "application/json", "{\"keys\":[]}");
                break;
            case "authorize":
                authorize(exchange, StandInServer.params(exchange.getRequestURI().getRawQuery()));
                break;
            case "token":
                token(exchange, StandInServer.params(new String(StandInServer.body(exchange), StandardCharsets.UTF_8)));
                break;
            case "logout":
                browserSession = null;
                String redirect = StandInServer.params(exchange.getRequestURI().getRawQuery()).get("redirect_uri");
                if (redirect == null) StandInServer.send(exchange, 200, "text/plain", "Signed out");
                else StandInServer.redirect(exchange, redirect);
                break;
            case "connect/userinfo":
                userInfo(exchange);
                break;
            default:
                StandInServer.send(exchange, 404, "text/plain", "Not found");
        }
    }

    private void authorize(HttpExchange exchange, Map<String, String> params) throws IOException {
        String redirectUri = params.get("redirect_uri");
        String state = params.get("state");
        if (redirectUri == null) {
            StandInServer.send(exchange, 400, "text/plain", "redirect_uri missing");
            return;
        }
        String error = null;
        User user = browserSession;
        if (!clientId.equals(params.get("client_id"))) error = "unauthorized_client";
        else if (!"code".equals(params.get("response_type"))) error = "unsupported_response_type";
        else if (!"S256".equals(params.get("code_challenge_method"))) error = "invalid_request";
        else if (user == null) error = "access_denied";
        String separator = redirectUri.contains("?") ? "&" : "?";
        String stateParam = state == null ? "" : "&state=" + encode(state);
        if (error != null) {
            StandInServer.redirect(exchange, redirectUri + separator + "error=" + error + stateParam);
            return;
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, new Grant(user, redirectUri, params.get("code_challenge")));
        StandInServer.redirect(exchange, redirectUri + separator + "code=" + code + stateParam);
    }

    private void token(HttpExchange exchange, Map<String, String> params) throws IOException {
        if (!clientId.equals(client(exchange, params))) {
            StandInServer.send(exchange, 401, "application/json", "{\"error\":\"invalid_client\"}");
            return;
        }
        User user = null;
        String refreshToken = null;
        if ("authorization_code".equals(params.get("grant_type"))) {
            Grant grant = codes.remove(String.valueOf(params.get("code")));
            if (grant != null && grant.redirectUri.equals(params.get("redirect_uri"))
                    && grant.challenge != null && grant.challenge.equals(challenge(params.get("code_verifier")))) {
                user = grant.user;
                refreshToken = UUID.randomUUID().toString();
                refreshTokens.put(refreshToken, user);
            }
        } else if ("refresh_token".equals(params.get("grant_type"))) {
            refreshToken = params.get("refresh_token");
            user = refreshToken == null ? null : refreshTokens.get(refreshToken);
        } else {
            StandInServer.send(exchange, 400, "application/json", "{\"error\":\"unsupported_grant_type\"}");
            return;
        }
        if (user == null) {
            StandInServer.send(exchange, 400, "application/json", "{\"error\":\"invalid_grant\"}");
            return;
        }
        String accessToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, user);
        StandInServer.send(exchange, 200, "application/json", "{\"access_token\":" + StandInServer.quote(accessToken)
                + ",\"token_type\":\"Bearer\",\"expires_in\":3600,\"refresh_token\":" + StandInServer.quote(refreshToken) + "}");
    }

    private void userInfo(HttpExchange exchange) throws IOException {
        String token = bearerToken(exchange);
        User user = token == null ? null : accessTokens.get(token);
        if (user == null) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
            StandInServer.send(exchange, 401, "application/json", "{\"error\":\"invalid_token\"}");
            return;
        }
        int space = user.name.indexOf(' ');
        List<String> roles = new ArrayList<>();
        for (String role : user.roles) roles.add(StandInServer.quote(role));
        StandInServer.send(exchange, 200, "application/json", "{"
                + "\"sub\":" + StandInServer.quote(user.name.toLowerCase().replace(' ', '.'))
                + ",\"name\":" + StandInServer.quote(user.name)
                + ",\"given_name\":" + StandInServer.quote(space < 0 ? user.name : user.name.substring(0, space))
                + ",\"family_name\":" + StandInServer.quote(space < 0 ? "" : user.name.substring(space + 1))
                + ",\"role\":[" + String.join(",", roles) + "]}");
    }

    /** The client that a token request authenticates as: HTTP Basic, else the client_id field. */
    private static String client(HttpExchange exchange, Map<String, String> params) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && authorization.startsWith("Basic ")) {
            String decoded = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8);
            int colon = decoded.indexOf(':');
            return URLDecoder.decode(colon < 0 ? decoded : decoded.substring(0, colon), StandardCharsets.UTF_8);
        }
        return params.get("client_id");
    }

    /** The S256 code challenge of a PKCE code verifier. */
    private static String challenge(String verifier) {
        if (verifier == null) return null;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String value) {
        return java.net.URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
