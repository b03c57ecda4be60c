/*
 * Reads an image's type from a rewindable parcel file descriptor by handing one image header
 * parser a pooled, buffered stream over the descriptor, then rewinding it for later readers.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import unnamed.ByteArrayPool;
import unnamed.PooledBufferedInputStream;

public final class a implements c.b {
  public final ParcelFileDescriptorRewinder a;
  public final ByteArrayPool b;

  public a(ParcelFileDescriptorRewinder fileDescriptorRewinder,
      ByteArrayPool byteArrayPool) {
    this.a = fileDescriptorRewinder;
    this.b = byteArrayPool;
  }

  public final ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
    PooledBufferedInputStream pooledIs = null;
    try {
      // The descriptor is rewound before the stream is opened, so the parser reads the file from
      // its start; buffers come from the shared byte array pool.
      pooledIs = new PooledBufferedInputStream(
          new FileInputStream(a.rewindAndGet().getFileDescriptor()),
          b);
      return imageHeaderParser.b(pooledIs);
    } finally {
      if (pooledIs != null) {
        try {
          pooledIs.close();
        } catch (IOException fallbackException) {
          // Ignored, the type has already been read.
        }
      }

      // Rewind the descriptor so the next reader starts at the beginning.
      a.rewindAndGet();
    }
  }
}
