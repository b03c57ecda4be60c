package com.briratia.hau.service.util

/** The app's log, under the package the dashboard names it in. */
typealias Logger = unnamed.Logger
