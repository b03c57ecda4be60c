/*
 * Static helpers ask a list of image header parsers, in order, for an image's orientation or type
 * and return the first answer that isn't the -1 or UNKNOWN sentinel. The stream variants mark the
 * stream once and reset it after each parser, so every parser starts at the same position. The
 * reader variants instead hand each attempt to a descriptor-based reader, which rewinds on its
 * own.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import unnamed.ByteArrayPool;
import unnamed.PooledBufferedInputStream;

public final class c {

  public static int a(List<ImageHeaderParser> parsers, InputStream is,
      ByteArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return -1;
    }

    // A stream that can't mark is wrapped in a pooled buffered stream, which the loop below needs
    // for mark and reset.
    if (!is.markSupported()) {
      is = new PooledBufferedInputStream(is, byteArrayPool);
    }

    // Allows 5 * 1024 * 1024 = 5,242,880 bytes to be read by each parser before the mark may
    // become invalid under the InputStream contract.
    is.mark(5 * 1024 * 1024);

    final int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int result;
      try {
        result = parser.c(is, byteArrayPool);
      } finally {
        // The reset runs even when a parser throws, though the exception still ends the search.
        is.reset();
      }

      if (result != -1) {
        return result;
      }
    }

    return -1;
  }

  public static int b(List<ImageHeaderParser> parsers,
      a orientationReader) throws IOException {
    final int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      // Inside c, the simple names a and b mean the nested interfaces, so the cast names the
      // package class b in full.
      int result = ((com.bumptech.glide.load.b) orientationReader).a(parser);
      if (result != -1) {
        return result;
      }
    }

    return -1;
  }

  public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> parsers,
      InputStream is, ByteArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new PooledBufferedInputStream(is, byteArrayPool);
    }

    is.mark(5 * 1024 * 1024);

    final int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType result;
      try {
        result = parser.b(is);
      } finally {
        is.reset();
      }

      if (result != ImageHeaderParser.ImageType.UNKNOWN) {
        return result;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers,
      b imageTypeReader)
      throws IOException {
    final int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType result =
          ((com.bumptech.glide.load.a) imageTypeReader).a(parser);
      if (result != ImageHeaderParser.ImageType.UNKNOWN) {
        return result;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  // Reads an orientation through a parser; implemented by com.bumptech.glide.load.b.
  public interface a {
  }

  // Reads an image type through a parser; implemented by com.bumptech.glide.load.a.
  public interface b {
  }
}
