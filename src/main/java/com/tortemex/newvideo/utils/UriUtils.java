/*
 * Turns a Uri into a local file path. File URIs give their path directly, and content URIs are
 * looked up through the ContentResolver. A null Uri, a missing scheme or any other scheme gives
 * null.
 */
package com.tortemex.newvideo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

public class UriUtils {

    public static String getFilePathFromUri(Uri uri,Context context) {
        if (uri == null || uri.getScheme() == null) {
            return null;
        }
        switch (uri.getScheme()) {
            case "content":
                return getFilePathFromContentUri(uri, context);
            case "file":
                return uri.getPath();
            default:
                break;
        }
        return null;
    }

    private static String getFilePathFromContentUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }

        // The path stays the empty string when the query returns a null cursor or reading the
        // column throws. So for a content URI the caller gets "" rather than null.
        String filePath = "";
        // 若URI以content://开头，需要改为以file://开头
        String[] filePathColumn = {
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME
        };
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            // Only the first row is read. On an empty result or a missing column, getString
            // throws, the exception is caught, and filePath stays empty.
            cursor.moveToFirst();
            try {
                filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                cursor.getString(cursor.getColumnIndex(filePathColumn[1]));
            } catch (Exception e) {
                // 无真实路径时保持空字符串
            }
            cursor.close();
            if (TextUtils.isEmpty(filePath)) {
            }
        }
        return filePath;
    }
}
