/*
 * Filters files by semicolon-separated wildcard include and exclude lists, and can also reject a
 * fixed set of version-control and system file names as well as hidden files. The include list is
 * checked first, then the optional fixed-name and hidden checks, then the exclude list.
 */
package app.ui;

import java.io.File;
import java.io.FileFilter;

import org.apache.commons.io.filefilter.WildcardFileFilter;

public class WildcardPathFilter implements FileFilter {
   private FileFilter includeFilter;
   private FileFilter excludeFilter;
   private FileFilter vcsFilter;

   public WildcardPathFilter(String includes, String excludes, boolean skipVcsFiles) {
      this.includeFilter = createFilter(includes);
      this.excludeFilter = createFilter(excludes);
      if (skipVcsFiles) {
         String[] patterns = new String[]{"CVS", ".svn", "Thumbs.db", ".DS_Store"};
         this.vcsFilter = new WildcardFileFilter(patterns);
      }

   }

   /**
    * Entries are trimmed, e.g. "*.sql; *.txt" gives *.sql and *.txt; a blank list yields null,
    * which accept treats as no filter.
    */
   protected static FileFilter createFilter(String patternList) {
      if (!GuiUtils.isBlank(patternList)) {
         String[] patterns = patternList.split(";");

         for(int i = 0; i < patterns.length; ++i) {
            patterns[i] = patterns[i].trim();
         }

         return new WildcardFileFilter(patterns);
      } else {
         return null;
      }
   }

   @Override
   public boolean accept(File file) {
      // Directories bypass the include list, so folders are never dropped for failing to match it.
      if (!file.isDirectory() && this.includeFilter != null && !this.includeFilter.accept(file)) {
         return false;
      } else if (this.vcsFilter != null) {
         if (this.vcsFilter.accept(file)) {
            return false;
         }

         // Hidden files are rejected only when skipVcsFiles was set at construction.
         if (file.isHidden()) {
            return false;
         }
      }

      // The exclude list applies last and to directories as well as files.
      return this.excludeFilter != null && this.excludeFilter.accept(file) ? false : true;
   }
}
