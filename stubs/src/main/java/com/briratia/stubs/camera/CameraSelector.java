package com.briratia.stubs.camera;

import java.util.LinkedHashSet;

/** Stand-in for CameraX's camera choice (see {@link CameraX}): the filters a camera must pass. */
public final class CameraSelector {
    private final LinkedHashSet<CameraFilter> filters;

    public CameraSelector(LinkedHashSet<CameraFilter> filters) {
        this.filters = filters;
    }

    boolean accepts(int lensFacing) {
        for (CameraFilter filter : filters) {
            if (!filter.accepts(lensFacing)) return false;
        }
        return true;
    }
}
