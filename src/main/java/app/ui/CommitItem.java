/*
 * Models one entry of the commit screen's file lists as a node in a folder tree. Each item adds
 * itself to its parent's child set when it is built, so a parent must exist before its children.
 * Selecting an item also selects every ancestor, and deselecting one clears every descendant, so a
 * selected item never sits under an unselected parent.
 */
package app.ui;

import java.io.File;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * Entry for the file lists in the commit screen.
 * 
 */
public class CommitItem  {
    public final File file;
    
    public final VersionStatus status;
    
    /**
     * The parent within a folder structure.
     */
    public final CommitItem parent;
    
    private boolean selected;
    
    /**
     * Filled only by the constructors of child items. The class defines no equals, so the set
     * compares items by identity.
     */
    private Set<CommitItem> children;
    
    public final boolean isSystem;
    
    /**
     * The parent link is final and is set before the item registers itself, so the tree cannot
     * contain a cycle and the recursion in setSelected always ends.
     */
    public CommitItem(File file, VersionStatus status, boolean selected, CommitItem parent) {
        this.file = file;
        this.status = status;
        this.selected = selected;
        this.children = new HashSet<CommitItem>();
        
        this.parent = parent;
        if (parent != null) {
            parent.children.add(this);
        }
        // Worked out once from the file at construction time and never recomputed.
        this.isSystem = PlatformUtils.isIgnoredFile(file);
    }
    
    
    public String getName() {
        return file.getAbsolutePath();
    }
    
    public File getFile() {
        return file;
    }
    
    public VersionStatus getStatus() {
        return status;
    }
    
    /**
     * Maps the four handled statuses to localized labels with English fallbacks. Any other
     * VersionStatus falls through to "?".
     */
    public String getStatusString() {
        switch (status) {
        case UNVERSIONED:
            return Messages.get("VCommitItem.unversioned", "Unversioned");
        case ADDED:
            return Messages.get("VCommitItem.added", "Added");
        case DELETED:
            return Messages.get("VCommitItem.deleted", "Deleted");
        case MODIFIED:
            return Messages.get("VCommitItem.modified", "Modified");
        }
        return "?";
    }
    
    public boolean isSelected() {
        return selected;
    }
    
    /**
     * Recursive in both directions. For a chain root > child > leaf, selecting leaf sets leaf,
     * child and root in that order. Deselecting root clears root, then child, then leaf, visiting
     * the child set in whatever order the HashSet yields.
     */
    public void setSelected(boolean value) {
        if (value) {
            selected = true;
            
            // set parents to "selected"
            if (parent != null) {
                parent.setSelected(true);
            }
            
        } else {
            selected = false;
            
            // remove selection for children
            for(CommitItem child : children) {
                child.setSelected(false);
            }
        }
    }
    

    /**
     * Returns a new FileComparator on each call.
     */
    public static Comparator<CommitItem> statusComparator() {
        return new FileComparator();
    }

}
