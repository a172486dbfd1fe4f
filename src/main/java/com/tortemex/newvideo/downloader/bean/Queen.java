/*
 * Lays out the on-disk folders for downloaded videos, and reads and writes the JSON and size files
 * inside them. A video folder is the parent of the cache directory plus
 * /download/video/programId/videoId, and program JSON goes one level up in the program folder.
 * Each write method first creates any missing folders and the file, then overwrites the whole
 * content through an Okio sink that is closed in finally. Each read method creates a missing file
 * holding "{}" instead of failing, and returns an empty result for that call. Recursive helpers
 * check whether a folder tree is empty and delete a tree.
 */
package com.tortemex.newvideo.downloader.bean;

import android.content.Context;
import android.text.TextUtils;

import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.VideoInfo;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.json.JSONObject;

public class Queen {
    /**
     * 本地视频根目录
     */
    public static final String DOWNLOAD_DIR = "/download/video";
    /**
     * File-name constants; the read and write methods take the file name as an argument and do not
     * refer to these themselves.
     */
    public static final String PROGRAM_INFO_JSON = "RadioGaGa.json";
    /**
     * 视频大小（保存成文件）
     */
    public static final String VIDEO_SIZE = "video.size";

    public static final String VIDEO_INFO_JSON = "KillerQueen.json";
    public static final String MATERIAL_INFO_JSON = "WeWillRockYou.json";

    /**
     * 写入视频信息
     *
     * @param context
     * @param programInfo
     * @param videoInfo
     * @param videoJson
     * @throws IOException
     */
    public static void writeVideoJson(Context context, ProgramInfo programInfo, VideoInfo videoInfo, String videoJson) throws IOException {
        Gson gson = new Gson();
        // Serialised with a default Gson before the path is built, so a serialisation failure
        // leaves the disk untouched.
        String info = gson.toJson(videoInfo);
        //构建文件路径
        String folderPath = makeFilePath(context, programInfo, videoInfo);
        File jsonFile = new File(folderPath + "/" + videoJson);
        //文件不存在重新创建
        if (!jsonFile.getParentFile().exists()) {
            // The mkdirs result is only logged; if it fails, the error surfaces later from
            // createNewFile or from opening the sink.
            boolean userDir = jsonFile.getParentFile().mkdirs();
            System.out.println("create dirs " + userDir + " " + jsonFile.getAbsolutePath());
        }
        if (!jsonFile.exists()) {
            boolean judge = jsonFile.createNewFile();
            System.out.println("create info json " + judge + " " + jsonFile.getAbsolutePath());
        }
        // Okio.sink(File) opens the file without append, so any older content is replaced rather
        // than extended.
        BufferedSink sink = Okio.buffer(Okio.sink(jsonFile));
        try {
            // getBytes uses the platform default charset.
            sink.write(info.getBytes());
        } finally {
            sink.close();
        }
    }

    /**
     * 写入节目信息
     *
     * @param context
     * @param programInfo
     * @param videoInfo
     * @param programJson
     * @throws IOException
     */
    public static void writeProgramJson(Context context, ProgramInfo programInfo, VideoInfo videoInfo, String programJson) throws IOException {
        Gson gson = new Gson();
        String info = gson.toJson(programInfo);
        //视频目录
        String folderPath = makeFilePath(context, programInfo, videoInfo);
        //上一级目录（节目目录）
        folderPath = folderPath.substring(0, folderPath.lastIndexOf("/"));
        File jsonFile = new File(folderPath + "/" + programJson);
        //文件不存在重新创建
        if (!jsonFile.getParentFile().exists()) {
            boolean userDir = jsonFile.getParentFile().mkdirs();
            System.out.println("create dirs " + userDir + " " + jsonFile.getAbsolutePath());
        }
        if (!jsonFile.exists()) {
            boolean judge = jsonFile.createNewFile();
            System.out.println("create info json " + judge + " " + jsonFile.getAbsolutePath());
        }
        BufferedSink sink = Okio.buffer(Okio.sink(jsonFile));
        try {
            sink.write(info.getBytes());
        } finally {
            sink.close();
        }
    }

    /**
     * 本地存储的视频文件大小
     *
     * @param context
     * @param programInfo
     * @param videoInfo
     * @param size
     * @param videoJson
     * @throws IOException
     */
    public static void writeVideoSize(Context context, ProgramInfo programInfo, VideoInfo videoInfo, long size, String videoJson) throws IOException {
        //构建文件路径
        String folderPath = makeFilePath(context, programInfo, videoInfo);
        File jsonFile = new File(folderPath + "/" + videoJson);
        //文件不存在重新创建
        if (!jsonFile.getParentFile().exists()) {
            boolean userDir = jsonFile.getParentFile().mkdirs();
            System.out.println("create dirs " + userDir + " " + jsonFile.getAbsolutePath());
        }
        if (!jsonFile.exists()) {
            boolean judge = jsonFile.createNewFile();
            System.out.println("create info json " + judge + " " + jsonFile.getAbsolutePath());
        }
        BufferedSink sink = Okio.buffer(Okio.sink(jsonFile));
        try {
            // Stores the size as bare decimal text (1048576 is written as "1048576"), not as JSON,
            // so readJson cannot parse this file.
            sink.write(String.valueOf(size).getBytes());
        } finally {
            sink.close();
        }
    }

    /**
     * 保存视频信息
     *
     * @param context
     * @param programInfo
     * @param videoInfo
     * @param materialInfo
     * @param videoJson
     * @throws IOException
     */
    public static void writeMaterialJson(Context context, ProgramInfo programInfo, VideoInfo videoInfo,
                                         MaterialInfo materialInfo, String videoJson) throws IOException {
        //构建文件路径
        String folderPath = makeFilePath(context, programInfo, videoInfo);
        File jsonFile = new File(folderPath + "/" + videoJson);
        //文件不存在重新创建
        if (!jsonFile.getParentFile().exists()) {
            boolean userDir = jsonFile.getParentFile().mkdirs();
            System.out.println("create dirs " + userDir + " " + jsonFile.getAbsolutePath());
        }
        if (!jsonFile.exists()) {
            boolean judge = jsonFile.createNewFile();
            System.out.println("create info json " + judge + " " + jsonFile.getAbsolutePath());
        }
        Gson gson = new Gson();
        BufferedSink sink = Okio.buffer(Okio.sink(jsonFile));
        try {
            // Serialisation runs inside try, so the sink is closed even if toJson throws.
            String info = gson.toJson(materialInfo);
            sink.write(info.getBytes());
        } finally {
            sink.close();
        }
    }

    /**
     * 读取json文件转换为JsonObject
     *
     * @param filePath
     * @param fileName
     * @throws Exception
     */
    public static JSONObject readJson(String filePath, String fileName) throws Exception {
        // Empty arguments give an empty object without touching the disk.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName))
            return new JSONObject();
        System.out.println("readJson " + filePath + "/" + fileName);
        File json = new File(filePath + "/" + fileName);
        //文件不存在重新创建
        if (!json.exists()) {
            if (!json.getParentFile().exists()) {
                boolean userDir = json.getParentFile().mkdirs();
                System.out.println("create dirs " + userDir + " " + json.getAbsolutePath());
            }
            boolean judge = json.createNewFile();
            BufferedSink sink = Okio.buffer(Okio.sink(json));
            try {
                sink.write("{}".getBytes());
            } finally {
                sink.close();
            }
            System.out.println("create info json " + judge + " " + json.getAbsolutePath());
            return new JSONObject();
        }
        BufferedSource source = Okio.buffer(Okio.source(json));
        String jsonString;
        try {
            jsonString = source.readUtf8();
        } finally {
            source.close();
        }
        // Throws JSONException when the content is not a JSON object, for example an empty file or
        // a size file.
        return new JSONObject(jsonString);
    }

    /**
     * 小工具 读取json生成java bean
     *
     * @param filePath
     * @param fileName
     * @param classOfT
     * @param <T>
     * @return
     * @throws Exception
     */
    public static <T> T readJson(String filePath, String fileName, Class<T> classOfT) throws Exception {
        // Callers must handle null, returned both for empty arguments and for a file that did not
        // exist yet.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) return null;
        System.out.println("readJson " + filePath + "/" + fileName);
        File json = new File(filePath + "/" + fileName);
        //文件不存在重新创建
        if (!json.exists()) {
            if (!json.getParentFile().exists()) {
                boolean userDir = json.getParentFile().mkdirs();
                System.out.println("create dirs " + userDir + " " + json.getAbsolutePath());
            }
            boolean judge = json.createNewFile();
            BufferedSink sink = Okio.buffer(Okio.sink(json));
            try {
                sink.write("{}".getBytes());
            } finally {
                sink.close();
            }
            System.out.println("create info json " + judge + " " + json.getAbsolutePath());
            // Because the file now holds "{}", the next call returns an instance with every field
            // at its default instead of null.
            return null;
        }
        BufferedSource source = Okio.buffer(Okio.source(json));
        String jsonString;
        try {
            jsonString = source.readUtf8();
        } finally {
            source.close();
        }
        Gson gson = new Gson();
        return gson.fromJson(jsonString, classOfT);
    }

    public static String makeFileName(VideoInfo videoInfo) {
        // The leading slash lets callers append the result straight to a folder path, e.g. id
        // "abc" gives "/abc.mp4".
        return "/" + videoInfo.get_id() + ".mp4";
    }

    public static String makeFilePath(Context context, ProgramInfo programInfo, VideoInfo videoInfo) {
        // Example: program "p1" and video "v1" give <root>/download/video/p1/v1. Both IDs come
        // from get_id and must be non-null.
        return getVideoDownLoadFolderPath(context) +
                "/" + programInfo.get_id() +
                "/" + videoInfo.get_id();
    }

    //旧的视频下载根目录（位于缓存目录下）
    public static String makeOldDownloadRootPath(Context context) {
        String cacheDirPath = getCacheDirPath(context);
        // An empty cache path yields "" rather than "/download/video" at the filesystem root.
        if (TextUtils.isEmpty(cacheDirPath)) return "";
        return cacheDirPath + DOWNLOAD_DIR;
    }

    public static String getCacheDirPath(Context context) {
        // Prefers the external cache directory, falls back to the internal one, and returns ""
        // when neither is available.
        if (context.getExternalCacheDir() != null) {
            return context.getExternalCacheDir().getAbsolutePath();
        } else if (context.getCacheDir() != null) {
            return context.getCacheDir().getAbsolutePath();
        }
        return "";
    }

    //新的视频下载存储路径（与缓存目录位于同一目录下）
    public static String getVideoDownLoadFolderPath(Context context) {
        // Uses the parent of the cache directory, e.g. <base>/cache gives <base>/download/video.
        // This sits beside the cache, unlike makeOldDownloadRootPath, which sits inside it.
        return new File(getCacheDirPath(context)).getParentFile().getAbsolutePath() + DOWNLOAD_DIR;
    }

    /**
     * 判断是一个目录是否为空
     *
     * @param file
     */
    public static boolean isEmptyDir(File file) {
        // A directory counts as empty when it has no entries, or when every entry is itself a
        // directory that counts as empty. A plain file returns false.
        if (file.isDirectory()) {
            if (file.list().length == 0)
                return true;
            // Recurses into every child and stops at the first one that is not an empty directory.
            for (File child : file.listFiles())
                if (!Queen.isEmptyDir(child))
                    return false;
            return true;
        } else
            return false;
    }

    /**
     * 删除文件或目录
     *
     * @param file
     */
    public static void deleteFiles(File file) {
        // The two-space padding only indents the log output and grows by two spaces per level.
        deleteFiles(file, "  ");
    }

    private static void deleteFiles(File file, String padding) {
        System.out.println(padding + "/" + file);
        if (file.isDirectory()) {
            // Children are deleted first because File.delete does not remove a non-empty
            // directory. No delete result is checked, so failures are silent.
            if (file.listFiles().length > 0) {
                File[] files = file.listFiles();
                for (File f : files) {
                    deleteFiles(f, padding.concat("  "));
                }
            }
            file.delete();
        } else {
            file.delete();
        }
    }

}
