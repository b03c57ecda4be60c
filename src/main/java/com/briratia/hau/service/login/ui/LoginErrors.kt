/*
 * Typed exceptions for failed login and token requests, each with a fixed message, so callers tell
 * them apart by class. Constructing an OAuth2AccessToken also records its expired flag in a shared
 * object, and later code reads that flag through check.
 */
package com.briratia.hau.service.login.ui

/** No access token is stored and there is no authorization to exchange for one. */
class AppHttpRequestAccessTokenNull : Exception("No access token")

/** The server refused the request for lack of permission. */
class AppHttpRequestForbidden : Exception("Forbidden")

/** The identity server could not be reached. */
class AppHttpRequestServiceUnavailable : Exception("Service unavailable")

/** The identity server does not know the app's client. */
class OAuthNoClient : Exception("Unknown OAuth client")

/** The access token could not be renewed; [expired] when the grant is no longer valid. */
class OAuth2AccessToken(private val expired: Boolean) : Exception("Access token not renewed") {
    /**
     * This runs at construction, not at throw, so the most recently created instance decides the
     * shared flag.
     */
    init {
        SDKCoreErrorExpired.lastTokenExpired = expired
    }

    fun check(): Boolean = expired

    /** Whether the last token error was an expired grant. */
    object SDKCoreErrorExpired {
        @Volatile
        var lastTokenExpired = false

        fun check(): Boolean = lastTokenExpired
    }
}
