package com.briratia.stubs.camera;

import java.util.concurrent.Executor;

/** Stand-in for CameraX's executors (see {@link CameraX}). */
public final class CameraXExecutors {
    private CameraXExecutors() {
    }

    /** Runs each task on the calling thread. */
    public static Executor directExecutor() {
        return Runnable::run;
    }
}
