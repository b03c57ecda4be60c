package com.briratia.stubs.camera;

/** Stand-in for CameraX's camera filter (see {@link CameraX}). */
public interface CameraFilter {
    boolean accepts(int lensFacing);
}
