// Stand-in for uCrop (com.yalantis.ucrop.view.GestureCropImageView, not served): shows the image
// of setImageUri scaled to cover its crop frame (setCropRect, or a frame of the target aspect ratio
// centred in the view), lets the user drag it within the frame, and cropAndSaveImage writes the
// part of the image under the frame, scaled down to the maximum result size, to the output URI and
// reports it (offset and size in source pixels of the saved image) to the callback.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike uCrop's class, which also zooms by pinch and double tap and rotates by two-finger
 * gestures, this one only lets the image be dragged; setRotateEnabled is stored and no gesture
 * reads it.
 */
public class GestureCropImageView extends AppCompatImageView {

    interface CropBoundsListener {
        void onCropBounds(RectF cropRect);
    }

    private final RectF cropRect = new RectF();
    private final Matrix imageMatrix = new Matrix();
    private boolean cropRectFixed;
    private boolean rotateEnabled = true;
    private float targetAspectRatio;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private Bitmap bitmap;
    private Uri outputUri;
    private Exception loadError;
    private CropBoundsListener cropBoundsListener;
    private final GestureDetector gestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                imageMatrix.postTranslate(-distanceX, -distanceY);
                keepCropCovered();
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    void setCropBoundsListener(CropBoundsListener listener) {
        cropBoundsListener = listener;
    }

    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        cropRectFixed = false;
        computeCropRect();
    }

    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        cropRectFixed = true;
        if (cropBoundsListener != null) {
            cropBoundsListener.onCropBounds(cropRect);
        }
        setImageToWrapCropBounds();
    }

    /**
     * uCrop decodes the image in the background and this method can throw; here it decodes on the
     * calling thread and keeps any failure so that cropAndSaveImage reports it through
     * onCropFailure.
     */
    public void setImageUri(Uri imageUri, Uri outputUri) {
        this.outputUri = outputUri;
        loadError = null;
        try (InputStream in = openInput(imageUri)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + imageUri);
            }
            setImageBitmap(bitmap);
        } catch (IOException | RuntimeException e) {
            bitmap = null;
            loadError = e;
        }
        setImageToWrapCropBounds();
    }

    private InputStream openInput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return getContext().getContentResolver().openInputStream(uri);
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileOutputStream(uri.getPath());
        }
        return getContext().getContentResolver().openOutputStream(uri);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!cropRectFixed) {
            computeCropRect();
        } else {
            setImageToWrapCropBounds();
        }
    }

    private void computeCropRect() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float ratio = targetAspectRatio > 0 ? targetAspectRatio
                : bitmap != null ? bitmap.getWidth() / (float) bitmap.getHeight() : width / height;
        float frameWidth = width;
        float frameHeight = width / ratio;
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = height * ratio;
        }
        float left = getPaddingLeft() + (width - frameWidth) / 2;
        float top = getPaddingTop() + (height - frameHeight) / 2;
        cropRect.set(left, top, left + frameWidth, top + frameHeight);
        if (cropBoundsListener != null) {
            cropBoundsListener.onCropBounds(cropRect);
        }
        setImageToWrapCropBounds();
    }

    /** Scales and centres the image so that it covers the crop frame. */
    public void setImageToWrapCropBounds() {
        // uCrop animates this move by default; here the new matrix is applied at once.
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        float scale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2,
                cropRect.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(imageMatrix);
    }

    private void keepCropCovered() {
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(image);
        float dx = 0;
        float dy = 0;
        if (image.left > cropRect.left) {
            dx = cropRect.left - image.left;
        } else if (image.right < cropRect.right) {
            dx = cropRect.right - image.right;
        }
        if (image.top > cropRect.top) {
            dy = cropRect.top - image.top;
        } else if (image.bottom < cropRect.bottom) {
            dy = cropRect.bottom - image.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropRect.isEmpty()) {
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * uCrop crops in a background task and answers on the main thread; here cropping, scaling and
     * writing all run on the calling thread, and the callback has been called by the time this
     * method returns.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        try {
            if (loadError != null) {
                throw loadError;
            }
            if (bitmap == null || outputUri == null) {
                throw new IllegalStateException("No image to crop");
            }
            if (cropRect.isEmpty()) {
                computeCropRect();
                if (cropRect.isEmpty()) {
                    throw new IllegalStateException("The crop frame is empty");
                }
            }
            Matrix inverse = new Matrix();
            imageMatrix.invert(inverse);
            RectF source = new RectF(cropRect);
            inverse.mapRect(source);
            int left = Math.max(0, Math.round(source.left));
            int top = Math.max(0, Math.round(source.top));
            int width = Math.min(bitmap.getWidth() - left, Math.round(source.width()));
            int height = Math.min(bitmap.getHeight() - top, Math.round(source.height()));
            if (width <= 0 || height <= 0) {
                throw new IllegalStateException("The crop frame is outside the image");
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
            float scale = 1f;
            if (maxResultImageSizeX > 0 && width > maxResultImageSizeX) {
                scale = Math.min(scale, maxResultImageSizeX / (float) width);
            }
            if (maxResultImageSizeY > 0 && height > maxResultImageSizeY) {
                scale = Math.min(scale, maxResultImageSizeY / (float) height);
            }
            if (scale < 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            }
            try (OutputStream out = openOutput(outputUri)) {
                if (out == null || !cropped.compress(format, quality, out)) {
                    throw new IOException("Cannot write " + outputUri);
                }
            }
            callback.onBitmapCropped(outputUri, left, top, cropped.getWidth(), cropped.getHeight());
        } catch (Exception e) {
            callback.onCropFailure(e);
        }
    }
}
