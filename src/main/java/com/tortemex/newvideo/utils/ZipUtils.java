/*
 * Extracts zip archives into a target directory, either from a file path or from the app's assets,
 * and reads one entry of a zip file as text. Both extract methods walk a ZipInputStream entry by
 * entry. They create directories for directory entries and stream each file entry into a file
 * under the target. Every resolved path is first checked with isInsideTarget and skipped if it
 * lands outside the target directory. The input stream is closed in a finally block whether
 * extraction finishes or fails.
 */
package com.tortemex.newvideo.utils;

import android.content.Context;

import com.elrerex.subtitle.utils.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    /**
     * Entries are handled in archive order, and parent directories are created on demand, so a
     * file may come before its directory entry. Any I/O failure propagates to the caller and stops
     * extraction, leaving the entries already written on disk.
     */
    public static void UnZipFolder(String zipFilePath, String targetPath) throws Exception {
        //根据zipFilePath创建一个zip输入流，用于解析zip文件。
        ZipInputStream zinputstream = new ZipInputStream(new FileInputStream(zipFilePath));
        try {
        ZipEntry zipEntry = null;
        //由于这个zip可能有多个文件和目录，所以用一个while循环来读取里面的所有文件和目录。
        while ((zipEntry = zinputstream.getNextEntry()) != null) {
            //获取这个zip的文件名和路径，但它不是完整路径。比如android的zip文件名可以是android/build/bin。
            String zipEntryName = zipEntry.getName();
            //下面的流程判断这行当前文件是文件还是目录
            if (zipEntry.isDirectory()) {
                //如果是目录，则需要建立目录。如果目录父目录不存在，则会全部建立。
                String name = zipEntryName.substring(0, zipEntryName.length() - 1);
                // The trailing separator was stripped above, so entry "a/b/" becomes "a/b" and
                // resolves to targetPath/a/b.
                File folder = new File(targetPath + File.separator + name);
                if (!isInsideTarget(folder, targetPath)) {
                    continue;
                }
                folder.mkdirs();
            } else {
                Log.d(targetPath + File.separator + zipEntryName);
                //如果是文件，由于这个文件可能没有父目录，所以需要提前把父目录建立好。
                File file = new File(targetPath + File.separator + zipEntryName);
                if (!isInsideTarget(file, targetPath)) {
                    continue;
                }
                // An existing file is not recreated here. The FileOutputStream below truncates and
                // overwrites it.
                if (!file.exists()) {
                    Log.d("Create the file:" + targetPath + File.separator + zipEntryName);
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                //然后读取zip流中的内容，写入到磁盘文件中。
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    int len = -1;
                    byte[] buffer = new byte[1024];
                    // On a ZipInputStream, read returns -1 at the end of the current entry, not of
                    // the whole archive. So this loop copies exactly one entry's bytes.
                    while ((len = zinputstream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                } finally {
                    fos.close();
                }
            }
        }
        } finally {
            zinputstream.close();
        }
    }

    /**
     * Reads the named entry line by line with the platform default charset. Each line gets a
     * trailing "\n", so an entry "a\r\nb" comes back as "a\nb\n".
     */
    public static String readZipFile(String filePath, String fileName) throws Exception {
        ZipFile zipFile   =   new ZipFile(filePath);
        try {
            ZipEntry zipEntry =   zipFile.getEntry(fileName);
            InputStream in = zipFile.getInputStream(zipEntry);

            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuffer stringBuffer = new StringBuffer();
            String str = null;
            while ((str = reader.readLine()) != null) {
                stringBuffer = stringBuffer.append(str + "\n");
            }
            System.out.println(stringBuffer);
            return stringBuffer.toString();
        } finally {
            // Closing the ZipFile also closes the entry stream obtained from it.
            zipFile.close();
        }
    }

    /**
     * Same extraction as UnZipFolder, but the archive is read from the app's bundled assets at
     * assetsPath instead of from a file.
     */
    public static void UnZipAssetsFolder(Context context, String assetsPath, String targetPath) throws Exception {
        //根据zipFilePath创建一个zip输入流，用于解析zip文件。
        ZipInputStream zinputstream = new ZipInputStream(context.getAssets().open(assetsPath));
        try {
        ZipEntry zipEntry = null;
        //由于这个zip可能有多个文件和目录，所以用一个while循环来读取里面的所有文件和目录。
        while ((zipEntry = zinputstream.getNextEntry()) != null) {
            //获取这个zip的文件名和路径，但它不是完整路径。比如android的zip文件名可以是android/build/bin。
            String zipEntryName = zipEntry.getName();
            Log.d(zipEntryName);
            //下面的流程判断这行当前文件是文件还是目录
            if (zipEntry.isDirectory()) {
                //如果是目录，则需要建立目录。如果目录父目录不存在，则会全部建立。
                String name = zipEntryName.substring(0, zipEntryName.length() - 1);
                File folder = new File(targetPath + File.separator + name);
                if (!isInsideTarget(folder, targetPath)) {
                    continue;
                }
                folder.mkdirs();
            } else {
                Log.d(targetPath + File.separator + zipEntryName);
                //如果是文件，由于这个文件可能没有父目录，所以需要提前把父目录建立好。
                File file = new File(targetPath + File.separator + zipEntryName);
                if (!isInsideTarget(file, targetPath)) {
                    continue;
                }
                if (!file.exists()) {
                    Log.d("Create the file:" + targetPath + File.separator + zipEntryName);
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                //然后读取zip流中的内容，写入到磁盘文件中。
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    int len = -1;
                    byte[] buffer = new byte[1024];
                    while ((len = zinputstream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                } finally {
                    fos.close();
                }
            }
        }
        } finally {
            zinputstream.close();
        }
    }

    // 防止条目名中的 "../" 把文件写到目标目录之外
    private static boolean isInsideTarget(File file, String targetPath) throws IOException {
        // Both paths are canonicalized so "..", "." and symbolic links are resolved before
        // comparing. For example, target /data/out with entry "../x" gives /data/x, which fails
        // both tests below.
        String targetDir = new File(targetPath).getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // Appending the separator stops a sibling such as /data/out2 from matching the prefix
        // /data/out. The equality test admits the target directory itself.
        return filePath.equals(targetDir) || filePath.startsWith(targetDir + File.separator);
    }
}
