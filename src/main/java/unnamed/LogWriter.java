/*
 * Writer that turns written characters into debug log lines under the "FragmentManager" tag:
 * characters collect in a buffer, and each newline, flush or close logs the buffered text as one
 * entry.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {

    // Log tag
    public final String tag;

    public StringBuilder buffer = new StringBuilder(128);

    public LogWriter() {
        this.tag = "FragmentManager";
    }

    @Override public final void flush() {
        flushBuffer();
    }

    @Override public final void close() {
        flushBuffer();
    }

    public final void flushBuffer() {
        // An empty buffer logs nothing, so consecutive newlines produce no blank entries.
        if (buffer.length() > 0) {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }

    /**
     * Newlines are never stored; text after the last newline waits for the next newline, flush or
     * close.
     */
    @Override public final void write(char[] buf, int offset, int count) {
        for (int i = 0; i < count; i++) {
            char c = buf[offset + i];
            if (c == '\n') {
                flushBuffer();
            } else {
                buffer.append(c);
            }
        }
    }
}
