package com.solvalor.dotavine.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String convertToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The buffer size only sets the chunking, not the result.
        byte[] buffer = new byte[4096];
        try {
            for (int n; (n = in.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
            }
        } finally {
            // The stream is closed even when a read fails.
            in.close();
        }
        // Decoding happens once, after all the bytes are in, so a multi-byte character split
        // across two chunks still decodes correctly.
        return out.toString("UTF-8");
    }
}
