package com.briratia.stubs.camera;

/** Stand-in for CameraX's filter by lens facing (see {@link CameraX}): 0 front, 1 back. */
public final class LensFacingCameraFilter implements CameraFilter {
    private final int lensFacing;

    public LensFacingCameraFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    public boolean accepts(int lensFacing) {
        return this.lensFacing == lensFacing;
    }
}
