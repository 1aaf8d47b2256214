// Stand-in for the maker's file utility library: names new files under the app's private root.
package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

public class FileUtil {

    /** A new, not yet existing file path in folder dir (made if missing) under the private root. */
    public static String generateFilePath(String dir, String ext) {
        File folder = new File(PathUtils.getFilesPathExternalFirst() + dir);
        folder.mkdirs();
        long stamp = System.currentTimeMillis();
        File file;
        while ((file = new File(folder, stamp + ext)).exists()) {
            stamp++;
        }
        return file.getAbsolutePath();
    }
}
