package com.briratia.stubs.camera;

/** Stand-in for CameraX's still-image use case (see {@link CameraX}); the OCR screen keeps none. */
public final class ImageCapture {
    private ImageCapture() {
    }
}
