package com.briratia.stubs.camera;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for ML Kit's on-device text recogniser (its native code does not load on this host):
 * the text lines of a frame are those a run supplies for that frame's image file.
 */
public final class TextRecognizerStandIn {
    private static final Map<String, List<String>> TEXT = new ConcurrentHashMap<>();

    private volatile boolean closed;

    /** The text lines that the image file {@code frameName} shows. */
    public static void supplyText(String frameName, String... lines) {
        TEXT.put(frameName, List.of(lines));
    }

    /** The text lines of {@code frame}; none for a frame without text or after close. */
    public List<String> process(CameraStandIn.Frame frame) {
        // The lines come back at once from the table, whereas ML Kit's process returns a Task that
        // completes later.
        if (closed) return List.of();
        List<String> lines = TEXT.get(frame.name);
        return lines == null ? List.of() : lines;
    }

    public void close() {
        closed = true;
    }
}
