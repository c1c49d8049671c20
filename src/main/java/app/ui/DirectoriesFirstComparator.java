/*
 * Orders plain files before directories, then compares names within each group using
 * String.compareTo, which is case-sensitive: "B" sorts before "a".
 */
package app.ui;

import java.io.File;
import java.util.Comparator;

final class DirectoriesFirstComparator implements Comparator<File> {
    @Override
    public int compare(File file1, File file2) {
        if (file1.isDirectory()) {
            if (file2.isDirectory()) {
                return file1.getName().compareTo(file2.getName());
            } else {
                return 1;
            }
        } else if (file2.isDirectory()) {
            return -1;
        }
        return file1.getName().compareTo(file2.getName());
    }
}
