package com.briratia.stubs.camera;

import android.util.Log;

/** Stand-in for CameraX's log level setting (see {@link CameraX}). */
public final class CameraLog {
    public static int minLogLevel = Log.DEBUG;

    private CameraLog() {
    }
}
