/*
 * Reads an image's orientation from a rewindable parcel file descriptor by handing one image
 * header parser a pooled, buffered stream over the descriptor, then rewinding it afterwards.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import unnamed.ByteArrayPool;
import unnamed.PooledBufferedInputStream;

public final class b implements c.a {
  public final ParcelFileDescriptorRewinder a;
  public final ByteArrayPool b;

  public b(ParcelFileDescriptorRewinder fileDescriptorRewinder,
      ByteArrayPool byteArrayPool) {
    this.a = fileDescriptorRewinder;
    this.b = byteArrayPool;
  }

  public final int a(ImageHeaderParser imageHeaderParser) throws IOException {
    PooledBufferedInputStream pooledIs = null;
    try {
      pooledIs = new PooledBufferedInputStream(
          new FileInputStream(a.rewindAndGet().getFileDescriptor()),
          b);
      // The pool goes to the parser as well as to the stream; whatever the parser returns, -1
      // included, is passed back unchanged, and a parse exception propagates after cleanup.
      return imageHeaderParser.c(pooledIs, b);
    } finally {
      if (pooledIs != null) {
        try {
          pooledIs.close();
        } catch (IOException fallbackException) {
          // Ignored, the orientation has already been read.
        }
      }

      // Rewind the descriptor so the next reader starts at the beginning.
      a.rewindAndGet();
    }
  }
}
