package util;

import android.media.MediaScannerConnection;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * File operations on the app's private folders.
 */
public class FileOps {

    public static long getModifiedTime(String path) {
        return new File(path).lastModified();
    }

    // The plain files directly in dir; an empty list if dir does not exist.
    public static ArrayList<File> getFileList(String dir) {
        ArrayList<File> list = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file);
                }
            }
        }
        return list;
    }

    public static boolean delete(String path) {
        return FileUtils.delete(path);
    }

    public static void deleteAll(List<File> files, DeleteCallback callback) {
        for (File file : files) {
            if (callback.accept(file)) {
                FileUtils.delete(file);
            }
        }
    }

    // Renames the file in its own folder; false if newName is taken.
    public static boolean rename(String path, String newName) {
        return FileUtils.rename(path, newName);
    }

    public static File toFile(String path) {
        return new File(path);
    }

    // The folder name under the private root, created if missing.
    public static File getDir(String name) {
        File dir = new File(PathUtil.getRootPath() + name);
        FileUtils.createOrExistsDir(dir);
        return dir;
    }

    // Hands every file of dir to the media scanner.
    public static void scan(File dir, ScanCallback callback) {
        List<File> files = getFileList(dir.getPath());
        if (files.isEmpty()) return;
        String[] paths = new String[files.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = files.get(i).getPath();
        }
        MediaScannerConnection.scanFile(Utils.getApp(), paths, null, callback);
    }
}
