/*
 * Stores downloaded videos and their metadata on app-specific external storage, laid out as a
 * download root holding one directory per program id with one subdirectory per video id. The write
 * methods serialize program, video or material info with Gson, or write a byte count as text,
 * creating missing directories and files first and replacing whatever the file held. The two
 * readJson overloads read such a file back as a JSONObject or as a Gson-mapped object, and create
 * a "{}" file when it is absent. Path builders give two layouts, one beside and one inside the
 * external cache directory, and isEmptyDir and deleteFiles walk directory trees recursively.
 */
package com.tortemex.newvideo.downloader;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tortemex.newvideo.bean.MaterialInfo;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.bean.VideoInfo;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.json.JSONObject;

public class Queen {
    /**
     * File names for the stored metadata; the read and write methods here take the name as a
     * parameter and never refer to these constants themselves.
     */
    public static final String VIDEO_SIZE = "video.size";
    public static final String MATERIAL_INFO_JSON = "WeWillRockYou.json";
    public static final String VIDEO_INFO_JSON = "KillerQueen.json";
    public static final String PROGRAM_INFO_JSON = "RadioGaGa.json";


    /**
     * Starts with a slash because it is appended directly to an absolute storage path.
     */
    public static final String DOWNLOAD_DIR = "/download/video";

    /**
     * 写一集的详情进去
     */
    public static void writeVideoJson(Context context, ProgramInfo programInfo, VideoInfo videoInfo, String jsonName) throws IOException {
        // Only videoInfo is serialized; programInfo serves solely to pick the directory.
        String jsonString = new Gson().toJson(videoInfo);

        String videoPath = makeFilePath(context, programInfo, videoInfo);
        // The file lands in the video directory, e.g. /x/download/video/p1/v1/name when the
        // external cache dir is /x/cache, the program id p1 and the video id v1.
        File infoJson = new File(videoPath + "/" + jsonName);
        if (!infoJson.getParentFile().exists()) {
            boolean isSuccess = infoJson.getParentFile().mkdirs();
            System.out.println("create dirs " + isSuccess + " " + infoJson.getAbsolutePath());
        }
        if (!infoJson.exists()) {
            boolean isSuccess = infoJson.createNewFile();
            System.out.println("create info json " + isSuccess + " " + infoJson.getAbsolutePath());
        }
        // 写入到json
        BufferedSink infoSink = Okio.buffer(Okio.sink(infoJson));
        // Okio.sink opens the file without append, so this replaces any earlier content; closing
        // in finally flushes the buffer and releases the file even when the write throws.
        try {
            infoSink.write(jsonString.getBytes());
        } finally {
            infoSink.close();
        }

    }

    public static void writeProgramJson(Context context, ProgramInfo programInfo, VideoInfo videoInfo, String jsonName) throws IOException {
        String jsonString = new Gson().toJson(programInfo);

        String videoPath = makeFilePath(context, programInfo, videoInfo);
        // Dropping the last path segment moves up from the video directory to the program
        // directory, e.g. /x/download/video/p1/v1 becomes /x/download/video/p1, so calls for
        // different videos of the same program write the same file.
        videoPath = videoPath.substring(0, videoPath.lastIndexOf("/"));
        File infoJson = new File(videoPath + "/" + jsonName);
        if (!infoJson.getParentFile().exists()) {
            boolean isSuccess = infoJson.getParentFile().mkdirs();
            System.out.println("create dirs " + isSuccess + " " + infoJson.getAbsolutePath());
        }
        if (!infoJson.exists()) {
            boolean isSuccess = infoJson.createNewFile();
            System.out.println("create info json " + isSuccess + " " + infoJson.getAbsolutePath());
        }
        // 写入到json
        BufferedSink infoSink = Okio.buffer(Okio.sink(infoJson));
        try {
            infoSink.write(jsonString.getBytes());
        } finally {
            infoSink.close();
        }

    }

    public static void writeVideoSize(Context context, ProgramInfo programInfo, VideoInfo videoInfo, long size, String jsonName) throws IOException {
        String videoPath = makeFilePath(context, programInfo, videoInfo);
        File sizeTxt = new File(videoPath + "/" + jsonName);
        if (!sizeTxt.getParentFile().exists()) {
            boolean isSuccess = sizeTxt.getParentFile().mkdirs();
            System.out.println("create dirs " + isSuccess + " " + sizeTxt.getAbsolutePath());
        }
        if (!sizeTxt.exists()) {
            boolean isSuccess = sizeTxt.createNewFile();
            System.out.println("create info json " + isSuccess + " " + sizeTxt.getAbsolutePath());
        }
        BufferedSink infoSink = Okio.buffer(Okio.sink(sizeTxt));
        try {
            // The size is written as decimal text, e.g. 1048576 becomes the seven characters
            // 1048576, not as binary.
            infoSink.write((size + "").getBytes());
        } finally {
            infoSink.close();
        }

    }

    public static void writeMaterialJson(Context context, ProgramInfo programInfo, VideoInfo videoInfo, MaterialInfo materialInfo, String jsonName) throws IOException {
        // Material details go next to the video's own file in the video directory.
        String jsonString = new Gson().toJson(materialInfo);

        String videoPath = makeFilePath(context, programInfo, videoInfo);
        File infoJson = new File(videoPath + "/" + jsonName);
        if (!infoJson.getParentFile().exists()) {
            boolean isSuccess = infoJson.getParentFile().mkdirs();
            System.out.println("create dirs " + isSuccess + " " + infoJson.getAbsolutePath());
        }
        if (!infoJson.exists()) {
            boolean isSuccess = infoJson.createNewFile();
            System.out.println("create info json " + isSuccess + " " + infoJson.getAbsolutePath());
        }
        // 写入到json
        BufferedSink infoSink = Okio.buffer(Okio.sink(infoJson));
        try {
            infoSink.write(jsonString.getBytes());
        } finally {
            infoSink.close();
        }

    }

    public static JSONObject readJson(String filePath, String jsonName) throws Exception {
        // An empty path or name skips all file access and yields an empty object.
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(jsonName)) {
            System.out.println("readJson " + filePath + "/" + jsonName);
            File infoJson = new File(filePath + "/" + jsonName);
            // A missing file is created holding "{}" so later reads parse to an empty object too,
            // and an empty object is returned now without reading it back.
            if (!infoJson.exists()) {
                if (!infoJson.getParentFile().exists()) {
                    boolean dir = infoJson.getParentFile().mkdirs();
                    System.out.println("create dirs " + dir + " " + infoJson.getAbsolutePath());
                }
                boolean isSuccess = infoJson.createNewFile();
                BufferedSink infoSink = Okio.buffer(Okio.sink(infoJson));
                try {
                    infoSink.write("{}".getBytes());
                } finally {
                    infoSink.close();
                }
                System.out.println("create info json " + isSuccess + " " + infoJson.getAbsolutePath());
                return new JSONObject();
            }
            BufferedSource infoSource = Okio.buffer(Okio.source(infoJson));
            String infoJsonString;
            try {
                infoJsonString = infoSource.readUtf8();
            } finally {
                infoSource.close();
            }
            // Content that isn't a JSON object makes this constructor throw, and that exception
            // leaves through the declared throws Exception.
            return new JSONObject(infoJsonString);
        }
        return new JSONObject();
    }

    /**
     * Same flow as the JSONObject overload, but a missing file or an empty argument yields null
     * rather than an empty object, while an existing "{}" file maps to an instance of cls with no
     * fields set from the file.
     */
    public static <T> T readJson(String filePath, String jsonName, Class<T> cls) throws Exception {
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(jsonName)) {
            System.out.println("readJson " + filePath + "/" + jsonName);
            File infoJson = new File(filePath + "/" + jsonName);
            if (!infoJson.exists()) {
                if (!infoJson.getParentFile().exists()) {
                    boolean isSuccess = infoJson.getParentFile().mkdirs();
                    System.out.println("create dirs " + isSuccess + " " + infoJson.getAbsolutePath());
                }
                boolean isSuccess = infoJson.createNewFile();
                BufferedSink infoSink = Okio.buffer(Okio.sink(infoJson));
                try {
                    infoSink.write("{}".getBytes());
                } finally {
                    infoSink.close();
                }
                System.out.println("create info json " + isSuccess + " " + infoJson.getAbsolutePath());
                return null;
            }
            BufferedSource infoSource = Okio.buffer(Okio.source(infoJson));
            String infoJsonString;
            try {
                infoJsonString = infoSource.readUtf8();
            } finally {
                infoSource.close();
            }
            return new Gson().fromJson(infoJsonString, cls);
        }
        return null;
    }

    public static String makeFileName(VideoInfo videoInfo) {
        // Carries its own leading slash so it can be appended straight to a directory path; video
        // id v1 gives /v1.mp4.
        return "/" + videoInfo.get_id() + ".mp4";
    }

    public static String makeFilePath(Context context, ProgramInfo programInfo, VideoInfo videoInfo) {
        // The root sits in the parent of the external cache directory, beside the cache rather
        // than inside it; getExternalCacheDir must return non-null here.
        String downLoadRoot = context.getExternalCacheDir().getParentFile().getAbsolutePath() + DOWNLOAD_DIR;
        return downLoadRoot + "/" + programInfo.get_id() + "/" + videoInfo.get_id();
    }

    /**
     * Same root as makeFilePath without the program and video segments.
     */
    public static String makeRootPath(Context context) {
        return context.getExternalCacheDir().getParentFile().getAbsolutePath() + DOWNLOAD_DIR;

    }

    public static String makeOldDownloadFilePath(Context context, ProgramInfo programInfo, VideoInfo videoInfo) {
        // Differs from makeFilePath only by rooting the tree inside the external cache directory
        // rather than beside it, e.g. /x/cache/download/video/p1/v1 against
        // /x/download/video/p1/v1.
        String downLoadRoot = context.getExternalCacheDir().getAbsolutePath() + DOWNLOAD_DIR;
        return downLoadRoot + "/" + programInfo.get_id() + "/" + videoInfo.get_id();
    }

    public static String makeOldDownloadRootPath(Context context) {
        return context.getExternalCacheDir().getAbsolutePath() + DOWNLOAD_DIR;

    }



    /**
     * A directory counts as empty when it has no entries, or when every entry from listFiles is
     * itself empty by this rule. A plain file gives false.
     */
    public static boolean isEmptyDir(File file) {
        if (file.isDirectory()) {
            if (file.list().length == 0) {
                return true;
            } else {
                // A directory holding only an empty subdirectory counts as empty; one with any
                // plain file anywhere below does not, because the recursion returns false at that
                // file.
                for (File child : file.listFiles()) {
                    if (!isEmptyDir(child)) {
                        return false;
                    }
                }
                return true;
            }
        } else {
            return false;
        }
    }

    public static void deleteFiles(File f) {
        // The two-space argument is the starting indent for the printed trace of each path
        // visited.
        deleteFiles(f, "  ");

    }

    private static void deleteFiles(File f, String space) {
        System.out.println(space + "/" + f);
        // Children are removed first because File.delete does not remove a directory that still
        // has entries; each level adds two spaces to the printed indent.
        if (f.isDirectory()) {
            if (f.listFiles().length > 0) {
                for (File file : f.listFiles()) {
                    deleteFiles(file, space + "  ");
                }
            }
            f.delete();
        } else {
            f.delete();
        }
    }
}
