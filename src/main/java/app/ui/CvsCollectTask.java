/*
 * Walks the given files on a background thread and turns each file's CVS status into a CommitItem.
 * Items go into a TreeSet ordered by CommitItem.statusComparator, and the sorted list is handed to
 * the commit dialog through showDiffs. Cancellation is cooperative: cancelOperation sets a flag,
 * and the next checkCancelled, at the start of each collect, throws OperationCancelledException.
 * That exception climbs through the recursion to run, which swallows it, so a cancelled walk never
 * reaches showDiffs.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import org.netbeans.lib.cvsclient.admin.Entry;

public class CvsCollectTask extends CancellableOperationThread
{
    private File [] files;
    private File root;
    private CvsCommitDialog resultSink;
    private boolean cancelled;
    private Set<CommitItem> entries;
    
    public CvsCollectTask( File [] files, File root, CvsCommitDialog resultSink )
    {
        super( "cvs collect" );
        this.files = files;
        this.root = root;
        this.resultSink = resultSink;
        // The comparator decides both the order and which items count as equal, so the set's
        // contents follow statusComparator.
        entries = new TreeSet( CommitItem.statusComparator() );
    }
    
    @Override
    public void run()
    {
        try
        {
            collectFiles( files );
            resultSink.showDiffs( new ArrayList( entries ) );
        }
        catch( OperationCancelledException oce )
        {
        }
    }

    @Override
    public void cancelOperation()
    {
        cancelled = true;
    }
    
    public void checkCancelled()
    {
        if( cancelled )
            throw new OperationCancelledException();
    }
    
    protected void collectFiles( File [] files )
    {
        for( File f : files )
            collectFile( f );
    } 
    
    /**
     * The root itself gets no item. Its deleted entries are recorded, and each child is walked
     * without parent chaining. Any other file is walked with its unversioned ancestors added.
     */
    protected void collectFile( File file )
    {
        if( file.equals( root ))
        {
            collectDeleted( file );             
            File [] dirFiles = root.listFiles();
            for( File f : dirFiles )
                collect( f, false );
        } 
        else
            collect( file, true );
    }

    /**
     * The status checks run in order, so a file scheduled for removal is DELETED even if it is
     * also new or conflicted. A versioned file matching none of the checks adds nothing, but a
     * directory is still descended. Directories named CVS, in any case, are not descended.
     */
    private void collect( File targetFile, boolean addParents )
    {
        try
        {
            checkCancelled();
            Entry e = CvsStatusUtil.getEntry( targetFile );
            if( e == null )
            {
                // An ignored file returns before the directory step, so an ignored directory's
                // contents are skipped entirely.
                if( CvsStatusUtil.isIgnored( targetFile ))
                    return;

                if( addParents )
                    collectUnversioned( entries, targetFile, collectParents( targetFile ), true );
                else
                    collectUnversioned( entries, targetFile, null, false );
            } 
            else if( e.isUserFileToBeRemoved())
                entries.add( new CommitItem( targetFile, VersionStatus.DELETED, true, null ));
            else if( e.isNewUserFile() ) 
                entries.add( new CommitItem( targetFile, VersionStatus.ADDED, true, null ));
            else if( e.hadConflicts())
                entries.add( new CommitItem( targetFile, VersionStatus.CONFLICTED, true, null ));
            else if( CvsStatusUtil.isTimestampModified( targetFile ))
                entries.add( new CommitItem( targetFile, VersionStatus.MODIFIED, true, null ));

            if( targetFile.isDirectory() && ( ! targetFile.getName().equalsIgnoreCase( "CVS" )))
            {
                File [] files = targetFile.listFiles();
                for( File file : files )
                    collect( file, false );

                collectDeleted( targetFile );
            }
        }
        catch( OperationCancelledException oce )
        {
            throw oce;
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }
    }    

    /**
     * Adds a DELETED item for each file that CvsStatusUtil.getUnlistedFiles reports for this
     * directory.
     */
    protected void collectDeleted( File targetFile )
    {
        File [] files = CvsStatusUtil.getUnlistedFiles( targetFile );
        if( files.length != 0 )
        {
            for( File file : files )
                entries.add( new CommitItem( file, VersionStatus.DELETED, true, null ));
        }
    }
    
    /**
     * Builds the chain of unversioned ancestors, stopping at root or at the first parent that has
     * a CVS entry. For example, with root/a versioned and root/a/b not, collecting root/a/b/f.txt
     * adds an item for b whose parent is null. Any exception ends the chain with null.
     */
    private CommitItem collectParents( File targetFile )
    {
        try
        {
            if( root.equals( targetFile ))
                return null;
            
            File parent = targetFile.getParentFile();
            Entry parentEntry = CvsStatusUtil.getEntry( parent );
            if( parentEntry != null )
                return null;

            // The recursive call runs before this item is built, so outer ancestors are created
            // and added first.
            CommitItem result = new CommitItem( parent, VersionStatus.UNVERSIONED, true, collectParents( parent ));
            entries.add( result );
            return result;
        }
        catch( Exception ex )
        {
        }
        
        return null;
    }
        
    /**
     * Only the top item carries suggestRecursive. Children are always false and point to the item
     * just created, which mirrors the directory tree.
     */
    public static void collectUnversioned( Set<CommitItem> entries, File f, CommitItem parent, boolean suggestRecursive )
    {
        if( f.getName().equalsIgnoreCase( "CVS" ))
            return;
        
        CommitItem ci = new CommitItem( f, VersionStatus.UNVERSIONED, suggestRecursive, parent );
        entries.add( ci );
        if( f.isDirectory() )
        {
            for( File file : f.listFiles() )
                collectUnversioned( entries, file, ci, false );
        }                    
    }   
}
