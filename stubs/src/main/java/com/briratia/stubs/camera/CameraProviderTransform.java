package com.briratia.stubs.camera;

import androidx.arch.core.util.Function;

/** Stand-in for CameraX's step from the camera service to its provider (see {@link CameraX}). */
public final class CameraProviderTransform implements Function<CameraX, CameraStandIn> {
    public static final CameraProviderTransform INSTANCE = new CameraProviderTransform();

    private CameraProviderTransform() {
    }

    @Override
    public CameraStandIn apply(CameraX cameraX) {
        return CameraStandIn.INSTANCE;
    }
}
