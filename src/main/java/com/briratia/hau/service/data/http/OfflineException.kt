/*
 * Declares an IOException subtype with no message, so callers can throw it and catch it by type.
 */
package com.briratia.hau.service.data.http

import java.io.IOException

class OfflineException : IOException()
