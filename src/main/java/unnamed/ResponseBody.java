/*
 * Abstract response body whose subclasses supply the source, length and media type. string()
 * decodes the whole source into text, and close() releases it quietly.
 */
package unnamed;

import java.io.Closeable;
import java.nio.charset.Charset;

public abstract class ResponseBody implements Closeable {
    public abstract BufferedSource source();

    public abstract long contentLength();

    /** Reads the whole body as a string and closes the source. */
    public final String string() {
        BufferedSource source = source();
        String result;
        try {
            MediaType contentType = contentType();
            Charset charset;
            // Falls back to Charsets.DEFAULT when there is no media type or it names no charset.
            // IoUtil.detectCharset then picks the charset actually used.
            if (contentType == null || (charset = contentType.charset(Charsets.DEFAULT)) == null) {
                charset = Charsets.DEFAULT;
            }
            result = source.readString(IoUtil.detectCharset(source, charset));
        } catch (Throwable t) {
            // Rethrows the original failure after closeFinally has closed the source with it, so
            // the source is closed on both paths.
            try {
                throw t;
            } finally {
                Closeables.closeFinally(source, t);
            }
        }
        Closeables.closeFinally(source, null);
        return result;
    }

    public abstract MediaType contentType();

    @Override public void close() {
        IoUtil.closeQuietly(source());
    }
}
