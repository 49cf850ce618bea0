/*
 * Rounds bitmap corners with Glide's helper, using a pixel radius fixed at construction. equals,
 * hashCode and the disk-cache key all include that radius, so Glide keeps results for different
 * radii apart.
 */
package com.quavivia.ucarmall.publishcarsource.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of the image. The radius is given in dp; 0 leaves
 * the image square.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.quavivia.ucarmall.publishcarsource.widget.RoundedCornersTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;

    public RoundedCornersTransformation(Context context, int radiusDp) {
        // dp to pixels, rounded to nearest: 8dp at density 2.0 gives 16.
        this.radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A zero or negative radius returns the input bitmap unchanged.
        if (radius <= 0) {
            return toTransform;
        }
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the radius as 4 big-endian bytes, so a 16-pixel and an 8-pixel transformation
        // get different keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
