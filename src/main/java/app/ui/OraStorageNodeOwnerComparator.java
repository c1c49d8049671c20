/*
 * Comparator for storage tree rows, keyed on the name of each row's TablespaceInfo owner with case
 * ignored.
 */
package app.ui;

import java.util.Comparator;

class OraStorageNodeOwnerComparator implements Comparator
{
    final OracleStoragePanel owner;

    OraStorageNodeOwnerComparator(OracleStoragePanel owner)
    {
        this.owner = owner;
    }

    /**
     * Orders rows by owner name, ignoring case. A row with no owner counts as an empty name and
     * sorts before named owners. Equal owners compare as 0.
     */
    public int compare(Object row1, Object row2)
    {
        // Both arguments must be OraStorageNodeRow, or the casts throw.
        OraStorageNodeRow osn1 = (OraStorageNodeRow) row1;
        OraStorageNodeRow osn2 = (OraStorageNodeRow) row2;
        // Since only tablespace rows carry an owner, the root and data file rows all compare as ""
        // and group together. Example: owners "users" and "SYSTEM" compare as "USERS" against
        // "SYSTEM", which is positive, so "SYSTEM" sorts first.
        String owner1 = osn1.getOwner() != null ? osn1.getOwner().name
                : "";
        String owner2 = osn2.getOwner() != null ? osn2.getOwner().name
                : "";

        return owner1.compareToIgnoreCase(owner2);
    }
}
