/*
 * Starts gallery or camera activities, turns their results into a file path, and loads that file
 * as a downscaled, EXIF-rotated JPEG compressed to about 100 KB. startImagePicker must run before
 * getSelectedImagePath: it stores the camera output file's path in the static cameraImagePath.
 * getSelectedImagePath returns that path when a result carries no data URI, and replaces it with
 * the resolved path when one is present. getCompressedImageStream and getCompressedImageBytes then
 * decode that path with the same sampling, rotation and quality loop.
 */
package com.quavivia.ucarmall.framework.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.talverix.casframe.file.FileUtil;
import com.talverix.casframe.image.BitmapUtils;
import com.talverix.casframe.logging.AppLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageFileUtils {

    /**
     * The chooser in startImagePicker also starts with REQUEST_CODE_CAPTURE, so
     * getSelectedImagePath accepts both codes and tells the cases apart by whether a data URI came
     * back.
     */
    private static final int REQUEST_CODE_PICK = 200;
    private static final int REQUEST_CODE_CAPTURE = 100;
    /**
     * Shared across calls: set by startImagePicker, updated by getSelectedImagePath, and cleared
     * on a cancelled result.
     */
    private static String cameraImagePath;

    /**
     * Re-encodes at falling quality until the JPEG is at most 100 KB by integer division, so the
     * loop stops at under 101*1024 bytes. The first pass repeats quality 100, then 95, 90 and so
     * on. If 300 KB at 95 drops to 90 KB at 90, the quality-90 bytes are returned. If even quality
     * 0 is too large, quality becomes -5, the loop ends and the quality-0 output is kept.
     */
    private static InputStream compressBitmapToStream(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;//图片压缩比例
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > 100 && quality >= 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 5;
        }
        return new ByteArrayInputStream(baos.toByteArray());
    }

    /**
     * Decodes the file downsampled, rotates it by its EXIF angle, and compresses it. Returns null
     * when the file cannot be decoded or an IOException is thrown.
     */
    public static InputStream getCompressedImageStream(String filePath){
        InputStream inputStream = null;

        try {
            Bitmap bitmap = decodeSampledBitmap(filePath);
            int degree = BitmapUtils.readExifRotation(filePath);
            if (degree != 0) {//照片有被旋转
                bitmap = BitmapUtils.rotateBitmap(degree,bitmap);
            }

            if(bitmap != null){
                inputStream = compressBitmapToStream(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return inputStream;
    }

    /**
     * Turns an activity result into a file path. Codes other than the two above give null. A
     * successful result with a data URI is resolved by URI kind. A successful result without one,
     * which is the camera case when an output file was given, returns the path saved by
     * startImagePicker.
     */
    public static String getSelectedImagePath(Activity activity, int requestCode,
                                                int resultCode, Intent data) {
        String result = null;

        if (requestCode == REQUEST_CODE_CAPTURE || requestCode == REQUEST_CODE_PICK) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    Uri selectedImageUri = data.getData();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if (DocumentsContract.isDocumentUri(activity, selectedImageUri)) {
                            // Document
                            String wholeID = DocumentsContract.getDocumentId(selectedImageUri);
                            if ("com.android.providers.media.documents"
                                    .equals(selectedImageUri.getAuthority())) {
                                // A media document id such as "image:42" becomes the selection
                                // "_id=42"; an id with no colon would throw here.
                                String sel = MediaStore.Images.Media._ID + "=" + wholeID.split(":")[1];
                                cameraImagePath = queryImagePath(activity,
                                        MediaStore.Images.Media
                                                .EXTERNAL_CONTENT_URI,
                                        sel);
                            } else if ("com.android.providers.downloads.documents"
                                    .equals(selectedImageUri.getAuthority())) {
                                // Recent systems give ids that are no number ("raw:/storage/...",
                                // "msf:12"): the document itself is asked for its path then.
                                Uri contentUri = !TextUtils.isDigitsOnly(wholeID) ? selectedImageUri : ContentUris
                                        .withAppendedId(
                                                Uri.parse("content://downloads/public_downloads"),
                                                Long.valueOf(wholeID));
                                // A digits-only id such as 57 is appended to the public downloads
                                // content URI, and the query runs with no selection.
                                cameraImagePath = queryImagePath(activity,
                                        contentUri, null
                                );
                            }
                        } else if ("content"
                                .equalsIgnoreCase(selectedImageUri
                                        .getScheme())) {
                            // Google Photos wraps the original content URI inside its own path
                            if ("com.google.android.apps.photos.contentprovider"
                                    .equals(selectedImageUri.getAuthority())) {
                                String path = selectedImageUri.getPath();
                                Uri contentUri = selectedImageUri;
                                // The wrapped content URI runs from the last "content" in the path
                                // up to the last marker segment, so everything after the marker is
                                // dropped.
                                if (path.contains("/ACTUAL")) {
                                    int indexOf = path.lastIndexOf("content");
                                    int indexOf1 = path.lastIndexOf("/ACTUAL");
                                    contentUri = Uri
                                            .parse(path.substring(indexOf, indexOf1));
                                } else if (path.contains("/ORIGINAL")) {
                                    int indexOf = path.lastIndexOf("content");
                                    int indexOf1 = path.lastIndexOf("/ORIGINAL");
                                    contentUri = Uri
                                            .parse(path.substring(indexOf, indexOf1));
                                }
                                cameraImagePath = queryImagePath(activity, contentUri,
                                        null);

                            } else {
                                cameraImagePath = queryImagePath(activity,
                                        selectedImageUri, null);
                            }
                        } else if ("file"
                                .equalsIgnoreCase(selectedImageUri.getScheme())) {
                            // A file URI already carries the path, so no query is needed.
                            cameraImagePath = selectedImageUri.getPath();
                        }
                    } else {
                        if ("content".equalsIgnoreCase(selectedImageUri.getScheme())) {
                            cameraImagePath = queryImagePath(activity, selectedImageUri,
                                    null);
                        } else if ("file".equalsIgnoreCase(selectedImageUri.getScheme())) {
                            cameraImagePath = selectedImageUri.getPath();
                        }
                    }
                    result = cameraImagePath;

                } else {
                    result = cameraImagePath;
                }
            } else {
                // From Android N on, startImagePicker inserted a MediaStore row for the camera
                // file. A cancelled capture deletes that row by its DATA path so no empty entry
                // remains.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (requestCode == REQUEST_CODE_CAPTURE && cameraImagePath != null) {
                        activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Images.Media.DATA + "=?", new String[] {cameraImagePath});
                    }
                }
                // Cleared so a later result without data cannot return this stale path.
                cameraImagePath = null;
                result = null;
            }
        }

        return result;
    }
    /**
     * Returns the DATA column of the first row the query yields. Returns null when there is no
     * cursor, no row or no such column. Errors are swallowed, and the cursor is closed on both the
     * normal and the exception path.
     */
    private static String queryImagePath(Activity activity, Uri contentUri, String sel) {
        String imgPath = null;
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = activity.getContentResolver().query(contentUri, projection, sel,
                    null, null);
            if (cursor == null) {
                return null;
            }
            if (cursor.moveToFirst()) {
                try {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    imgPath = cursor.getString(columnIndex);
                } catch (Exception e) {
                    AppLog.logException(e);
                }
            }
            cursor.close();
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
        }

        return imgPath;
    }
    /**
     * type 0 starts the gallery, 1 starts the camera, and any other value starts a chooser
     * offering both. Whatever the type, each call creates the temp file, overwrites
     * cameraImagePath and, on Android N and later, inserts a MediaStore row.
     */
    public static void startImagePicker(Activity activity,int type) {
        Intent pickIntent = new Intent();
        pickIntent.setAction(Intent.ACTION_PICK);
        pickIntent.setType("image/*");

        Intent takePictureIntent = new Intent();
        takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

        File cameraFile = FileUtil.createTempImageFile(activity);
        cameraImagePath = cameraFile.getAbsolutePath();
        // From Android N on, passing a file URI to another app throws FileUriExposedException, so
        // a MediaStore content URI is used as the camera output.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, cameraImagePath);
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        } else {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        }

        takePictureIntent.putExtra("orientation", 0);

        Intent chooserIntent = Intent.createChooser(pickIntent, "请选择...");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePictureIntent});
        if(type == 0){
            activity.startActivityForResult(pickIntent, REQUEST_CODE_PICK);
        }else if(type == 1){
            activity.startActivityForResult(takePictureIntent, REQUEST_CODE_CAPTURE);
        }else{
            // Started under the capture code, so a gallery pick through the chooser also comes
            // back as REQUEST_CODE_CAPTURE.
            activity.startActivityForResult(chooserIntent, REQUEST_CODE_CAPTURE);
        }

    }

    /**
     * Same quality loop as compressBitmapToStream, but returns the JPEG bytes directly.
     */
    private static byte[] compressBitmapToBytes(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;//图片压缩比例
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > 100 && quality >= 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 5;
        }
        return baos.toByteArray();
    }
    /**
     * Byte-array twin of getCompressedImageStream. Returns null when decoding fails or an
     * IOException is thrown.
     */
    public static byte[] getCompressedImageBytes(String filePath){
        byte[] bytes = null;

        try {
            Bitmap bitmap = decodeSampledBitmap(filePath);
            int degree = BitmapUtils.readExifRotation(filePath);
            if (degree != 0) {//照片有被旋转
                bitmap = BitmapUtils.rotateBitmap(degree,bitmap);
            }

            if(bitmap != null){
                bytes = compressBitmapToBytes(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * Reads bounds only, then raises inSampleSize until width or height is at most 1000. Both
     * dimensions must exceed 1000 to sample, so a 4000x800 image stays full size. The decoder
     * rounds inSampleSize down to a power of two. For 4000x3000, sizes 0, 1, 2, 3 and 4 are tried,
     * and 4 gives 1000x750. sampleSize ends at 5, and the final decode runs as 4. An undecodable
     * file reports width -1, skips the loop and returns null.
     */
    private static Bitmap decodeSampledBitmap(String filePath) throws IOException {
        int sampleSize = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        while (options.outWidth > 1000 && options.outHeight > 1000) {
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);

            sampleSize++;
        }

        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }

}
