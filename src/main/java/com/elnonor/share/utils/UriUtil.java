/*
 * Turns image Uris into a file path or URL string, mostly by reading the MediaStore DATA column
 * through the ContentResolver. getImagePath runs a single query with a caller-supplied selection.
 * convertUriToPath picks its approach from the Uri scheme and, for content Uris, falls back to a
 * lookup by image id.
 */
package com.elnonor.share.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

public class UriUtil {


    /**
     * Returns the DATA value of the first row matched by uri and where, or null when the query
     * returns no cursor or no rows; the cursor is closed in every case.
     */
    public static String getImagePath(Context mContext, Uri uri,String where) {
        String path = null;
        //通过Uri和selection来获取真实的图片路径
        Cursor cursor = mContext.getContentResolver().query(uri, null, where, null, null);
        if (null != cursor) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }




    /**
     * A null Uri returns null. Empty and file schemes give the Uri path, http and https give the
     * full Uri string, content goes through MediaStore, and any other scheme returns null.
     */
    public static String convertUriToPath(Context mContext, Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (TextUtils.isEmpty(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            data = uri.toString();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            final String[] proj = new String[]{MediaStore.Images.ImageColumns.DATA};
            // Starting from "" rather than null means a content Uri that resolves to nothing
            // returns an empty string, not null.
            data = "";
            Cursor cursor = null;
            try {
                cursor = mContext.getContentResolver().query(uri, proj, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        data = cursor.getString(0);
                    }
                    cursor.close();
                }
            } catch (Exception ignored) {
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            // Fallback, reached when the direct query found no row, returned an empty value or
            // failed.
            if (TextUtils.isEmpty(data)) {
                try {
                    ContentResolver query = mContext.getContentResolver();
                    String filePath;
                    String lastPathSegment = uri.getLastPathSegment();
                    // Ids such as "image:42" give "42", the piece after the first colon; "a:b:c"
                    // gives "b". A segment without a colon is used whole as the _ID.
                    if (!TextUtils.isEmpty(lastPathSegment) && lastPathSegment.contains(":")) {
                        filePath = lastPathSegment.split(":")[1];
                    } else {
                        filePath = lastPathSegment;
                    }

                    final String selection = MediaStore.Images.Media._ID + "= ?";
                    cursor = query.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, selection, new String[]{filePath}, null);
                    if (cursor.moveToFirst()) {
                        data = cursor.getString(0);
                    }
                    cursor.close();
                } catch (Exception ignored) {
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }

        return data;
    }
}
