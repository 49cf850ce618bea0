package com.quavivia.ucarmall.framework.network.file;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * 通过文件获得mimeType
 */
public class MimeUtils {

    /**
     * 通过文件获得mimeType
     */
    public static String getMimeType(File file) {
        // Null for a null, missing or directory file, or for a name with no dot or ending in a
        // dot; each of those gets the wildcard.
        String suffix = getFileExtension(file);
        if (suffix == null) {
            return "file/*";
        }

        String type = getMimeTypeByExtension(suffix);
        if (TextUtils.isEmpty(type)) {
            type = "file/*";
        }
        return type;
    }

    /**
     * 根据扩展名获得mimeType
     */
    public static String getMimeTypeByExtension(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    private static String getFileExtension(File f) {
        String ext = null;
        if (f != null && f.exists() && !f.isDirectory()) {
            String s = f.getName();
            if (!s.equals("") && !s.endsWith(".")) {
                int i = s.lastIndexOf(".");
                if (i != -1) {
                    // Only the text after the last dot is kept, lowercased with a fixed locale:
                    // "Photo.Backup.JPG" gives "jpg" and ".nomedia" gives "nomedia".
                    ext = s.substring(i + 1).toLowerCase(Locale.US);
                }
            }
        }
        return ext;
    }
}
