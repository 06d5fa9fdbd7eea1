/*
 * Static helpers that read a whole stream into memory and write a byte array to a file path.
 */
package com.tool.net;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils {
  /**
   * Copies 1024-byte chunks until read returns -1; the stream is left open for the caller.
   */
  public static byte[] readBytes(InputStream in) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    for (int len; (len = in.read(buffer, 0, 1024)) != -1; ) {
      bytes.write(buffer, 0, len);
    }
    return bytes.toByteArray();
  }
  
  /**
   * Replaces any existing file content; close runs in finally even if write throws.
   */
  public static void writeBytes(byte[] bytes,String path) throws IOException {
    FileOutputStream fos=new FileOutputStream(path);
    try {
      fos.write(bytes);
      fos.flush();
    } finally {
      fos.close();
    }
  }
}
