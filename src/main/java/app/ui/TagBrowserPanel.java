/*
 * Abstract panel that lists CVS tags in a single-selection table without a header. The rows are
 * HEAD, then a "Branches" heading followed by branch tags, then a "Versions" heading followed by
 * version tags. The table starts with the tags cached in the connection's properties. loadTags
 * fetches and sorts the live list, passes it to a ModelRefreshTask and returns the rows, and it
 * falls back to the cache on any failure. setActive(false) disables the table and shows a
 * placeholder row, and setTags installs a list and re-enables it. Static helpers save the tag
 * cache and gather files under a root.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public abstract class TagBrowserPanel extends JPanel
{
    /**
     * The same key is also written out literally in loadCachedTags and saveTags.
     */
    public static final String TAGS_PROPERTY_KEY = "cvs.tags";
    public static final ImageIcon BRANCH_ICON = IconLoader.loadElegantIcon("vc/branch.png");
    public static final ImageIcon VERSION_ICON = IconLoader.loadElegantIcon("vc/version.png");
    protected CvsManager repository;
    protected String module;
    protected String path;
    ListTableModel5<ListEntry> tagModel;
    JTable table;
    private JScrollPane scrollPane;
    protected boolean active;

    public abstract void addTag(ListEntry entry);

    public TagBrowserPanel(CvsManager repository, String module, String path)
    {
        super(new BorderLayout());
        this.repository = repository;
        // A null module falls back to the repository context's module, and a null path becomes
        // ".".
        this.module = (module == null) ? this.repository.getContext().getModule() : module;
        this.path = (path == null) ? "." : path;

        // The first rows come from the cache, so the table has content before any live retrieval.
        tagModel = new ListTableModel5<ListEntry>(loadCachedTags(repository.getContext()));
        table = new JTable(tagModel);
        table.setShowGrid(false);
        // No header is shown; the heading rows inside the list act as section titles.
        table.setTableHeader(null);

        TreeNodeCellRenderer renderer = new TreeNodeCellRenderer();
        table.setDefaultRenderer(Object.class, renderer);

        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(new TagBrowserPanelTableSelectionListener(this));

        scrollPane = new JScrollPane(table,
                                     JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                     JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        add(scrollPane, BorderLayout.CENTER);

        setActive(true);
    }

    protected void setActive(boolean enabled)
    {
        active = enabled;

        // White while active, and the panel's own background while inactive.
        Color color = active ? Color.white : getBackground();
        scrollPane.setBackground(color);
        scrollPane.getViewport().setBackground(color);
        table.setBackground(color);

        table.setEnabled(enabled);

        if (!enabled)
        {
            // While inactive, the rows are replaced by one placeholder entry; real rows come back
            // through setTags.
            ArrayList<ListEntry> entries = new ArrayList<ListEntry>();
            entries.add(new ListEntry(Messages.get("CvsTagBrowserPanel.retrieving",
                                                   "Retrieving tags...  this may take a while."),
                                      false, null, 0, false));
            tagModel.setList(entries);
        }
    }

    public ArrayList<ListEntry> loadTags(ConnectionConfig config)
    {
        try
        {
            VersionStore allVersions = repository.getRlogAndStatus(module, path);
            // The store is sorted before the rows are built, so the tags appear in sorted order.
            allVersions.sort();

            ArrayList<ListEntry> list = buildTagList(allVersions);
            GuiUtils.execute(new ModelRefreshTask(this, config, allVersions));
            return list;
        }
        catch (Exception e)
        {
            // On any failure, the stack trace is printed, an error dialog is shown, and the cached
            // list is returned instead.
            e.printStackTrace();
            GuiUtils.showErrorMessage(this, Messages.get("CvsTagBrowserPanel.Msg-FailedRetrieve",
                                                          "Failed to retrieve the list of tags.  Perhaps there is a mistake in CVSROOT, module, username or password."));
        }
        return loadCachedTags(config);
    }

    public static ArrayList<ListEntry> buildTagList(VersionStore versions)
    {
        ArrayList<ListEntry> result = new ArrayList<ListEntry>();
        // The row order is fixed: with bindings {b1} and versions {v1, v2}, the rows are HEAD,
        // Branches, b1, Versions, v1, v2, which makes six rows.
        result.add(new ListEntry("HEAD", false, BRANCH_ICON, 0, true));

        result.add(new ListEntry(Messages.get("CvsTagBrowserPanel.branches", "Branches"),
                                 true, null, 0, false));

        for (String tag : versions.getBindings())
        {
            result.add(new ListEntry(tag, false, BRANCH_ICON, 16, true));
        }
        result.add(new ListEntry(Messages.get("CvsTagBrowserPanel.versions", "Versions"),
                                 true, null, 0, false));

        for (String tag : versions.getVersions())
        {
            result.add(new ListEntry(tag, false, VERSION_ICON, 16, true));
        }
        return result;
    }

    private ArrayList<ListEntry> loadCachedTags(ConnectionConfig config)
    {
        VersionStore allVersions = new VersionStore();
        try
        {
            // Any failure here, including a missing property, is swallowed, so the result always
            // keeps at least HEAD and the two heading rows.
            String key = config.getProperties().getProperty("cvs.tags");
            allVersions.load(key);
        }
        catch (Exception e)
        {
        }
        return buildTagList(allVersions);
    }

    public static void saveTags(ConnectionConfig config, VersionStore versions)
    {
        Properties properties = new Properties();
        // The properties hold only the tags entry, stored as the VersionStore string form that
        // loadCachedTags reads back.
        properties.setProperty("cvs.tags", versions.asString());
        config.save(properties);
    }

    public static File[] listFiles(File root)
    {
        ArrayList<File> list = new ArrayList<File>();
        list.add(root);
        // The limit is checked only when a directory is entered, so the result can exceed 256: a
        // list of exactly 256 still passes and then receives all files of that directory.
        collectFiles(list, root, 256);
        return list.toArray(new File[list.size()]);
    }

    protected static void collectFiles(ArrayList<File> files, File directory, int limit)
    {
        if (files.size() > limit)
        {
            return;
        }
        if (directory.isDirectory())
        {
            // File.listFiles returns null on an I/O error, and that case is skipped.
            File[] children = directory.listFiles();
            if (children != null)
            {
                // A directory's files are added before its subdirectories are visited, so each
                // directory's files come before those of its children.
                for (File child : children)
                {
                    if (child.isFile())
                    {
                        files.add(child);
                    }
                }
                for (File child : children)
                {
                    if (child.isDirectory())
                    {
                        collectFiles(files, child, limit);
                    }
                }
            }
        }
        else
        {
            files.add(directory);
        }
    }

    public void setTags(ArrayList<ListEntry> tags)
    {
        tagModel.setList(tags);
        setActive(true);
    }
}
