package com.tortemex.video.core.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Where the app keeps its downloaded files.
 */
public class FileUtils {

    /**
     * The app's folder on external storage, or its internal files folder when none is mounted.
     */
    public static String getExternalMountVideoPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getPath();
    }

    /**
     * The text of file name in dir (UTF-8), or "" when it can't be read.
     */
    public static String readStringFromFile(File dir, String name) {
        File file = new File(dir, name);
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, Charset.forName("UTF-8"));
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean isFileExist(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /**
     * The bytes as lower-case hex, two digits each (a digest as text).
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return builder.toString();
    }
}
