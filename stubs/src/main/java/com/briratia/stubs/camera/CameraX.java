package com.briratia.stubs.camera;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for the phone's camera service (CameraX; Robolectric has no camera): the members the
 * OCR screen calls to get the camera, under CameraX's names. The camera it gives shows the image
 * files a run names with {@link CameraStandIn#show}.
 */
public final class CameraX {
    public static final Object INSTANCE_LOCK = new Object();

    /** The configuration the camera was set up with; null until configured. */
    public static CameraXConfig.Provider configProvider;

    private static ListenableFuture<CameraX> instance;

    private CameraX() {
    }

    /** The camera service, or a failed future while it has not been initialised. */
    @NonNull
    public static ListenableFuture<CameraX> getInstanceLocked() {
        if (instance != null) return instance;
        return CallbackToFutureAdapter.getFuture(completer ->
                completer.setException(new IllegalStateException("Must call CameraX.initialize() first")));
    }

    /**
     * The context is ignored and the instance is ready at once, whereas CameraX uses the context
     * to set up camera access and finishes initialising asynchronously.
     */
    public static void initializeInstanceLocked(Context context) {
        CameraX cameraX = new CameraX();
        instance = CallbackToFutureAdapter.getFuture(completer -> completer.set(cameraX));
    }

    public static void shutdownLocked() {
        instance = null;
        configProvider = null;
    }

    /** The configuration the app provides, else the default one. */
    public static CameraXConfig.Provider getConfigProvider(Context context) {
        Object application = context.getApplicationContext();
        if (application instanceof CameraXConfig.Provider) return (CameraXConfig.Provider) application;
        return CameraXConfig::new;
    }
}
