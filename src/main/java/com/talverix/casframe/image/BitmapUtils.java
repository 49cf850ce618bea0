/*
 * Reads a photo's EXIF rotation and turns a Bitmap by that many degrees, so a caller can upright a
 * picture by calling readExifRotation and then rotateBitmap.
 */
package com.talverix.casframe.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 照片旋转
 */
public class BitmapUtils {

    /**
     * 照片EXIF中记录的旋转角度：0、90、180或270
     */
    public static int readExifRotation(String path) throws IOException {
        // Throws IOException when the file cannot be read. A missing orientation tag falls back to
        // ORIENTATION_NORMAL and so gives 0.
        ExifInterface exif = new ExifInterface(path);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            // Flipped and transposed orientations also land here and give 0.
            default:
                return 0;
        }
    }

    /**
     * 按角度旋转，返回新的Bitmap
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering is on. When degree is 0 the matrix is the identity, and createBitmap may then
        // return the source object itself, so check before recycling the input.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
