package com.briratia.stubs.camera;

/** Stand-in for CameraX's configuration (see {@link CameraX}): the minimum log level is not set. */
public final class CameraXConfig {
    /** An option of the configuration. */
    public static final class Option<T> {
        private Option() {
        }
    }

    public static final Option<Integer> OPTION_MIN_LOGGING_LEVEL = new Option<>();

    /** Provides the camera configuration. */
    public interface Provider {
        CameraXConfig getCameraXConfig();
    }

    /**
     * Always gives defaultValue; CameraX returns the option's set value first.
     */
    public <T> T retrieveOption(Option<T> option, T defaultValue) {
        return defaultValue;
    }
}
