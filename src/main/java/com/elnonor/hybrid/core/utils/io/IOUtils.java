/*
 * Converts a stream into a byte array and a string into a UTF-8 stream.
 */
package com.elnonor.hybrid.core.utils.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class IOUtils {

    /**
     * Reads 4 KB at a time until the end of the stream. It closes input even when a read fails, so
     * the stream can't be used again afterwards.
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try {
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
        } finally {
            input.close();
        }
        return output.toByteArray();
    }

    public static InputStream toInputStream(String input) {
        // The string is encoded as UTF-8 bytes.
        return new ByteArrayInputStream(StringCodingUtils.getBytes(input, Charset.forName("UTF-8")));
    }
}
