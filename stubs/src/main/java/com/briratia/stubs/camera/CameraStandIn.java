package com.briratia.stubs.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import androidx.core.util.Consumer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the phone's back camera (see {@link CameraX}): while bound to a screen it shows, in
 * turn and over and over, the image files a run names, on the preview and to the analyzer.
 */
public final class CameraStandIn {
    public static final CameraStandIn INSTANCE = new CameraStandIn();

    /** The back camera's lens facing. */
    private static final int LENS_FACING_BACK = 1;

    /** One picture the camera takes. */
    public static final class Frame {
        public final String name;
        public final Bitmap bitmap;

        Frame(String name, Bitmap bitmap) {
            this.name = name;
            this.bitmap = bitmap;
        }
    }

    private volatile List<File> scene = new ArrayList<>();

    private CameraStandIn() {
    }

    /** What the camera sees: each file is one frame. */
    public static void show(File... frames) {
        INSTANCE.scene = List.of(frames);
    }

    /**
     * Shows the frames on {@code preview} and hands them to {@code analyzer} until {@code owner}
     * is destroyed; a selector no camera passes binds nothing.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, ImageView preview, Consumer<Frame> analyzer) {
        if (!selector.accepts(LENS_FACING_BACK)) return;
        AtomicBoolean running = new AtomicBoolean(true);
        Handler main = new Handler(Looper.getMainLooper());
        ExecutorService camera = Executors.newSingleThreadExecutor();
        camera.execute(() -> {
            while (running.get()) {
                for (File file : scene) {
                    if (!running.get()) break;
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                    Frame frame = new Frame(file.getName(), bitmap);
                    main.post(() -> preview.setImageBitmap(bitmap));
                    analyzer.accept(frame);
                    try {
                        TimeUnit.MILLISECONDS.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (scene.isEmpty()) {
                    try {
                        TimeUnit.MILLISECONDS.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner source) {
                running.set(false);
                camera.shutdownNow();
            }
        });
    }
}
