/*
 * Builds tablespace DDL as plain strings for DB2 LUW, Oracle and Postgres connections, choosing
 * the dialect from the profile's type checks: DB2 first, then Oracle, then Postgres. Every public
 * method fills a fresh buffer and returns an empty string when no branch applies to the profile.
 * Callers pass ld as the separator placed before each extra clause, and oq and cq as the quotes
 * wrapped around names. The tablespace name comes from a different TablespaceInfo field per
 * dialect: name for DB2, tableSpaceType for Oracle and rawSetting for Postgres.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class TablespaceSqlBuilder{

/**
 * DB2 LUW only, and each non-null string argument adds one clause. With prefetch 32, a newline as
 * ld, double quotes as oq and cq and the name TS1, the result is ALTER TABLESPACE "TS1" followed
 * by a line PREFETCHSIZE 32.
 */
public static String alterTablespaceOptions(ConnectionProfile dbVersion, 
        TablespaceInfo info, String ld, String oq, String cq, 
        String fsize, String prefetch, String neofetch, String sz, 
        Boolean autocreate, Boolean edit){

    StringBuilder buf = new StringBuilder();
    if (dbVersion.isDb2Luw()) { //DB2
        buf.append("ALTER TABLESPACE " +TablespaceSqlBuilder.wrapName(oq, cq, info.name));
                
            // Clauses appear in this fixed code order, not in argument order.
            if (prefetch != null)
                buf.append(ld+ "PREFETCHSIZE " +prefetch);
                
            if (neofetch != null)
                buf.append(ld+ "OVERHEAD " +neofetch);
                
            if (sz != null)
                buf.append(ld+ "TRANSFERRATE " +sz);
                
            if (fsize != null)
                buf.append(ld+ "BUFFERPOOL " +fsize);

            // The else below pairs with the inner test, so OFF is written only when autocreate is
            // false and the extent code is A. info.extent must be non-null whenever autocreate is
            // given.
            if ( (autocreate != null) && info.extent.equals("A") )
                if (autocreate.booleanValue())
                    buf.append(ld+ "DROPPED TABLE RECOVERY ON");
                else
                    buf.append(ld+ "DROPPED TABLE RECOVERY OFF");
            
            // SWITCH ONLINE is added only for a true edit; null and false add nothing.
            if ( (edit != null) && edit.booleanValue())
                    buf.append(ld+ "SWITCH ONLINE");
    }
    return buf.toString();
}

public static String alterTablespaceRename(ConnectionProfile dbVersion, 
        TablespaceInfo newOwner, TablespaceInfo info, 
        String ld, String oq, String cq, boolean edit){

    StringBuilder buf = new StringBuilder();
    // DB2 gets only the ALTER TABLESPACE header, with nothing after it.
    if (dbVersion.isDb2Luw()) { //DB2
        buf.append("ALTER TABLESPACE " +TablespaceSqlBuilder.wrapName(oq, cq, info.name));
    } 
    else if (dbVersion.isOracle()) {
        buf.append("ALTER TABLESPACE " +TablespaceSqlBuilder.wrapName(oq, cq, info.tableSpaceType));
        // These lines are bracketed option templates for the user to edit, not SQL that runs as
        // written.
        buf.append(ld+ "[ NOLOGGING | LOGGING ]");
        buf.append(ld+ "ONLINE [ READ ONLY ]");
        buf.append(ld+ "OFFLINE [ NORMAL | TEMPORARY | IMMEDIATE | FOR RECOVER ]");
    }
    else if (dbVersion.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) { 
        // newOwner only picks the branch: null yields a rename with a placeholder name, while any
        // other value writes an owner taken from info.pathPrefix, not from newOwner.
        if (newOwner == null) {
            buf.append("ALTER TABLESPACE ");
            buf.append(oq);
            buf.append(info.rawSetting);
            buf.append(cq);
            buf.append(" RENAME TO <NEW_TABLESPACE_NAME>");
        }
        else {
            buf.append("ALTER TABLESPACE ");
            buf.append(oq);
            buf.append(info.rawSetting);
            buf.append(cq);
            buf.append(" OWNER TO ");
            buf.append(oq);
            buf.append(info.pathPrefix);
            buf.append(cq);
        }
    }
    return buf.toString();
}

public static String createTablespace(ConnectionProfile dbVersion, 
        TablespaceInfo info, String ld, String oq, String cq, boolean edit){

    StringBuilder buf = new StringBuilder();
    
    // DB2: the one-letter extent code picks the kind (A regular, L large, T system temporary, U
    // user temporary), and any other code leaves plain CREATE TABLESPACE.
    if (dbVersion.isDb2Luw()) { //DB2
        buf.append("CREATE ");
        
        if (info.extent.equals("A"))
            buf.append("REGULAR ");
        else if (info.extent.equals("L"))
            buf.append("LARGE ");
        else if (info.extent.equals("T"))
            buf.append("SYSTEM TEMPORARY ");
        else if (info.extent.equals("U"))
            buf.append("USER TEMPORARY ");

        buf.append("TABLESPACE " +TablespaceSqlBuilder.wrapName(oq, cq, info.name));
        
        // pctIncrease is written as the page size in K; for example, 8 gives PAGESIZE 8K.
        if (info.pctIncrease != null && info.pctIncrease.length() > 0)
            buf.append(ld+ "PAGESIZE " +info.pctIncrease+ "K");

        // info.status must be non-null. S lists each child's display value as a quoted container,
        // while D also writes each child's catalog and a size.
        if (info.status.equals("S")) {
            buf.append(ld+ "MANAGED BY SYSTEM");
            ColumnInfo2 col;
            // The first child opens USING( and each later one follows a comma and ld, so two
            // containers give USING( 'a', ld, 'b' ).
            for (int i = 0; i < info.children.size(); i++) {
                col = (ColumnInfo2)info.children.get(i);
                if (i == 0) buf.append(ld+ "USING( ");
                else buf.append("," +ld);
                buf.append("'" +col.getDisplayValue(dbVersion)+ "'");
            }
            buf.append(" )");
        } 
        else if (info.status.equals("D")) {
            buf.append(ld+ "MANAGED BY DATABASE");
            ColumnInfo2 col;
            BigInteger bi;
            for (int i = 0; i < info.children.size(); i++) {
                col = (ColumnInfo2)info.children.get(i);
                bi = null;
                // col.table holds a byte count as text, converted to kilobytes by integer
                // division; unparseable text gives 0. For example, 2097152 becomes 2048K.
                try {
                    bi = new BigInteger(col.table);
                } catch (Exception e) {}

                if (bi != null) {
                    try {
                        bi = bi.divide(new BigInteger("1024"));
                    } catch (Exception e) {
                    }
                } else {
                    bi = new BigInteger("0");
                }

                if (i == 0) buf.append(ld+ "USING( ");
                else buf.append("," +ld);
                buf.append(col.catalog);
                buf.append(" '" +col.getDisplayValue(dbVersion)+ "' " +bi.toString()+ "K");
            }
            buf.append(" )");
        }

        // Optional clauses follow in fixed order and are skipped when null or empty. autoExtend,
        // maxSize, maxExtents, blockSize and initialSize feed EXTENTSIZE, PREFETCHSIZE,
        // BUFFERPOOL, OVERHEAD and TRANSFERRATE respectively.
        if (info.autoExtend != null && info.autoExtend.length() > 0) {
            buf.append(ld+ "EXTENTSIZE " +info.autoExtend);
        }

        if (info.maxSize != null && info.maxSize.length() > 0) {
            buf.append(ld+ "PREFETCHSIZE " +info.maxSize);
        }

        if (info.maxExtents != null && info.maxExtents.length() > 0) {
            buf.append(ld+ "BUFFERPOOL " +info.maxExtents);
        }

        if (info.blockSize != null && info.blockSize.length() > 0) {
            buf.append(ld+ "OVERHEAD " +info.blockSize);
        }

        if (info.initialSize != null && info.initialSize.length() > 0) {
            buf.append(ld+ "TRANSFERRATE " +info.initialSize);
        }

        // A quota of null or N means OFF; any other value means ON.
        if (info.extent.equals("A")) { //only valid for A
            if (info.quota == null || info.quota.equals("N"))
                buf.append(ld+ "DROPPED TABLE RECOVERY OFF");
            else 
                buf.append(ld+ "DROPPED TABLE RECOVERY ON");
        }
    } 
    else if (dbVersion.isOracle()) {
        buf.append("CREATE ");
        // Oracle: fileCount holds the tablespace kind. PERMANENT is left implicit, and any other
        // kind, such as TEMPORARY or UNDO, is written before TABLESPACE.
        if (!info.fileCount.equals("PERMANENT")) {
            buf.append(info.fileCount);
            buf.append(" ");
        }
        buf.append("TABLESPACE " +wrapName(oq, cq, info.tableSpaceType));

        // freeSpace is written as a clause of its own only for kinds other than TEMPORARY and
        // UNDO.
        if (!info.fileCount.equals("TEMPORARY") && !info.fileCount.equals("UNDO"))
            buf.append(ld+ info.freeSpace);

        ColumnInfo2 col;
        // The first file opens with TEMPFILE for the TEMPORARY kind and DATAFILE otherwise; later
        // files follow a comma and ld.
        for (int i = 0; i < info.children.size(); i++) {
            col = (ColumnInfo2)info.children.get(i);
            if (i == 0) {
                if (info.fileCount.equals("TEMPORARY")) {
                    buf.append(ld+ "TEMPFILE ");
                } else {
                    buf.append(ld+ "DATAFILE ");
                }
            } else buf.append("," +ld);

            // minValue is a byte count converted to kilobytes by integer division, defaulting to 0
            // when null or unconvertible; 10485760 gives SIZE 10240K.
            long sz = 0;
            if (col.minValue != null) {
                try {
                    sz = col.minValue.toBigInteger().divide(new BigInteger("1024")).longValue();
                } catch (Exception e) {}
            }
            buf.append("'" +col.getDisplayValue(dbVersion)+ "' SIZE " +sz+ "K");

            // A true nullable flag on the file entry adds REUSE.
            if (col.nullable) buf.append(" REUSE");

            // targetName YES turns autoextend on, taking the increment from length in kilobytes
            // and the limit from scale; any other value, including null, writes AUTOEXTEND OFF.
            if (col.targetName != null && col.targetName.equals("YES")) {
                buf.append(" AUTOEXTEND ON NEXT ");

                BigInteger bi = col.length.toBigInteger();
                if (bi != null) {
                    try {
                        bi = bi.divide(new BigInteger("1024"));
                    } catch (Exception e) {
                    }
                    buf.append(bi.toString());
                }
                buf.append("K MAXSIZE ");

                // A scale of -1 writes UNLIMITED; any other value is divided by 1024 and followed
                // by K.
                if (col.scale.longValue() == -1) {
                    buf.append("UNLIMITED");
                } else {
                    buf.append(col.scale.divide(new BigDecimal("1024"), 2).toString());
                    buf.append("K");
                }
            } else {
                buf.append(" AUTOEXTEND OFF");
            }
        }

        // Extent, segment and block size clauses apply only to kinds other than TEMPORARY and
        // UNDO.
        if (!info.fileCount.equals("TEMPORARY") && !info.fileCount.equals("UNDO")) {
            buf.append(ld+ "EXTENT MANAGEMENT " +info.mode);
            if (info.retention.equals("UNIFORM")) {
                buf.append(ld+ "UNIFORM");
                // UNIFORM SIZE is added only when readOnly parses as an integer; 1048576 gives
                // SIZE 1024K.
                if (info.readOnly != null && info.readOnly.length() > 0) {
                    Object value = null;
                    BigInteger bi = null;
                    try {
                        bi = new BigInteger(info.readOnly);
                    } catch (Exception e) {}
                    if (bi != null) {
                        bi = bi.divide(new BigInteger("1024"));
                        buf.append(" SIZE " +bi.toString()+ "K");
                    }
                }
            }

            // description is written verbatim as its own clause.
            buf.append(ld+ info.description);
             
            // SEGMENT SPACE MANAGEMENT, with its value from backupPath, is added only when the
            // Oracle version check passes.
            if (dbVersion.isOracleVersion(4, ConnectionProfile.VERSION_9_0_F))
                buf.append(ld+ "SEGMENT SPACE MANAGEMENT " +info.backupPath);

            if (info.logging != null && info.logging.length() > 0) {
                buf.append(ld+ "BLOCKSIZE " +info.logging+ "K");
            }
        }
    } 
    else if (dbVersion.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
        // Postgres: OWNER and LOCATION are each added only when their field is non-empty. The
        // owner comes from pathPrefix and the location from ownerRole, and only the owner is
        // wrapped in oq and cq.
        buf.append("CREATE TABLESPACE ");
        buf.append(oq);
        buf.append(info.rawSetting);
        buf.append(cq);
        if (info.pathPrefix != null && info.pathPrefix.length() > 0) {
            buf.append(" OWNER ");
            buf.append(oq);
            buf.append(info.pathPrefix);
            buf.append(cq);
        }
        if (info.ownerRole != null && info.ownerRole.length() > 0) {
            buf.append(" LOCATION '");
            buf.append(info.ownerRole);
            buf.append("'");
        }
    }
    else if (dbVersion.isInformix()) {
    }
    return buf.toString();
}

public static String dropTablespace(ConnectionProfile dbVersion, 
        TablespaceInfo info, String ld, String oq, String cq, boolean cascade, boolean noprompt){

    StringBuilder buf = new StringBuilder();
    if (dbVersion.isDb2Luw()) { //DB2
        buf.append("DROP TABLESPACE " +TablespaceSqlBuilder.wrapName(oq, cq, info.name));
    }
    else if (dbVersion.isOracle()) {
		// Oracle also gets a second line listing optional clauses after //, for the user to edit.
		buf.append("DROP TABLESPACE " +TablespaceSqlBuilder.wrapName(oq, cq, info.tableSpaceType));
		buf.append(ld+ "// INCLUDING CONTENTS [AND DATAFILES] [CASCADE CONSTRAINTS] ");
	}
    else if (dbVersion.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) { 
        buf.append("DROP TABLESPACE ");
        buf.append(oq);
        buf.append(info.rawSetting);
        buf.append(cq);
    }
    return buf.toString();
}

public static String alterTablespaceLogging(ConnectionProfile dbVersion, 
        TablespaceInfo info, boolean logging, String ld, String oq, String cq, boolean edit){

    StringBuilder buf = new StringBuilder();
    // Only Oracle kinds other than TEMPORARY and UNDO get a statement; everything else returns an
    // empty string.
    if (dbVersion.isOracle()) {
        if (!info.fileCount.equals("TEMPORARY") 
                && !info.fileCount.equals("UNDO")) 
        {
            buf.append("ALTER TABLESPACE " +wrapName(oq, cq, info.tableSpaceType));
            if (logging)
                buf.append(" LOGGING ");
            else
                buf.append(" NOLOGGING ");
        }
    } 
    return buf.toString();
}

public static String alterTablespaceOnline(ConnectionProfile dbVersion, 
        TablespaceInfo info, boolean online, String retMode,
        String ld, String oq, String cq, boolean edit){

    StringBuilder buf = new StringBuilder();
    if (dbVersion.isOracle()) {
        buf.append("ALTER TABLESPACE " +wrapName(oq, cq, info.tableSpaceType));

        // Going offline appends retMode after OFFLINE exactly as given.
        if (online)
            buf.append(" ONLINE ");
        else
            buf.append(" OFFLINE " +retMode);

    } 
    return buf.toString();
}

public static String alterTablespaceReadWrite(ConnectionProfile dbVersion, 
        TablespaceInfo info, boolean readOnly, String modify, String oq, String cq, boolean edit){

    StringBuilder buf = new StringBuilder();
    if (dbVersion.isOracle()) {
        buf.append("ALTER TABLESPACE " +wrapName(oq, cq, info.tableSpaceType));

        if (readOnly)
            buf.append(" READ ONLY ");
        else
            buf.append(" READ WRITE ");

    } 
    return buf.toString();
}

/**
 * For example, double quotes as oq and cq around TS1 give "TS1"; the name is inserted as it is.
 */
private static String wrapName(String oq, String cq, String name) {
    StringBuilder buf = new StringBuilder();
    buf.append(oq);
    buf.append(name);
    buf.append(cq);
    return buf.toString();
}


}
