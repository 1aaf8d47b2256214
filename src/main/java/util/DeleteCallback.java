package util;

import java.io.File;
import java.io.FileFilter;

/**
 * Chooses the files FileOps.deleteAll removes: every one.
 */
public class DeleteCallback implements FileFilter {

    @Override
    public boolean accept(File file) {
        return true;
    }
}
