/*
 * Mutable data holder for one audit entry's authorship, status and timing, with final untyped
 * lists that collect errors and warnings.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

public class AuditRecord {

    public String owner;
    public String status;
    public Timestamp createdAt;
    public String modifiedBy;
    public String comment;
    public Timestamp modifiedAt;
    public final ArrayList errors = new ArrayList();
    public final ArrayList warnings = new ArrayList();
}
