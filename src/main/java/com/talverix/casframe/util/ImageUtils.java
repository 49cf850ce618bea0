/*
 * Compresses a Bitmap to JPEG at quality 90 and then encodes it as Base64. A null bitmap throws at
 * compress, and transparent pixels lose their alpha because JPEG has no alpha channel.
 */
package com.talverix.casframe.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片编码
 */
public class ImageUtils {

    /**
     * 以JPEG压缩后转成Base64文本（无换行），用作上传的 image 字段
     */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
