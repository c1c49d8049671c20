package app.ui;

import org.netbeans.lib.cvsclient.event.CVSListener;
import org.netbeans.lib.cvsclient.event.FileUpdatedEvent;

/** 
 * Alerts that the local copy of a file has been updated.
 */
public class RevisionUpdatedEvent extends FileUpdatedEvent {
    
    /** Revision this event relates to */
    protected String revision;
    
    /** Flag that indicates if the file is binary */
    protected boolean binary;
    
    /** Constructor
     * @param source source of the event
     * @param filePath file path that this event relates to
     * @param revision revision this event relates to
     */
    public RevisionUpdatedEvent(Object source, String filePath, String revision) {
        // This constructor marks the revision as not binary.
        this(source, filePath, revision, false);
    }
    
    /** Constructor
     * @param source source of the event
     * @param filePath file path that this event relates to
     * @param revision revision this event relates to
     * @param binary true if the revision is binary
     */
    public RevisionUpdatedEvent(Object source, String filePath, String revision, boolean binary) {
        // The revision and binary flag are stored as given, with no null check.
        super(source, filePath);
        this.revision = revision;
        this.binary = binary;
    }
    
    /** Getter for revision this event relates to
     * @return revision this event relates to
     */
    public String getRevision() {
        return revision;
    }
    
    /** Getter for the binary flag
     * @return true if the revision is binary; false otherwise
     */
    public boolean isBinary() {
        return binary;
    }
    
    /** Send this event to a given listener. This function takes care of differentiating
     * various listener types.
     * @param listener listener to send this event to
     */
    protected void fireEvent(CVSListener listener) {
        // Only CvsEventHandler listeners receive this event. Other CVSListener types are skipped
        // silently, so a plain listener never sees revision updates.
        if (listener instanceof CvsEventHandler) {
            ((CvsEventHandler)listener).reportUpdate(this);
        }
    } 
    
}
