package util;

import com.blankj.utilcode.util.PathUtils;

/**
 * The app's private root folder, shared with FileUtil.generateFilePath.
 */
public class PathUtil {

    public static String getRootPath() {
        return PathUtils.getFilesPathExternalFirst();
    }
}
