/*
 * Works out the CVS version status of files and directories in a working copy, and edits
 * .cvsignore lists. Entry data comes from a shared NetBeans CVS AdminHandler, which is always read
 * under a lock on that handler, and from reading CVS/Entries files directly to get timestamps and
 * entry names. getEntryStatus classifies one file. getRecursiveStatus and hasModifications walk
 * directories through getExistingEntries and combine the child results. Most methods catch
 * exceptions, print them and fall back to null or false.
 */
package app.ui;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.netbeans.lib.cvsclient.admin.AdminHandler;
import org.netbeans.lib.cvsclient.admin.Entry;
import org.netbeans.lib.cvsclient.admin.StandardAdminHandler;

public class CvsStatusUtil
{
    public static final String IGNORE_FILE = ".cvsignore";

    /**
     * A single handler shared by all callers; every use in this class synchronizes on it.
     */
    private static AdminHandler adminHandler = new StandardAdminHandler();

    /**
     * Keeps only the entries whose file the handler reports as existing, so entries for files
     * deleted from disk are left out of the recursive walks.
     */
    protected static ArrayList<Entry> getExistingEntries(File dir) throws IOException
    {
        ArrayList<Entry> list = new ArrayList<Entry>();

        synchronized (adminHandler) {
            Iterator<Entry> it = adminHandler.getEntries(dir);
            while (it.hasNext()) {
                Entry entry = it.next();
                File file = new File(dir.getAbsolutePath(), entry.getName());
                if (adminHandler.exists(file)) {
                    list.add(entry);
                }
            }
        }

        return list;
    }

    public static Entry getEntry(File file) throws IOException
    {
        Entry ret;
        synchronized (adminHandler) {
            ret = adminHandler.getEntry(file);
        }
        return ret;
    }

    /**
     * Returns null only when an exception is thrown before any status is set. In that case the
     * exception is printed and whatever was reached is returned.
     */
    public static VersionStatus getRecursiveStatus(File node, File cvsRoot, boolean checkRecursive)
    {
        VersionStatus status = null;

        boolean conflicted = false;
        boolean modified = false;

        try {
            if (node.isDirectory() && checkRecursive) {
                for (Entry entry : getExistingEntries(node)) {
                    File childFile = new File(node.getAbsolutePath(), entry.getName());

                    VersionStatus childStatus =
                            childFile.isDirectory() ?
                                getRecursiveStatus(childFile, cvsRoot, checkRecursive) :
                                getEntryStatus(childFile, cvsRoot, entry);

                    status = FileTreeUtils.mergeStatus(status, childStatus);

                    // The flags follow the merged status after each child and are never reset. One
                    // conflicted child makes the whole directory CONFLICTED, and a DELETED or
                    // ADDED child is reported on the parent as MODIFIED.
                    if (status == VersionStatus.CONFLICTED) {
                        conflicted = true;
                    } else if (status == VersionStatus.MODIFIED ||
                        status == VersionStatus.DELETED ||
                        status == VersionStatus.ADDED) {
                        modified = true;
                    }
                }

                if (conflicted) {
                    status = VersionStatus.CONFLICTED;
                } else if (modified) {
                    status = VersionStatus.MODIFIED;
                }
            }

            // Reached for plain files, when recursion is off, or when a directory has no existing
            // entries; the node's own entry then decides.
            if (status == null) {
                status = getEntryStatus(node, cvsRoot, getEntry(node));
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        return status;
    }

    /**
     * Answers whether anything under node is MODIFIED, ADDED or UNVERSIONED; CONFLICTED, DELETED
     * and NORMAL do not count. Any exception is printed and reported as false, including the one
     * thrown when listFiles returns null.
     */
    public static boolean hasModifications(File node, File cvsRoot)
    {
        try {
            // loop for recursive check of children files
            if (node.isDirectory()) {
                // The CVS admin directory's own files are never local changes.
                if (FileTreeUtils.isWorkingCopyDir(node)) {
                    return false;
                }
                for (Entry entry : getExistingEntries(node)) {
                    File childFile = new File(node.getAbsolutePath(), entry.getName());
                    if (hasModifications(childFile, cvsRoot)) {
                        return true;
                    }
                }

                // also check unversioned files
                for (File file : node.listFiles()) {
                    // Every file on disk is checked, versioned or not, so a file with no entry
                    // shows up here as UNVERSIONED. Versioned children are visited a second time.
                    if (hasModifications(file, cvsRoot)) {
                        return true;
                    }
                }
            }

            VersionStatus status = getEntryStatus(node, cvsRoot, getEntry(node));
            switch (status) {
                case MODIFIED:
                case ADDED:
                case UNVERSIONED:
                    return true;
            }

            return false;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        return false;
    }

    public static boolean isTimestampModified(File file)
	{
        try {
            if (!file.exists()) {
                return false;
            }

            // Both times are cut to whole seconds, so sub-second differences are ignored. A file
            // at 5999 ms against an entry at 5000 ms gives 5 vs 5, which is not modified; a file
            // at 6000 ms gives 6 > 5, which is modified.
            long ft = file.lastModified() / 1000;  // file secs
            long et = 0;

            try {
                et = getEntryTimestamp(file) / 1000;  // entry secs
            } catch (ParseException ignore) {
                // an unparsable entry timestamp counts as modified
                return true;
            }

            // no timestamp recorded for the entry
            if (et == 0) {
                return false;
            }

            return ft > et;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        return false;
    }

    /**
     * Finds the first line in the parent's CVS/Entries that starts with /name/. The rest of that
     * line is split on slashes into revision and timestamp, and the timestamp is parsed as GMT
     * with a fixed English-locale pattern. Returns 0 when there is no Entries file or no matching
     * line, when the timestamp field is missing, or when it reads dummy timestamp.
     */
    public static long getEntryTimestamp(File file) throws IOException, ParseException
    {
        File entries = new File(file.getParent(), "/CVS/Entries");
        if (entries.exists()) {
            String tmp = "/" + file.getName() + "/";
            BufferedReader br = new BufferedReader(new FileReader(entries));
            try {
                String line;
                while ((line = br.readLine()) != null) {
                    if (line.startsWith(tmp)) {
                        String parts[] = line.substring(tmp.length()).split("/");
                        if (parts.length > 1 && parts[1] != null && !parts[1].equals("dummy timestamp")) {
                            SimpleDateFormat fmt = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.US);
                            fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                            return fmt.parse(parts[1].trim()).getTime();
                        }
                        break;
                    }
                }
            } finally {
				GuiUtils.closeQuietly(br);
            }
        }

        return 0;
    }

    /**
     * The checks run in a fixed order and the first hit wins: conflict, newer timestamp, removal,
     * addition, then missing files in a directory. A file scheduled for removal is normally
     * absent, and isTimestampModified returns false for absent files, so such a file still reaches
     * DELETED.
     */
    private static VersionStatus getEntryStatus(File file, File cvsRoot, Entry entry)
    {
        if (entry == null) {
            // With no entry, only the CVS root itself counts as NORMAL; anything else is
            // unversioned.
            return (file.equals(cvsRoot) ? VersionStatus.NORMAL : VersionStatus.UNVERSIONED);
        }

        if (CvsUtils.isMergeConflicted(file.getParent() + "/CVS/Entries", file.getName())) {
            return VersionStatus.CONFLICTED;
        } else if (isTimestampModified(file)) {
            return VersionStatus.MODIFIED;
        } else if (entry.isUserFileToBeRemoved()) {
            return VersionStatus.DELETED;
        } else if (entry.isNewUserFile()) {
            return VersionStatus.ADDED;
        } else if (file.isDirectory() && hasMissingFiles(file)) {
            return VersionStatus.MODIFIED;
        } else {
            return VersionStatus.NORMAL;
        }
    }

    /**
     * Returns true at the first Entries line whose name is not in the directory listing. For
     * example, an entry /a.sql/... with only b.sql on disk gives true. The directory must be
     * listable, because a null from list() throws outside the try. Read errors are printed and
     * give false.
     */
    public static boolean hasMissingFiles(File file)
    {
        BufferedReader br = null;
        String sDirFiles[] = file.list();
        ArrayList<String> afilenames = new ArrayList<String>();
        {
            for (int i = 0; i < sDirFiles.length; i++) {
                afilenames.add(sDirFiles[i]);
            }
        }

        try {
            File entries = new File(file, "/CVS/Entries");
            if (entries.exists()) {
                br = new BufferedReader(new FileReader(entries));

                String line;
                while ((line = br.readLine()) != null) {
                    String tmp = null;
                    // D/ lines name subdirectories and / lines name files; all other lines are
                    // skipped.
                    if (line.startsWith("D/")) {
                        tmp = line.substring(2);
                    } else if (line.startsWith("/")) {
                        tmp = line.substring(1);
                    } else {
                        continue;
                    }
                    String parts[] = tmp.split("/");
                    if (parts.length > 0) {
                        if (afilenames.contains(parts[0]) == false) {
                            return true;
                        }
                    }
                }
            }

            return false;
        } catch (IOException ex) {
            System.out.println(ex);
            return false;
        } finally {
			GuiUtils.closeQuietly(br);
        }
    }

    /**
     * Returns a File under the directory for each Entries name that has no file on disk. The
     * result is empty when there is no Entries file; a read error is printed and ends the scan
     * with what was found so far.
     */
    public static File[] getUnlistedFiles(File file)
    {
        BufferedReader br = null;

        HashMap<String, String> hashFiles = new HashMap<String, String>();
        {
            final String arFiles[] = file.list();
            for (String f : arFiles) {
                hashFiles.put(f, f);
            }
        }

        List<File> alistfiles = new ArrayList<File>();

        try {
            File entries = new File(file, "/CVS/Entries");
            if (entries.exists()) {
                br = new BufferedReader(new FileReader(entries));

                String line;
                while ((line = br.readLine()) != null) {
                    String tmp = null;
                    if (line.startsWith("D/")) {
                        tmp = line.substring(2);
                    } else if (line.startsWith("/")) {
                        tmp = line.substring(1);
                    } else {
                        continue;
                    }

                    String parts[] = tmp.split("/");
                    if (parts.length > 0) {
                        String fname = parts[0];
                        if (!hashFiles.containsKey(fname)) {
                            File oldFile = new File(file, fname);
                            alistfiles.add(oldFile);
                        }
                    }
                }
            }
        } catch (IOException ex) {
            System.out.println(ex);
        } finally {
            GuiUtils.closeQuietly(br);
        }

        return alistfiles.toArray(new File[alistfiles.size()]);
    }

    /**
     * Compares the file's bare name with each trimmed line of the sibling .cvsignore as a File
     * path. Only exact names match, so a line such as *.log is not expanded here. Any error is
     * swallowed and gives false.
     */
    public static boolean isIgnored(File file)
    {
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                File ignoreFile = new File(parent, IGNORE_FILE);
                if (ignoreFile.exists()) {
                    File relative = new File(file.getName());

                    ArrayList<String> ignores = GuiUtils.readLines(ignoreFile, "ISO-8859-1");
                    for (String name : ignores) {
                        name = name.trim();
                        if (new File(name).equals(relative)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ignore) {}

        return false;
    }

    /**
     * The existing lines are read before the output stream is opened, because opening it truncates
     * the file. All lines are then written back with \r\n endings and the name is appended, even
     * if it is already listed. Errors are printed and shown to the user over parent.
     */
    public static void addToCvsIgnore(final Window parent, final File file)
    {
        try {
            ArrayList<String> ignores = null;

            File ignoreFile = new File(file.getParent(), IGNORE_FILE);
            if (ignoreFile.exists()) {
                ignores = GuiUtils.readLines(ignoreFile, "ISO-8859-1");
            }

            BufferedWriter bw = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(ignoreFile), "ISO-8859-1"));
            try {
                if (ignores != null) {
                    for (String name : ignores) {
                        bw.write(name);
                        bw.write("\r\n");
                    }
                }

                bw.write(file.getName());
                bw.write("\r\n");
            } finally {
				GuiUtils.closeQuietly(bw);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            GuiUtils.showErrorMessage(parent, ex.getLocalizedMessage());
        }
    }
}
