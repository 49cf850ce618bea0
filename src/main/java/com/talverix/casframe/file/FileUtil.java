/*
 * Gathers file helpers for an Android app: choosing cache directories, saving bitmaps and streams,
 * measuring and deleting folders, formatting byte counts, and finding a file's type from its
 * leading bytes. Static methods take full paths, while instance methods resolve names against the
 * external storage root captured in the constructor. Type detection runs readFileHeaderHex, then
 * toHexString, then getFileType, and isImage checks the detected type against FileType.IMAGE. Many
 * I/O errors are printed and turned into null, false or a skipped step rather than thrown.
 */
package com.talverix.casframe.file;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {
    /**
     * Absolute path of the external storage root, read once at construction and used as the base
     * by the instance methods that build paths.
     */
    private String rootPath;

    public FileUtil() {
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 获取用于存储拍摄图片的临时文件名称
     *
     * @return
     */
    public static File createTempImageFile(Context context) {
        // Only builds the File object; nothing is created on disk. The name carries the time to
        // the second, so two calls within the same second return the same path.
        File cacheDir = getCacheDirectory(context, true);
        String name = "temp" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return new File(cacheDir, name + ".jpg");
    }


    /**
     * Returns application cache directory. Cache directory will be on SD card
     * <i>("/Android/data/[app_package_name]/cache")</i> if external storage is preferred, the card is mounted
     * and write permission is granted. Else - Android defines cache directory on device's file system.
     *
     * @param context Application context
     * @return Cache {@link File directory}.
     */
    public static File getCacheDirectory(Context context,boolean preferExternal) {
        // Falls back in order: first the external app cache, but only when it is asked for,
        // storage is mounted and the write permission is held. Next comes the internal cache dir,
        // and last a /data/data path built from the package name, so the result is never null.
        File appCacheDir = null;
        boolean perm = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (preferExternal && isExternalStorageMounted() && perm) {
            appCacheDir = context.getExternalCacheDir();
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    public static File getActivityCacheDir(AppCompatActivity context, String folder) {
        // folder is appended with no separator, so it must start with one; for example "/images"
        // gives <cache>/images. mkdir makes only the last level, and its result is not checked.
        String cacheDirPath = context.getCacheDir().getAbsolutePath() + folder;
        File file = new File(cacheDirPath);
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    public static String formatSize(double size) {
        // size is taken as bytes and divided by 1024 at each step. Example: 1,572,864 gives
        // megaByte 1.5 and gigaByte about 0.0015, so the first branch returns "1.50M". Below 1 MiB
        // the result is a fraction of M, so 1024 gives "0.00M".
        double megaByte = size / 1024 / 1024;
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            // Going through Double.toString makes BigDecimal round the printed decimal value with
            // HALF_UP to two places, rather than the exact binary value.
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M";
        }

        // Example: 5,368,709,120 bytes gives gigaByte 5.0, so this branch returns "5.00G". At 1024
        // GiB and above the TB branch below is taken.
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "G";
        }
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    private String toHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        // Null or empty input gives null; otherwise the result has two lowercase hex digits per
        // byte.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;//与0xFF进行与运算，是为了让两个操作数的位数上保持一致,这样才能保证数值不变
            String hv = Integer.toHexString(v);
            // Example: byte -1 masks to 255 and gives "ff", while byte 10 gives "a" and is padded
            // to "0a", keeping every byte at two characters.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 保存bitmap到目标文件
     *
     * @param bitmap
     * @param filePathName
     */
    public static void saveAsPng(Bitmap bitmap, String filePathName) {
        // Any existing file is deleted and an empty one created first. A creation failure is only
        // printed, and the write is still attempted.
        File file = new File(filePathName);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // The stream is only flushed when compress succeeds, and always closed; PNG ignores the
            // quality argument.
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
            if (compressed) {
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void saveAsJpeg(String destFilePath, Bitmap bitmap, int quality) throws IOException {
        // A null bitmap writes nothing. The parent folder is the path up to the last separator, so
        // destFilePath must contain one; without it substring(0, -1) throws.
        if (bitmap != null) {
            File file = new File(destFilePath.substring(0, destFilePath
                    .lastIndexOf(File.separator)));
            if (!file.exists()) {
                file.mkdirs();
            }
            OutputStream out = new BufferedOutputStream(new FileOutputStream(destFilePath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            out.close();
        }
    }

    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        // Recursively sums the byte lengths of all files below file, and a path that is not a
        // directory gives 0. An exception while listing is printed, and the sum so far is
        // returned.
        if (file.isDirectory()) {
            try {
                File[] fileList = file.listFiles();
                for (int i = 0; i < fileList.length; i++) {
                    // 如果下面还有文件
                    if (fileList[i].isDirectory()) {
                        size = size + getFolderSize(fileList[i]);
                    } else {
                        size = size + fileList[i].length();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * 是否已挂载外置存储卡
     */
    public static boolean isExternalStorageMounted() {
        // state starts empty so that, if the platform call throws one of the caught errors, the
        // comparison below returns false instead of failing.
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        } catch (IncompatibleClassChangeError e) {
        }
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 递归删除目录及其内容
     *
     * @param filePath
     */
    public static void deleteDirectory(String filePath) throws IOException {
        int i;
        File dirFile = new File(filePath);
        // A missing path or a plain file is ignored.
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
        } else {
            File delFile[] = dirFile.listFiles();
            // An empty folder is deleted at once. Otherwise each child is removed, with subfolders
            // emptied by recursion first, before the folder itself. A null listing counts as zero
            // children, so only the folder delete is tried.
            if (delFile != null && delFile.length == 0) {
                dirFile.delete();
            } else {
                int count = (delFile == null) ? 0 : delFile.length;
                for (i = 0; i < count; i++) {
                    if (delFile[i].isDirectory()) {
                        deleteDirectory(delFile[i].getAbsolutePath());
                    }
                    delFile[i].delete();
                }
                dirFile.delete();
            }
        }
    }

    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.isFile() && file.exists()) {
            file.delete();
            return true;
        }
        return false;
    }

    private String readFileHeaderHex(String filePath) {
        InputStream is = null;
        // Reads up to the first 28 bytes. A shorter file leaves the remaining bytes at zero, so
        // the hex form is always 56 characters.
        byte[] headData = new byte[28];
        try {
            is = new FileInputStream(filePath);
            is.read(headData, 0, 28);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return toHexString(headData);
    }

    /**
     * App请勿将私密数据存放根目录，尽可能的使用目录隔离（原则，同一种文件，尽量放到同一个目录）
     *
     * @param fileName
     * @return
     * @throws IOException
     */
    public File createFileInRoot(String fileName) throws IOException {
        // fileName may hold subfolders, for example "logs/a.txt"; the parent is cut at the last
        // separator and created with mkdirs. createNewFile leaves an existing file as it is, and
        // that file is still returned.
        File file = new File(rootPath + File.separator + fileName);
        File fileParent = new File(file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf(File.separator)));
        if (!fileParent.exists()) {
            fileParent.mkdirs();
        }
        file.createNewFile();
        return file;
    }

    public File createFileInDir(String fileName, String dir) throws IOException {
        return createFileInRoot(dir + File.separator + fileName);
    }

    public File saveStream(String dir, String fileName, InputStream is) {
        OutputStream out = null;
        File file = null;
        try {
            // Copies is into dir/fileName under the root in 4 KiB chunks. On any failure the
            // returned file is null. The input stream is left open for the caller to close.
            file = createFileInDir(fileName, dir);
            out = new FileOutputStream(file);
            int len;
            byte[] buffer = new byte[1024 * 4];
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        } finally {
            try {
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public String getRootPath() {
        return rootPath;
    }

    public boolean isImage(File file) {
        try {
            // The detected type's value is compared, ignoring case, with each FileType.IMAGE
            // entry; an unknown type or a read error gives false.
            FileType fileType = getFileType(file.getPath());
            if (fileType != null) {
                for (String imageHeader : FileType.IMAGE) {
                    if (imageHeader.equalsIgnoreCase(fileType.getValue())) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public File getOrCreateDir(String dirName) {
        File dir = new File(rootPath + File.separator + dirName);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public InputStream openInputStream(String dirName, String fileName) {
        FileInputStream fileInputStream = null;
        try {
            // No separator is put between rootPath and dirName, so dirName must begin with one. A
            // missing file gives null, and the caller owns the returned stream and must close it.
            fileInputStream = new FileInputStream(rootPath + dirName + File.separator + fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return fileInputStream;
    }

    public File resolveFile(String path) {
        return new File(rootPath + File.separator + path);
    }

    public boolean renameFile(String oldName, String newName) {
        // Both names are relative to the root. A missing source gives false without touching the
        // target.
        File oldFile = new File(rootPath + File.separator + oldName);
        boolean rename = false;
        if (oldFile.exists()) {
            File newFile = new File(rootPath + File.separator + newName);
            rename = oldFile.renameTo(newFile);
        }
        return rename;
    }

    public boolean deleteRootFile(String path) {
        File file = new File(rootPath + File.separator + path);
        return file.exists() ? file.delete() : false;
    }

    public FileType getFileType(String filePath) throws IOException {
        String fileHead = readFileHeaderHex(filePath);
        if (fileHead == null || fileHead.length() == 0) {
            return null;
        }
        // The uppercased header is matched by prefix against each FileType value in declaration
        // order; the first constant whose value starts the header wins, and no match gives null.
        fileHead = fileHead.toUpperCase();
        FileType[] fileTypes = FileType.values();
        for (FileType type : fileTypes) {
            if (fileHead.startsWith(type.getValue())) {
                return type;
            }
        }
        return null;
    }

}
