/*
 * Maps each supported database profile to its own ordered list of column properties, so that a row
 * index in a property list can be turned into a label and a property kind. Every profile has a
 * block of int index constants and a label array whose positions line up with those constants, so
 * a row index has meaning only together with its profile. getPropertyCount and getPropertyLabel
 * pick the array through a fixed chain of ConnectionProfile tests. The get*Index methods return
 * the row of a property kind for a profile, or -1 when it has none, and the is* methods test
 * whether a given row index is that kind. isPropertyEnabled combines those tests with
 * PrivilegeFlags to decide which rows are enabled; all state is static and set once when the class
 * initializes.
 */
package app.ui;

public final class ColumnProperties
{
    //  Property indices for SQL Server columns.
    public static final int sqlServerCollation = 0; public static final int sqlServerDefaultValue = 1; public static final int sqlServerPrecision = 2;
    public static final int sqlServerScale = 3; public static final int sqlServerIdentity = 4; public static final int sqlServerIdentitySeed = 5;
    public static final int sqlServerIdentityIncrement = 6; public static final int sqlServerNotForReplication = 7; public static final int sqlServerRowGuidCol = 8;
    /**
     * With sqlServerRuleName at 9 the SQL Server block has ten positions, 0 to 9, matching the ten
     * entries of mainPropertyLabels; renumbering one here without reordering that array makes
     * getPropertyLabel return the wrong text for the row.
     */
    public static final int sqlServerRuleName = 9;

    //  Property indices for Sybase ASE columns.
    public static final int sybaseAseDefaultValue = 0; public static final int sybaseAsePrecision = 1; public static final int sybaseAseScale = 2;
    /**
     * Sybase ASE uses positions 0 to 3, the same order as basicPropertyLabels.
     */
    public static final int sybaseAseIdentity = 3;

    //  Property indices for DB2 LUW columns.
    public static final int db2LuwDefaultValue = 0; public static final int db2LuwPrecision = 1; public static final int db2LuwScale = 2;
    /**
     * DB2 LUW puts seed, increment and cache value at 4 to 6 before its storage flags; positions 0
     * to 11 match seedPropertyLabels entry for entry.
     */
    public static final int db2LuwIdentity = 3; public static final int db2LuwIdentitySeed = 4; public static final int db2LuwIdentityIncrement = 5;
    public static final int db2LuwIdentityCacheValue = 6; public static final int db2LuwCompressSysDefault = 7; public static final int db2LuwLogged = 8;
    public static final int db2LuwCompact = 9; public static final int db2LuwForBitData = 10; public static final int db2LuwComments = 11;

    //  Property indices for DB2 iSeries columns.
    public static final int db2iSeriesDefaultValue = 0; public static final int db2iSeriesPrecision = 1; public static final int db2iSeriesScale = 2;
    /**
     * DB2 iSeries shares positions 0 to 6 with DB2 LUW but uses 7 to 10 for min, max, cycle and
     * order, matching rangePropertyLabels; index 7 is identity min value here but compress system
     * default on DB2 LUW.
     */
    public static final int db2iSeriesIdentity = 3; public static final int db2iSeriesIdentitySeed = 4; public static final int db2iSeriesIdentityIncrement = 5;
    public static final int db2iSeriesIdentityCacheValue = 6; public static final int db2iSeriesIdentityMinValue = 7; public static final int db2iSeriesIdentityMaxValue = 8;
    public static final int db2iSeriesIdentityCycle = 9; public static final int db2iSeriesIdentityOrder = 10;

    //  Property indices for Oracle columns.
    public static final int oracleDefaultValue = 0; public static final int oraclePrecision = 1; public static final int oracleScale = 2;
    /**
     * Oracle has no identity row, so comments follows scale at 3, the last entry of
     * commentPropertyLabels.
     */
    public static final int oracleComments = 3;

    //  Property indices for Postgres columns.
    public static final int postgresDefaultValue = 0; public static final int postgresPrecision = 1; public static final int postgresScale = 2;

    //  Property indices for nCluster columns (no default value).
    public static final int nClusterDefaultValue = -1; public static final int nClusterPrecision = 0; public static final int nClusterScale = 1;

    //  Property indices for MySQL columns.
    public static final int mySqlCollation = 0; public static final int mySqlCharset = 1; public static final int mySqlDefaultValue = 2;
    /**
     * MySQL starts with collation and charset, which pushes default value to 2 and identity to 5,
     * whereas SQL Server has default value at 1 and most other profiles at 0.
     */
    public static final int mySqlPrecision = 3; public static final int mySqlScale = 4; public static final int mySqlIdentity = 5;
    public static final int mySqlEnumeration = 6; public static final int mySqlUnsigned = 7; public static final int mySqlZeroFill = 8;
    public static final int mySqlComments = 9;

    //  Property indices for Sybase Anywhere columns.
    public static final int sybaseAnywhereDefaultValue = 0; public static final int sybaseAnywherePrecision = 1; public static final int sybaseAnywhereScale = 2;
    /**
     * Sybase Anywhere and Sybase IQ use identical positions 0 to 5, and their two label arrays
     * hold the same labels in the same order.
     */
    public static final int sybaseAnywhereIdentity = 3; public static final int sybaseAnywhereUnsigned = 4; public static final int sybaseAnywhereComments = 5;

    //  Property indices for Sybase IQ columns.
    public static final int sybaseIqDefaultValue = 0; public static final int sybaseIqPrecision = 1; public static final int sybaseIqScale = 2;
    /**
     * isPrecision tests Sybase IQ before Sybase Anywhere while the other chains test Anywhere
     * first; the order only matters for a profile that answers true to both tests.
     */
    public static final int sybaseIqIdentity = 3; public static final int sybaseIqUnsigned = 4; public static final int sybaseIqComments = 5;

    //  Property indices for Informix columns.
    public static final int informixDefaultValue = 0; public static final int informixBeginDate = 1; public static final int informixEndDate = 2;

    //  Property indices for Derby columns.
    public static final int derbyDefaultValue = 0; public static final int derbyPrecision = 1; public static final int derbyScale = 2;
    /**
     * For bit data sits at 6 on Derby but at 10 on DB2 LUW, which is why getForBitDataIndex and
     * isForBitData branch on the profile before picking a value.
     */
    public static final int derbyIdentity = 3; public static final int derbyIdentitySeed = 4; public static final int derbyIdentityIncrement = 5;
    public static final int derbyForBitData = 6;

    //  Property indices for Teradata columns.
    public static final int teradataDefaultValue = 0; public static final int teradataPrecision = 1; public static final int teradataScale = 2;
    /**
     * Teradata places begin and end date after precision and scale at 3 and 4, while Informix,
     * which has no precision or scale, uses 1 and 2; datePrecisionLabels and datePropertyLabels
     * follow those positions.
     */
    public static final int teradataBeginDate = 3; public static final int teradataEndDate = 4;

    /**
     * Each label is a static final String set once from Messages.get with a key and a second text
     * during class initialization; the fields never call Messages.get again afterwards.
     */
    public static final String collationLabel = Messages.get("UtilTableColumn.Collation", "Collation");
    public static final String defaultValueLabel = Messages.get("UtilTableColumn.DefaultValue", "Default Value");
    public static final String precisionLabel = Messages.get("UtilTableColumn.Precision", "Precision");
    public static final String scaleLabel = Messages.get("UtilTableColumn.Scale", "Scale");
    public static final String identityLabel = Messages.get("UtilTableColumn.Identity", "Identity");
    public static final String identitySeedLabel = Messages.get("UtilTableColumn.IdentitySeed", "Identity Seed");
    public static final String identityIncrementLabel = Messages.get("UtilTableColumn.IdentityIncrement", "Identity Increment");
    public static final String rowGuidColLabel = Messages.get("UtilTableColumn.IsRowGUIDCol", "IsRowGuidCol");
    public static final String identityCacheValueLabel = Messages.get("UtilTableColumn.IdentityCacheValue", "Identity Cache Value");
    public static final String identityMinValueLabel = Messages.get("UtilTableColumn.IdentityMinValue", "Identity Min Value");
    public static final String identityMaxValueLabel = Messages.get("UtilTableColumn.IdentityMaxValue", "Identity Max Value");
    public static final String identityCycleLabel = Messages.get("UtilTableColumn.IdentityCycle", "Identity Cycle");
    public static final String identityOrderLabel = Messages.get("UtilTableColumn.IdentityOrder", "Identity Order");
    public static final String enumerationLabel = Messages.get("UtilTableColumn.Enumeration", "Enumeration");
    public static final String beginDateLabel = Messages.get("UtilTableColumn.BeginDate", "Begin Date");
    public static final String endDateLabel = Messages.get("UtilTableColumn.EndDate", "End Date");
    public static final String notForReplicationLabel = Messages.get("UtilTableColumn.NotForReplication", "Not For Replication");
    public static final String ruleNameLabel = Messages.get("UtilTableColumn.RuleName", "Rule Name");
    public static final String securedWithLabelLabel = Messages.get("UtilTableColumn.SecuredWithLabel", "Secured With Label");
    public static final String commentsLabel = Messages.get("UtilTableColumn.Comments", "Comments");
    public static final String sortLabel = Messages.get("UtilTableColumn.Sort", "Sort");
    public static final String encryptedLabel = Messages.get("UtilTableColumn.Encrypted", "Encrypted");
    public static final String saltLabel = Messages.get("UtilTableColumn.Salt", "Salt");
    public static final String encryptUsingLabel = Messages.get("UtilTableColumn.EncryptUsing", "EncryptUsing");
    public static final String encryptionKeyLabel = Messages.get("UtilTableColumn.EncryptionKey", "EncryptionKey");
    public static final String chartypeLabel = Messages.get("UtilTableColumn.Chartype", "Chartype");
    public static final String charsetLabel = Messages.get("UtilTableColumn.Charset", "Charset");
    public static final String unsignedLabel = Messages.get("UtilTableColumn.Unsigned", "Unsigned");
    public static final String zeroFillLabel = Messages.get("UtilTableColumn.ZeroFill", "Zero Fill");
    public static final String compressSysDefaultLabel = Messages.get("UtilTableColumn.CompressSysDefault", "Compress System Default");
    public static final String loggedLabel = Messages.get("UtilTableColumn.Logged", "Logged");
    public static final String compactLabel = Messages.get("UtilTableColumn.Compact", "Compact");
    public static final String forBitDataLabel = Messages.get("UtilTableColumn.ForBitData", "For Bit Data");

    /**
     * SQL Server labels, indexed by the sqlServer* constants: sqlServerIdentity is 4 and the fifth
     * entry is identityLabel. The arrays are final references with writable elements, so a write
     * into one changes the label every caller gets.
     */
    public static final String[] mainPropertyLabels = {
        collationLabel,
        defaultValueLabel,
        precisionLabel,
        scaleLabel,
        identityLabel,
        identitySeedLabel,
        identityIncrementLabel,
        notForReplicationLabel,
        rowGuidColLabel,
        ruleNameLabel
        };

    /**
     * Sybase ASE labels; the four entries match sybaseAse* 0 to 3.
     */
    public static final String[] basicPropertyLabels = {
        defaultValueLabel,
        precisionLabel,
        scaleLabel,
        identityLabel
        };

    /**
     * DB2 LUW labels; twelve entries for db2Luw* 0 to 11, so getPropertyCount returns 12 for a DB2
     * LUW profile.
     */
    public static final String[] seedPropertyLabels = {
        defaultValueLabel,
        precisionLabel,
        scaleLabel,
        identityLabel,
        identitySeedLabel,
        identityIncrementLabel,
        identityCacheValueLabel,
        compressSysDefaultLabel,
        loggedLabel,
        compactLabel,
        forBitDataLabel,
        commentsLabel
        };

    /**
     * DB2 iSeries labels; eleven entries for db2iSeries* 0 to 10.
     */
    public static final String[] rangePropertyLabels = {
        defaultValueLabel,
        precisionLabel,
        scaleLabel,
        identityLabel,
        identitySeedLabel,
        identityIncrementLabel,
        identityCacheValueLabel,
        identityMinValueLabel,
        identityMaxValueLabel,
        identityCycleLabel,
        identityOrderLabel
        };

    /**
     * Oracle labels; four entries for oracle* 0 to 3.
     */
    public static final String[] commentPropertyLabels = {
        defaultValueLabel,
        precisionLabel,
        scaleLabel,
        commentsLabel
        };

    /**
     * Postgres labels; three entries for postgres* 0 to 2.
     */
    public static final String[] scalePropertyLabels = {
        defaultValueLabel,
        precisionLabel,
        scaleLabel
        };

    /**
     * nCluster labels start at precision because nClusterDefaultValue is -1, so getPropertyCount
     * gives 2 and getPropertyLabel(profile, 0) gives the precision label.
     */
    public static final String[] precisionScaleLabels = {
        precisionLabel,
        scaleLabel
        };

    /**
     * MySQL labels; ten entries for mySql* 0 to 9, with collation and charset first.
     */
    public static final String[] charsetPropertyLabels = {
        collationLabel,
        charsetLabel,
        defaultValueLabel,
        precisionLabel,
        scaleLabel,
        identityLabel,
        enumerationLabel,
        unsignedLabel,
        zeroFillLabel,
        commentsLabel
        };

    /**
     * Sybase Anywhere labels; six entries for sybaseAnywhere* 0 to 5.
     */
    public static final String[] unsignedPropertyLabels = {
        defaultValueLabel,
        precisionLabel,
        scaleLabel,
        identityLabel,
        unsignedLabel,
        commentsLabel
        };

    /**
     * Sybase IQ labels; the same contents as unsignedPropertyLabels but held in a separate array,
     * so a change to one does not reach the other.
     */
    public static final String[] sybaseIqPropertyLabels = {
        defaultValueLabel,
        precisionLabel,
        scaleLabel,
        identityLabel,
        unsignedLabel,
        commentsLabel
        };

    /**
     * Informix labels; three entries for informix* 0 to 2, with no precision or scale.
     */
    public static final String[] datePropertyLabels = {
        defaultValueLabel,
        beginDateLabel,
        endDateLabel
        };

    /**
     * Derby labels; seven entries for derby* 0 to 6.
     */
    public static final String[] bitDataPropertyLabels = {
        defaultValueLabel,
        precisionLabel,
        scaleLabel,
        identityLabel,
        identitySeedLabel,
        identityIncrementLabel,
        forBitDataLabel
        };

    /**
     * Teradata labels; five entries for teradata* 0 to 4.
     */
    public static final String[] datePrecisionLabels = {
        defaultValueLabel,
        precisionLabel,
        scaleLabel,
        beginDateLabel,
        endDateLabel
        };

    /**
     * Returns the number of rows for the profile as the length of the label array its branch
     * selects; the thirteen tests run in a fixed order and the first true one decides. The
     * profile-to-array pairing must stay the same as in getPropertyLabel, or the count and the
     * labels disagree.
     */
    public final static int getPropertyCount(final ConnectionProfile connectionProfile)
    {
        // A null connectionProfile throws NullPointerException on this first call; a profile
        // matching none of the tests falls to the final else and gets 0, so a loop from 0 to the
        // count visits no rows.
        if (connectionProfile.isSqlServer())
            return mainPropertyLabels.length;
        else if (connectionProfile.isSybaseAse())
            return basicPropertyLabels.length;
        else if (connectionProfile.isDb2Luw())
            return seedPropertyLabels.length;
        else if (connectionProfile.isDb2iSeries())
            return rangePropertyLabels.length;
        else if (connectionProfile.isOracle())
            return commentPropertyLabels.length;
        else if (connectionProfile.isPostgres())
            return scalePropertyLabels.length;
        else if (connectionProfile.isNCluster())
            return precisionScaleLabels.length;
        else if (connectionProfile.isMySql())
            return charsetPropertyLabels.length;
        else if (connectionProfile.isSybaseAnywhere())
            return unsignedPropertyLabels.length;
        else if (connectionProfile.isSybaseIq())
            return sybaseIqPropertyLabels.length;
        else if (connectionProfile.isInformix())
            return datePropertyLabels.length;
        else if (connectionProfile.isDerby())
            return bitDataPropertyLabels.length;
        else if (connectionProfile.isTeradata())
            return datePrecisionLabels.length;
        else
            return 0;
    }

    /**
     * Selects the same array as getPropertyCount and returns the label at propertyIndex. Example:
     * for a MySQL profile index 2 gives defaultValueLabel, while index 10 is past the ten entries
     * and gives the empty string.
     */
    public final static String getPropertyLabel(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        // Stays null only when no profile test below is true.
        String [] propertyLabels = null;

        if (connectionProfile.isSqlServer())
            propertyLabels = mainPropertyLabels;
        else if (connectionProfile.isSybaseAse())
            propertyLabels = basicPropertyLabels;
        else if (connectionProfile.isDb2Luw())
            propertyLabels = seedPropertyLabels;
        else if (connectionProfile.isDb2iSeries())
            propertyLabels = rangePropertyLabels;
        else if (connectionProfile.isOracle())
            propertyLabels = commentPropertyLabels;
        else if (connectionProfile.isPostgres())
            propertyLabels = scalePropertyLabels;
        else if (connectionProfile.isNCluster())
            propertyLabels = precisionScaleLabels;
        else if (connectionProfile.isMySql())
            propertyLabels = charsetPropertyLabels;
        else if (connectionProfile.isSybaseAnywhere())
            propertyLabels = unsignedPropertyLabels;
        else if (connectionProfile.isSybaseIq())
            propertyLabels = sybaseIqPropertyLabels;
        else if (connectionProfile.isInformix())
            propertyLabels = datePropertyLabels;
        else if (connectionProfile.isDerby())
            propertyLabels = bitDataPropertyLabels;
        else if (connectionProfile.isTeradata())
            propertyLabels = datePrecisionLabels;

        // Both a profile with no array and an index at or beyond the array length yield the empty
        // string rather than an exception.
        if (propertyLabels != null)
        {
            // Only the upper bound is checked, so propertyIndex must not be negative: an index of
            // -1, the value the get*Index methods return for an absent property, reaches the array
            // access and throws ArrayIndexOutOfBoundsException.
            return propertyIndex < propertyLabels.length ? propertyLabels[ propertyIndex ] : "";
        }
        else
            return "";
    }

    /**
     * Finds which property kind the index names for this profile, then asks PrivilegeFlags: the
     * default value row uses isNullableFamily, identity rows use isSpecialOne, and any other row,
     * such as precision, scale, collation or comments, returns false. Example: for DB2 iSeries
     * index 7 the tests pass default value (0), identity (3), cache value (6), increment (5), seed
     * (4), cycle (9) and order (10) until isIdentityMinValue matches, giving isSpecialOne.
     */
    public final static boolean isPropertyEnabled(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        // For an nCluster profile isDefaultValue matches only index -1, so nCluster rows 0 and 1
        // pass through every branch and return false.
        if (ColumnProperties.isDefaultValue( connectionProfile, propertyIndex ))
        {
            // The default value row depends on PrivilegeFlags.isNullableFamily, not on the
            // identity test used by the branches below.
            return (PrivilegeFlags.isNullableFamily( connectionProfile ));
        }

        else if (ColumnProperties.isIdentity( connectionProfile, propertyIndex ))
        {
            // All seven identity-related rows share this one PrivilegeFlags.isSpecialOne test. A
            // profile that passes it can edit every identity row it has.
            return (PrivilegeFlags.isSpecialOne( connectionProfile ));
        }

        else if (ColumnProperties.isIdentityCacheValue( connectionProfile, propertyIndex ))
        {
            // Cache value, defined for DB2 LUW and DB2 iSeries at 6, uses the same isSpecialOne
            // gate as the identity row itself.
            return (PrivilegeFlags.isSpecialOne( connectionProfile ));
        }

        else if (ColumnProperties.isIdentityIncrement( connectionProfile, propertyIndex ))
        {
            return (PrivilegeFlags.isSpecialOne( connectionProfile ));
        }

        else if (ColumnProperties.isIdentitySeed( connectionProfile, propertyIndex ))
        {
            return (PrivilegeFlags.isSpecialOne( connectionProfile ));
        }

        else if (ColumnProperties.isIdentityCycle( connectionProfile, propertyIndex ))
        {
            // Cycle (9) and order (10) are DB2 iSeries rows and share the isSpecialOne gate with
            // the other identity options.
            return (PrivilegeFlags.isSpecialOne( connectionProfile ));
        }

        else if (ColumnProperties.isIdentityOrder( connectionProfile, propertyIndex ))
        {
            return (PrivilegeFlags.isSpecialOne( connectionProfile ));
        }

        else if (ColumnProperties.isIdentityMinValue( connectionProfile, propertyIndex ))
        {
            // Min value (7) and max value (8) are the last DB2 iSeries identity rows tested; an
            // index that matches none of these branches, such as iSeries precision at 1, reaches
            // the final else.
            return (PrivilegeFlags.isSpecialOne( connectionProfile ));
        }

        else if (ColumnProperties.isIdentityMaxValue( connectionProfile, propertyIndex ))
        {
            return (PrivilegeFlags.isSpecialOne( connectionProfile ));
        }


        else
            return false;
    }

    /**
     * Picks the default-value position for the profile and compares it with propertyIndex;
     * getDefaultValueIndex runs the same chain, and both must give the same position. Example: SQL
     * Server is true for 1, MySQL for 2, and the other listed profiles apart from nCluster for 0.
     */
    public final static boolean isDefaultValue(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        // -1 marks a profile without this row; since nClusterDefaultValue is also -1, an nCluster
        // profile and a profile matching no test both answer true only for propertyIndex -1.
        int propertyKind = -1;

        if (connectionProfile.isSqlServer())
        {
            propertyKind = ColumnProperties.sqlServerDefaultValue;
        }
        else if (connectionProfile.isSybaseAse())
        {
            propertyKind = ColumnProperties.sybaseAseDefaultValue;
        }
        else if (connectionProfile.isDb2Luw())
        {
            propertyKind = ColumnProperties.db2LuwDefaultValue;
        }
        else if (connectionProfile.isDb2iSeries())
        {
            propertyKind = ColumnProperties.db2iSeriesDefaultValue;
        }
        else if (connectionProfile.isOracle())
        {
            propertyKind = ColumnProperties.oracleDefaultValue;
        }
        else if (connectionProfile.isPostgres())
        {
            propertyKind = ColumnProperties.postgresDefaultValue;
        }
        else if (connectionProfile.isNCluster())
        {
            propertyKind = ColumnProperties.nClusterDefaultValue;
        }
        else if (connectionProfile.isMySql())
        {
            propertyKind = ColumnProperties.mySqlDefaultValue;
        }
        else if (connectionProfile.isSybaseAnywhere())
        {
            propertyKind = ColumnProperties.sybaseAnywhereDefaultValue;
        }
        else if (connectionProfile.isSybaseIq())
        {
            propertyKind = ColumnProperties.sybaseIqDefaultValue;
        }
        else if (connectionProfile.isInformix())
        {
            propertyKind = ColumnProperties.informixDefaultValue;
        }
        else if (connectionProfile.isDerby())
        {
            propertyKind = ColumnProperties.derbyDefaultValue;
        }
        else if (connectionProfile.isTeradata())
        {
            propertyKind = ColumnProperties.teradataDefaultValue;
        }

        // An index of -1 matches whenever no branch set propertyKind; among the is* methods only
        // isRowGuidCol and isEnumeration rule that out explicitly.
        return (propertyKind == propertyIndex);
    }

    /**
     * Precision sits at 2 for SQL Server, 3 for MySQL, 0 for nCluster and 1 for the other listed
     * profiles; Informix is not tested, so its propertyKind stays -1.
     */
    public final static boolean isPrecision(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isSqlServer())
        {
            propertyKind = ColumnProperties.sqlServerPrecision;
        }
        else if (connectionProfile.isSybaseAse())
        {
            propertyKind = ColumnProperties.sybaseAsePrecision;
        }
        else if (connectionProfile.isDb2Luw())
        {
            propertyKind = ColumnProperties.db2LuwPrecision;
        }
        else if (connectionProfile.isDb2iSeries())
        {
            propertyKind = ColumnProperties.db2iSeriesPrecision;
        }
        else if (connectionProfile.isOracle())
        {
            propertyKind = ColumnProperties.oraclePrecision;
        }
        else if (connectionProfile.isPostgres())
        {
            propertyKind = ColumnProperties.postgresPrecision;
        }
        else if (connectionProfile.isNCluster())
        {
            propertyKind = ColumnProperties.nClusterPrecision;
        }
        else if (connectionProfile.isMySql())
        {
            propertyKind = ColumnProperties.mySqlPrecision;
        }
        else if (connectionProfile.isSybaseIq())
        {
            propertyKind = ColumnProperties.sybaseIqPrecision;
        }
        else if (connectionProfile.isSybaseAnywhere())
        {
            propertyKind = ColumnProperties.sybaseAnywherePrecision;
        }
        else if (connectionProfile.isDerby())
        {
            propertyKind = ColumnProperties.derbyPrecision;
        }
        else if (connectionProfile.isTeradata())
        {
            propertyKind = ColumnProperties.teradataPrecision;
        }

        return (propertyKind == propertyIndex);
    }

    /**
     * For every profile listed here scale is one past precision: 3 on SQL Server, 4 on MySQL, 1 on
     * nCluster and 2 elsewhere; Informix again leaves -1.
     */
    public final static boolean isScale(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isSqlServer())
        {
            propertyKind = ColumnProperties.sqlServerScale;
        }
        else if (connectionProfile.isSybaseAse())
        {
            propertyKind = ColumnProperties.sybaseAseScale;
        }
        else if (connectionProfile.isDb2Luw())
        {
            propertyKind = ColumnProperties.db2LuwScale;
        }
        else if (connectionProfile.isDb2iSeries())
        {
            propertyKind = ColumnProperties.db2iSeriesScale;
        }
        else if (connectionProfile.isOracle())
        {
            propertyKind = ColumnProperties.oracleScale;
        }
        else if (connectionProfile.isPostgres())
        {
            propertyKind = ColumnProperties.postgresScale;
        }
        else if (connectionProfile.isNCluster())
        {
            propertyKind = ColumnProperties.nClusterScale;
        }
        else if (connectionProfile.isMySql())
        {
            propertyKind = ColumnProperties.mySqlScale;
        }
        else if (connectionProfile.isSybaseAnywhere())
        {
            propertyKind = ColumnProperties.sybaseAnywhereScale;
        }
        else if (connectionProfile.isSybaseIq())
        {
            propertyKind = ColumnProperties.sybaseIqScale;
        }
        else if (connectionProfile.isDerby())
        {
            propertyKind = ColumnProperties.derbyScale;
        }
        else if (connectionProfile.isTeradata())
        {
            propertyKind = ColumnProperties.teradataScale;
        }

        return (propertyKind == propertyIndex);
    }

    /**
     * SQL Server and MySQL are the two profiles with a collation row, and both put it at 0, the
     * first entry of their label arrays.
     */
    public final static boolean isCollation(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isSqlServer())
        {
            propertyKind = ColumnProperties.sqlServerCollation;
        }
        else if (connectionProfile.isMySql())
        {
            propertyKind = ColumnProperties.mySqlCollation;
        }

        return (propertyKind == propertyIndex);
    }

    /**
     * Returns 0 for SQL Server and MySQL and -1 for every other profile; isCollation repeats this
     * chain rather than calling it.
     */
    public final static int getCollationIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isSqlServer())
        {
            kind = ColumnProperties.sqlServerCollation;
        }
        else if (connectionProfile.isMySql())
        {
            kind = ColumnProperties.mySqlCollation;
        }

        return kind;
    }

    /**
     * Returns the default value row for the profile; nCluster gets -1 from its constant, the same
     * result as a profile matching no test, so a -1 here does not tell those two cases apart.
     */
    public final static int getDefaultValueIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isSqlServer())
        {
            kind = ColumnProperties.sqlServerDefaultValue;
        }
        else if (connectionProfile.isSybaseAse())
        {
            kind = ColumnProperties.sybaseAseDefaultValue;
        }
        else if (connectionProfile.isDb2Luw())
        {
            kind = ColumnProperties.db2LuwDefaultValue;
        }
        else if (connectionProfile.isDb2iSeries())
        {
            kind = ColumnProperties.db2iSeriesDefaultValue;
        }
        else if (connectionProfile.isOracle())
        {
            kind = ColumnProperties.oracleDefaultValue;
        }
        else if (connectionProfile.isPostgres())
        {
            kind = ColumnProperties.postgresDefaultValue;
        }
        else if (connectionProfile.isNCluster())
        {
            kind = ColumnProperties.nClusterDefaultValue;
        }
        else if (connectionProfile.isMySql())
        {
            kind = ColumnProperties.mySqlDefaultValue;
        }
        else if (connectionProfile.isSybaseAnywhere())
        {
            kind = ColumnProperties.sybaseAnywhereDefaultValue;
        }
        else if (connectionProfile.isSybaseIq())
        {
            kind = ColumnProperties.sybaseIqDefaultValue;
        }
        else if (connectionProfile.isInformix())
        {
            kind = ColumnProperties.informixDefaultValue;
        }
        else if (connectionProfile.isDerby())
        {
            kind = ColumnProperties.derbyDefaultValue;
        }
        else if (connectionProfile.isTeradata())
        {
            kind = ColumnProperties.teradataDefaultValue;
        }

        return kind;
    }

    /**
     * Gives the same positions as isPrecision; it tests Sybase Anywhere before Sybase IQ, and both
     * sit at 1.
     */
    public final static int getPrecisionIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isSqlServer())
        {
            kind = ColumnProperties.sqlServerPrecision;
        }
        else if (connectionProfile.isSybaseAse())
        {
            kind = ColumnProperties.sybaseAsePrecision;
        }
        else if (connectionProfile.isDb2Luw())
        {
            kind = ColumnProperties.db2LuwPrecision;
        }
        else if (connectionProfile.isDb2iSeries())
        {
            kind = ColumnProperties.db2iSeriesPrecision;
        }
        else if (connectionProfile.isOracle())
        {
            kind = ColumnProperties.oraclePrecision;
        }
        else if (connectionProfile.isPostgres())
        {
            kind = ColumnProperties.postgresPrecision;
        }
        else if (connectionProfile.isNCluster())
        {
            kind = ColumnProperties.nClusterPrecision;
        }
        else if (connectionProfile.isMySql())
        {
            kind = ColumnProperties.mySqlPrecision;
        }
        else if (connectionProfile.isSybaseAnywhere())
        {
            kind = ColumnProperties.sybaseAnywherePrecision;
        }
        else if (connectionProfile.isSybaseIq())
        {
            kind = ColumnProperties.sybaseIqPrecision;
        }
        else if (connectionProfile.isDerby())
        {
            kind = ColumnProperties.derbyPrecision;
        }
        else if (connectionProfile.isTeradata())
        {
            kind = ColumnProperties.teradataPrecision;
        }

        return kind;
    }

    /**
     * Gives the same positions as isScale: 3 for SQL Server, 4 for MySQL, 1 for nCluster, 2 for
     * the others tested and -1 for Informix or an unmatched profile.
     */
    public final static int getScaleIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isSqlServer())
        {
            kind = ColumnProperties.sqlServerScale;
        }
        else if (connectionProfile.isSybaseAse())
        {
            kind = ColumnProperties.sybaseAseScale;
        }
        else if (connectionProfile.isDb2Luw())
        {
            kind = ColumnProperties.db2LuwScale;
        }
        else if (connectionProfile.isDb2iSeries())
        {
            kind = ColumnProperties.db2iSeriesScale;
        }
        else if (connectionProfile.isOracle())
        {
            kind = ColumnProperties.oracleScale;
        }
        else if (connectionProfile.isPostgres())
        {
            kind = ColumnProperties.postgresScale;
        }
        else if (connectionProfile.isNCluster())
        {
            kind = ColumnProperties.nClusterScale;
        }
        else if (connectionProfile.isMySql())
        {
            kind = ColumnProperties.mySqlScale;
        }
        else if (connectionProfile.isSybaseAnywhere())
        {
            kind = ColumnProperties.sybaseAnywhereScale;
        }
        else if (connectionProfile.isSybaseIq())
        {
            kind = ColumnProperties.sybaseIqScale;
        }
        else if (connectionProfile.isDerby())
        {
            kind = ColumnProperties.derbyScale;
        }
        else if (connectionProfile.isTeradata())
        {
            kind = ColumnProperties.teradataScale;
        }

        return kind;
    }

    /**
     * Tests DB2 iSeries, DB2 LUW, MySQL, SQL Server, Sybase Anywhere, Sybase IQ and Sybase ASE in
     * that order; Derby, Oracle, Postgres, nCluster, Informix and Teradata get -1. Example: MySQL
     * yields 5 and SQL Server 4.
     */
    public final static int getIdentityIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isDb2iSeries())
        {
            kind = ColumnProperties.db2iSeriesIdentity;
        }
        else if (connectionProfile.isDb2Luw())
        {
            kind = ColumnProperties.db2LuwIdentity;
        }
        else if (connectionProfile.isMySql())
        {
            kind = ColumnProperties.mySqlIdentity;
        }
        else if (connectionProfile.isSqlServer())
        {
            kind = ColumnProperties.sqlServerIdentity;
        }
        else if (connectionProfile.isSybaseAnywhere())
        {
            kind = ColumnProperties.sybaseAnywhereIdentity;
        }
        else if (connectionProfile.isSybaseIq())
        {
            kind = ColumnProperties.sybaseIqIdentity;
        }
        else if (connectionProfile.isSybaseAse())
        {
            kind = ColumnProperties.sybaseAseIdentity;
        }

        return kind;
    }

    /**
     * Increment rows exist for SQL Server at 6 and for DB2 LUW, DB2 iSeries and Derby at 5; any
     * other profile gets -1.
     */
    public final static int getIdentityIncrementIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isSqlServer())
        {
            kind = ColumnProperties.sqlServerIdentityIncrement;
        }
        else if (connectionProfile.isDb2Luw())
        {
            kind = ColumnProperties.db2LuwIdentityIncrement;
        }
        else if (connectionProfile.isDb2iSeries())
        {
            kind = ColumnProperties.db2iSeriesIdentityIncrement;
        }
        else if (connectionProfile.isDerby())
        {
            kind = ColumnProperties.derbyIdentityIncrement;
        }

        return kind;
    }

    /**
     * Seed sits one before increment on the same four profiles: 5 on SQL Server and 4 on Derby,
     * DB2 iSeries and DB2 LUW.
     */
    public final static int getIdentitySeedIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isSqlServer())
        {
            kind = ColumnProperties.sqlServerIdentitySeed;
        }
        else if (connectionProfile.isDerby())
        {
            kind = ColumnProperties.derbyIdentitySeed;
        }
        else if (connectionProfile.isDb2iSeries())
        {
            kind = ColumnProperties.db2iSeriesIdentitySeed;
        }
        else if (connectionProfile.isDb2Luw())
        {
            kind = ColumnProperties.db2LuwIdentitySeed;
        }

        return kind;
    }

    /**
     * DB2 iSeries and DB2 LUW both keep the cache value at 6.
     */
    public final static int getIdentityCacheValueIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isDb2iSeries())
        {
            kind = ColumnProperties.db2iSeriesIdentityCacheValue;
        }
        else if (connectionProfile.isDb2Luw())
        {
            kind = ColumnProperties.db2LuwIdentityCacheValue;
        }

        return kind;
    }

    /**
     * The min, max, cycle and order getters each test DB2 iSeries alone, returning 7, 8, 9 and 10
     * for it and -1 for any other profile.
     */
    public final static int getIdentityMinValueIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isDb2iSeries())
        {
            kind = ColumnProperties.db2iSeriesIdentityMinValue;
        }

        return kind;
    }

    public final static int getIdentityMaxValueIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isDb2iSeries())
        {
            kind = ColumnProperties.db2iSeriesIdentityMaxValue;
        }

        return kind;
    }

    public final static int getIdentityCycleIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isDb2iSeries())
        {
            kind = ColumnProperties.db2iSeriesIdentityCycle;
        }

        return kind;
    }

    public final static int getIdentityOrderIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isDb2iSeries())
        {
            kind = ColumnProperties.db2iSeriesIdentityOrder;
        }

        return kind;
    }

    /**
     * Unlike most is* tests this one rejects -1 explicitly, so passing the -1 returned for an
     * absent property never counts as a match; true only for SQL Server index 8.
     */
    public final static boolean isRowGuidCol(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = getRowGuidColIndex( connectionProfile );
        return (propertyKind != -1 && propertyKind == propertyIndex);
    }
    /**
     * SQL Server is the one profile tested, at 8; every other profile gets -1.
     */
    public final static int getRowGuidColIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isSqlServer())
        {
            kind = ColumnProperties.sqlServerRowGuidCol;
        }

        return (kind);
    }

    /**
     * Delegates to getEnumerationIndex with the same -1 guard as isRowGuidCol, so it is true only
     * for MySQL index 6.
     */
    public final static boolean isEnumeration(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = getEnumerationIndex( connectionProfile );
        return (propertyKind != -1 && propertyKind == propertyIndex);
    }
    public final static int getEnumerationIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isMySql())
        {
            kind = ColumnProperties.mySqlEnumeration;
        }

        return (kind);
    }

    /**
     * Informix keeps begin date at 1 and Teradata at 3; getEndDateIndex gives the next position, 2
     * and 4.
     */
    public final static int getBeginDateIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isInformix())
            kind = ColumnProperties.informixBeginDate;
        else if (connectionProfile.isTeradata())
            kind = ColumnProperties.teradataBeginDate;

        return (kind);
    }
    public final static int getEndDateIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isInformix())
            kind = ColumnProperties.informixEndDate;
        else if (connectionProfile.isTeradata())
            kind = ColumnProperties.teradataEndDate;

        return (kind);
    }

    /**
     * SQL Server only, at 7; -1 for every other profile.
     */
    public final static int getNotForReplicationIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isSqlServer())
        {
            kind = ColumnProperties.sqlServerNotForReplication;
        }

        return (kind);
    }

    /**
     * SQL Server only, at 9, its last row.
     */
    public final static int getRuleNameIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isSqlServer())
        {
            kind = ColumnProperties.sqlServerRuleName;
        }

        return (kind);
    }

    /**
     * Five profiles have a comments row: DB2 LUW at 11, Sybase Anywhere and Sybase IQ at 5, MySQL
     * at 9 and Oracle at 3, in each case the last label of that profile's array.
     */
    public final static int getCommentsIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isDb2Luw())
            kind = ColumnProperties.db2LuwComments;
        else if (connectionProfile.isSybaseAnywhere())
            kind = ColumnProperties.sybaseAnywhereComments;
        else if (connectionProfile.isSybaseIq())
            kind = ColumnProperties.sybaseIqComments;
        else if (connectionProfile.isMySql())
            kind = ColumnProperties.mySqlComments;
        else if (connectionProfile.isOracle())
            kind = ColumnProperties.oracleComments;

        return (kind);
    }

    /**
     * MySQL only, at 1, right after collation.
     */
    public final static int getCharsetIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isMySql())
            kind = ColumnProperties.mySqlCharset;

        return (kind);
    }
    /**
     * MySQL keeps unsigned at 7; Sybase IQ and Sybase Anywhere both at 4.
     */
    public final static int getUnsignedIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isMySql())
            kind = ColumnProperties.mySqlUnsigned;
        else if (connectionProfile.isSybaseIq())
            kind = ColumnProperties.sybaseIqUnsigned;
        else if (connectionProfile.isSybaseAnywhere())
            kind = ColumnProperties.sybaseAnywhereUnsigned;

        return (kind);
    }

    /**
     * MySQL only, at 8, just after unsigned.
     */
    public final static int getZeroFillIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isMySql())
            kind = ColumnProperties.mySqlZeroFill;

        return (kind);
    }

    /**
     * Compress system default, logged and compact are DB2 LUW rows at 7, 8 and 9; their getters
     * return -1 for every other profile.
     */
    public final static int getCompressSysDefaultIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isDb2Luw())
            kind = ColumnProperties.db2LuwCompressSysDefault;

        return (kind);
    }

    public final static int getLoggedIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isDb2Luw())
            kind = ColumnProperties.db2LuwLogged;

        return (kind);
    }

    public final static int getCompactIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isDb2Luw())
            kind = ColumnProperties.db2LuwCompact;

        return (kind);
    }

    /**
     * DB2 LUW gives 10 and Derby gives 6; -1 otherwise.
     */
    public final static int getForBitDataIndex(final ConnectionProfile connectionProfile)
    {
        int kind = -1;

        if (connectionProfile.isDb2Luw())
            kind = ColumnProperties.db2LuwForBitData;
        else if (connectionProfile.isDerby())
            kind = ColumnProperties.derbyForBitData;

        return (kind);
    }


    //  Identity property of the DB2 LUW, DB2 iSeries and Derby profiles only.
    public final static boolean isDb2FamilyIdentity(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        // Uses position 3, the same identity position isIdentity gives these three profiles, but
        // SQL Server, MySQL and the Sybase profiles leave propertyKind at -1 here, so this test
        // and isIdentity differ for them.
        int propertyKind = -1;

        if (connectionProfile.isDb2Luw())
            propertyKind = ColumnProperties.db2LuwIdentity;
        else if (connectionProfile.isDb2iSeries())
            propertyKind = ColumnProperties.db2iSeriesIdentity;
        else if (connectionProfile.isDerby())
            propertyKind = ColumnProperties.derbyIdentity;

        return (propertyKind == propertyIndex);
    }

    /**
     * Identity is at 4 for SQL Server, 5 for MySQL and 3 for Sybase ASE, DB2 LUW, DB2 iSeries,
     * Sybase Anywhere, Sybase IQ and Derby; isPropertyEnabled uses this test to route the identity
     * row to PrivilegeFlags.isSpecialOne.
     */
    public final static boolean isIdentity(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isSqlServer())
            propertyKind = ColumnProperties.sqlServerIdentity;
        else if (connectionProfile.isSybaseAse())
            propertyKind = ColumnProperties.sybaseAseIdentity;
        else if (connectionProfile.isDb2Luw())
            propertyKind = ColumnProperties.db2LuwIdentity;
        else if (connectionProfile.isDb2iSeries())
            propertyKind = ColumnProperties.db2iSeriesIdentity;
        else if (connectionProfile.isMySql())
            propertyKind = ColumnProperties.mySqlIdentity;
        else if (connectionProfile.isSybaseAnywhere())
            propertyKind = ColumnProperties.sybaseAnywhereIdentity;
        else if (connectionProfile.isSybaseIq())
            propertyKind = ColumnProperties.sybaseIqIdentity;
        else if (connectionProfile.isDerby())
            propertyKind = ColumnProperties.derbyIdentity;

        return (propertyKind == propertyIndex);
    }

    /**
     * Set for DB2 iSeries, where true means index 7; max value, cycle and order below follow at 8,
     * 9 and 10.
     */
    public final static boolean isIdentityMinValue(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isDb2iSeries())
            propertyKind = ColumnProperties.db2iSeriesIdentityMinValue;

        return (propertyKind == propertyIndex);
    }

    public final static boolean isIdentityMaxValue(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isDb2iSeries())
            propertyKind = ColumnProperties.db2iSeriesIdentityMaxValue;

        return (propertyKind == propertyIndex);
    }

    public final static boolean isIdentityCycle(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isDb2iSeries())
            propertyKind = ColumnProperties.db2iSeriesIdentityCycle;

        return (propertyKind == propertyIndex);
    }

    public final static boolean isIdentityOrder(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isDb2iSeries())
            propertyKind = ColumnProperties.db2iSeriesIdentityOrder;

        return (propertyKind == propertyIndex);
    }

    /**
     * Seed is 5 on SQL Server and 4 on DB2 LUW, DB2 iSeries and Derby, the same positions
     * getIdentitySeedIndex returns.
     */
    public final static boolean isIdentitySeed(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isSqlServer())
            propertyKind = ColumnProperties.sqlServerIdentitySeed;
        else if (connectionProfile.isDb2Luw())
            propertyKind = ColumnProperties.db2LuwIdentitySeed;
        else if (connectionProfile.isDb2iSeries())
            propertyKind = ColumnProperties.db2iSeriesIdentitySeed;
        else if (connectionProfile.isDerby())
            propertyKind = ColumnProperties.derbyIdentitySeed;

        return (propertyKind == propertyIndex);
    }

    /**
     * Increment is 6 on SQL Server and 5 on DB2 LUW, DB2 iSeries and Derby.
     */
    public final static boolean isIdentityIncrement(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isSqlServer())
            propertyKind = ColumnProperties.sqlServerIdentityIncrement;
        else if (connectionProfile.isDb2Luw())
            propertyKind = ColumnProperties.db2LuwIdentityIncrement;
        else if (connectionProfile.isDb2iSeries())
            propertyKind = ColumnProperties.db2iSeriesIdentityIncrement;
        else if (connectionProfile.isDerby())
            propertyKind = ColumnProperties.derbyIdentityIncrement;

        return (propertyKind == propertyIndex);
    }

    public final static boolean isIdentityCacheValue(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isDb2Luw())
            propertyKind = ColumnProperties.db2LuwIdentityCacheValue;
        // A plain if here: it overwrites propertyKind only when the iSeries test is true, and both
        // DB2 profiles use 6, so either branch yields the same position.
        if (connectionProfile.isDb2iSeries())
            propertyKind = ColumnProperties.db2iSeriesIdentityCacheValue;

        return (propertyKind == propertyIndex);
    }

    /**
     * True for Informix index 1 or Teradata index 3.
     */
    public final static boolean isBeginDate(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isInformix())
            propertyKind = ColumnProperties.informixBeginDate;
        else if (connectionProfile.isTeradata())
            propertyKind = ColumnProperties.teradataBeginDate;

        return (propertyKind == propertyIndex);
    }

    /**
     * True for Informix index 2 or Teradata index 4.
     */
    public final static boolean isEndDate(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isInformix())
            propertyKind = ColumnProperties.informixEndDate;
        else if (connectionProfile.isTeradata())
            propertyKind = ColumnProperties.teradataEndDate;

        return (propertyKind == propertyIndex);
    }


    /**
     * True for SQL Server index 7.
     */
    public final static boolean isNotForReplication(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isSqlServer())
            propertyKind = ColumnProperties.sqlServerNotForReplication;

        return (propertyKind == propertyIndex);
    }

    /**
     * True for SQL Server index 9.
     */
    public final static boolean isRuleName(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isSqlServer())
            propertyKind = ColumnProperties.sqlServerRuleName;

        return (propertyKind == propertyIndex);
    }

    /**
     * Tests the same five profiles as getCommentsIndex, with MySQL checked earlier in the chain;
     * the positions are the same.
     */
    public final static boolean isComments(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isDb2Luw())
            propertyKind = ColumnProperties.db2LuwComments;
        else if (connectionProfile.isMySql())
            propertyKind = ColumnProperties.mySqlComments;
        else if (connectionProfile.isSybaseAnywhere())
            propertyKind = ColumnProperties.sybaseAnywhereComments;
        else if (connectionProfile.isSybaseIq())
            propertyKind = ColumnProperties.sybaseIqComments;
        else if (connectionProfile.isOracle())
            propertyKind = ColumnProperties.oracleComments;

        return (propertyKind == propertyIndex);
    }

    /**
     * True for MySQL index 1.
     */
    public final static boolean isCharset(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isMySql())
            propertyKind = ColumnProperties.mySqlCharset;

        return (propertyKind == propertyIndex);
    }

    /**
     * True for MySQL index 7 and for Sybase IQ or Sybase Anywhere index 4.
     */
    public final static boolean isUnsigned(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isMySql())
            propertyKind = ColumnProperties.mySqlUnsigned;
        else if (connectionProfile.isSybaseIq())
            propertyKind = ColumnProperties.sybaseIqUnsigned;
        else if (connectionProfile.isSybaseAnywhere())
            propertyKind = ColumnProperties.sybaseAnywhereUnsigned;

        return (propertyKind == propertyIndex);
    }

    /**
     * True for MySQL index 8.
     */
    public final static boolean isZeroFill(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isMySql())
            propertyKind = ColumnProperties.mySqlZeroFill;

        return (propertyKind == propertyIndex);
    }

    /**
     * True for DB2 LUW index 7.
     */
    public final static boolean isCompressSysDefault(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isDb2Luw())
            propertyKind = ColumnProperties.db2LuwCompressSysDefault;

        return (propertyKind == propertyIndex);
    }

    /**
     * True for DB2 LUW index 8.
     */
    public final static boolean isLogged(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isDb2Luw())
            propertyKind = ColumnProperties.db2LuwLogged;

        return (propertyKind == propertyIndex);
    }


    /**
     * True for DB2 LUW index 9.
     */
    public final static boolean isCompact(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isDb2Luw())
            propertyKind = ColumnProperties.db2LuwCompact;

        return (propertyKind == propertyIndex);
    }

    /**
     * True for DB2 LUW index 10 or Derby index 6.
     */
    public final static boolean isForBitData(final ConnectionProfile connectionProfile, final int propertyIndex)
    {
        int propertyKind = -1;

        if (connectionProfile.isDb2Luw())
            propertyKind = ColumnProperties.db2LuwForBitData;
        else if (connectionProfile.isDerby())
            propertyKind = ColumnProperties.derbyForBitData;

        return (propertyKind == propertyIndex);
    }



}
