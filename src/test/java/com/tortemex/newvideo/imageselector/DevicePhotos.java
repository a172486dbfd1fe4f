package com.tortemex.newvideo.imageselector;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Test host, the device's part: its media store holding one photo, DCIM/harbour.png (64x48, album
 * "Camera"), in the columns the image selector reads and the path a picked item resolves to, and
 * its content URI opening the photo as the media store does.
 */
public final class DevicePhotos extends ContentProvider {

    private static File photo;

    /** Puts the photo on the device's storage and its row in the media store. */
    public static void install() throws IOException {
        photo = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM), "harbour.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Attached as the system attaches a provider (its context and authority), which a file open checks.
        DevicePhotos store = new DevicePhotos();
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        store.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_data", "width", "height", "_display_name", "mime_type", "bucket_display_name", "_size", "duration"});
        rows.addRow(new Object[]{7L, photo.getPath(), 64, 48, photo.getName(), "image/png", "Camera", photo.length(), 0});
        return rows;
    }

    /** A picked item's content URI opens the photo's file, read-only. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
