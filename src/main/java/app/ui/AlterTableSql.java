/*
 * Builds dialect-specific SQL text that adds or drops table constraints: primary key, unique,
 * check, foreign key and rule bindings. Two helpers also join the grant or revoke scripts for a
 * list of roles. alterTableAdd and alterTableDrop each write an "ALTER TABLE <table>" header and
 * hand a one-element list, with a newline-plus-tab indent, to addConstraints or dropConstraints.
 * Those workers branch first on the ConnectionProfile dialect checks and then on each constraint's
 * _type, appending everything into one StringBuilder. All methods are static and keep no state;
 * names and quoting come from buildName, formatName, buildColumnListForTable and
 * SchemaObject4.wrap using the qi/qe quote strings.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Static-only holder: every method returns a newly built string and nothing is cached between
 * calls, so the methods can be called in any order and from any number of callers.
 */
public final class AlterTableSql {

    /**
     * Returns the whole statement for adding one constraint to oTable: the header, lineEnd, then
     * the clause text from addConstraints. lineEnd separates the header from the clause. scriptEnd
     * is only passed through; it matters only for rule bindings, where it separates consecutive
     * sp_bindrule calls. Example for a Postgres primary key named pk on column id with lineEnd
     * "\n": "ALTER TABLE <table>\n" followed by "ADD CONSTRAINT pk\n\tPRIMARY KEY (id)", with the
     * names as produced by buildName and formatName.
     */
    public static String alterTableAdd(ConnectionProfile cp,
                                       ConstraintInfo dbtc,
                                       TableInfo2 oTable,
                                       String lineEnd,
                                       String scriptEnd,
                                       String qi,
                                       String qe,
                                       boolean withFullNames) {
        StringBuilder script = new StringBuilder();

        // The list exists only so the list-based addConstraints can be reused; it always holds
        // exactly the one constraint dbtc.
        ArrayList<ConstraintInfo> cols = new ArrayList<>();

        // Rule bindings (type 4) are not emitted as ALTER TABLE statements.
        if (dbtc._type != ConstraintInfo.RULE) {

            script.append("ALTER TABLE ");

            // The table name comes from buildColumnListForTable with the caller's withFullNames,
            // so the caller decides whether a qualifier appears; the same call names the
            // referenced table in REFERENCES clauses further down.
            script.append(oTable.buildColumnListForTable(cp, withFullNames, qi, qe));

            script.append(lineEnd);

        }

        cols.add(dbtc);
        // The indent is fixed to "\n\t" here, whatever lineEnd is, so every continuation inside
        // the clause starts on a new tab-indented line. This covers the constraint body after its
        // name, WITH options and the Oracle state flags.
        script.append(addConstraints(cp, cols, oTable, "\n\t", scriptEnd, qi, qe,
                withFullNames));

        return script.toString();
    }

    /**
     * Builds only the ADD part of an ALTER TABLE, one entry per constraint in cons in list order,
     * without the header. parentTable gives the schema for qualified names on DB2 for i, for the
     * same-schema shortcut in REFERENCES, and the table name for rule bindings. indent goes
     * between a constraint's name and its body and before optional clauses. An empty list yields
     * just the dialect's prefix and suffix, e.g. "ADD ( " followed by " )" on Oracle.
     * withFullNames affects REFERENCES targets, rule object names and the Oracle index options.
     */
    public static String addConstraints(ConnectionProfile cp,
                                        ArrayList<ConstraintInfo> cons,
                                        TableInfo2 parentTable,
                                        String indent,
                                        String scriptEnd,
                                        String qi,
                                        String qe,
                                        boolean withFullNames) {
        StringBuilder script = new StringBuilder();

        // Dialects follow one of two styles. Informix, Oracle, SQL Server and Sybase ASE write one
        // shared ADD keyword for the whole list; Informix and Oracle also open a parenthesis that
        // is closed after the loop. Every other dialect writes its own "ADD ..." inside each
        // constraint branch below. A dialect added here must use the same style in this prefix
        // block and in the per-type branches, or the keyword ends up missing or doubled.
        if (cp.isInformix()) {
            script.append("ADD CONSTRAINT ( ");
        } else if (cp.isOracle() || cp.isSqlServer() || cp.isSybaseAse()) {
            script.append("ADD ");
            if (cp.isOracle()) {
                script.append("( ");
            }
        }

        // Each pass appends one complete constraint clause to the same buffer; the first entry
        // gets no separator before it.
        for (int i = 0; i < cons.size(); i++) {
            ConstraintInfo dbtc = cons.get(i);
            // DB2 LUW entries are joined by the indent alone, since each one already starts with
            // its own ADD CONSTRAINT. The other dialects join with a comma, then the indent. For
            // example, two Postgres keys give "ADD CONSTRAINT a ... , \n\tADD CONSTRAINT b ...",
            // and on Oracle the comma separates items inside the shared "ADD ( ... )".
            if (i > 0) {
                if (cp.isDb2Luw()) {
                    script.append(indent);
                } else {
                    script.append(", ");
                    script.append(indent);
                }
            }

            // Primary key branch. Every dialect writes the key columns in list order through
            // formatName, separated by ", " and enclosed in parentheses. What differs is where the
            // name goes, whether it is written at all, and which storage options follow the column
            // list.
            if (dbtc._type == ConstraintInfo.PRIMARY_KEY) {
                // Informix puts the constraint name after the column list, as in "PRIMARY KEY (a,
                // b) CONSTRAINT name", and passes empty quote strings, so the columns are written
                // unquoted. Here the name is dbtc._name exactly as stored. A non-empty status is
                // appended on its own indented line.
                if (cp.isInformix()) {

                    script.append("PRIMARY KEY (");
                    for (int currConstCol = 0; currConstCol < dbtc.columns.size(); currConstCol++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(currConstCol);
                        if (currConstCol > 0) {
                            script.append(", ");
                        }
                        script.append(dbtcc.formatName(cp, false, "", ""));
                    }
                    script.append(")");
                    script.append(" CONSTRAINT ");
                    script.append(dbtc._name);
                    if (dbtc.status != null && dbtc.status.length() > 0) {
                        script.append(indent);
                        script.append(dbtc.status);
                    }
                } else if (cp.isDerby()) {
                    // Derby writes its own "ADD CONSTRAINT name", then the indent and the key; the
                    // closing parenthesis is followed by a single space.
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                    script.append(indent);
                    script.append("PRIMARY KEY ");
                    script.append("(");
                    for (int i1 = 0; i1 < dbtc.columns.size(); i1++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(i1);
                        if (i1 > 0) {
                            script.append(", ");
                        }

                        script.append(dbtcc.formatName(cp, false, qi, qe));
                    }
                    script.append(") ");
                } else if (cp.isSybaseAnywhere() || cp.isSybaseIq()) {
                    // Sybase Anywhere and Sybase IQ write the constraint name only when the
                    // isSybaseAnywhereVersion check passes. Otherwise the text reads "ADD
                    // CONSTRAINT", then directly the indent and PRIMARY KEY.
                    script.append("ADD CONSTRAINT ");

                    if (cp.isSybaseAnywhereVersion(
                            2,
                            ConnectionProfile.VERSION_8_0_C)) {
                        script.append(dbtc.buildName(cp, false, qi, qe));
                    }
                    script.append(indent);

                    script.append("PRIMARY KEY ");

                    // CLUSTERED is written only for Sybase Anywhere with clustered set; it comes
                    // right after "PRIMARY KEY " and directly before the opening parenthesis of
                    // the column list.
                    if (cp.isSybaseAnywhere() && dbtc.clustered) {
                        script.append("CLUSTERED");
                    }
                    script.append("(");

                    for (int i1 = 0; i1 < dbtc.columns.size(); i1++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(i1);
                        if (i1 > 0) {
                            script.append(", ");
                        }

                        script.append(dbtcc.formatName(cp, false, qi, qe));
                    }
                    script.append(")");

                    // The PCTFREE value is taken from oid, and any value of zero or more is
                    // written; a negative oid writes nothing. Example: oid 10 appends ", " then
                    // the indent, then "PCTFREE 10".
                    if (cp.isSybaseAnywhere() && dbtc.oid >= 0) {
                        script.append(", ");
                        script.append(indent);
                        script.append("PCTFREE " + dbtc.oid);
                    }

                } else if (cp.isOracle() || cp.isSqlServer()) {


                    // For Oracle and SQL Server the shared ADD prefix has already been written, so
                    // only "CONSTRAINT name" is added here, and only when hasName is set. An
                    // unnamed key starts directly with PRIMARY KEY, or with USING INDEX on Oracle.
                    if (dbtc.hasName) {
                        script.append("CONSTRAINT ");
                        script.append(dbtc.buildName(cp, false, qi, qe));
                        script.append(indent);
                    }

                    // SQL Server primary keys are clustered by default, so only the other case
                    // needs a keyword: clustered false gives "PRIMARY KEY NONCLUSTERED (", while
                    // true gives "PRIMARY KEY (".
                    if (cp.isSqlServer()) {
                        script.append("PRIMARY KEY");
                        if (!dbtc.clustered) {
                            script.append(" NONCLUSTERED");
                        }
                        script.append(" (");
                    } else {
                        // On Oracle, when index options exist, "USING INDEX " is written before
                        // PRIMARY KEY. The text from TableDdlOptions.buildCreateOptions, built
                        // with the same indent, quoting and withFullNames, goes on its own lines
                        // between newlines. If that text comes back null or empty, only "USING
                        // INDEX " remains in front of PRIMARY KEY.
                        if (cp.isOracle() && dbtc.options != null) {
                            script.append("USING INDEX ");
                            String indexText = TableDdlOptions.buildCreateOptions(cp,
                                    dbtc.options,
                                    indent,
                                    qi,
                                    qe,
                                    withFullNames,
                                    3);
                            if (indexText != null && indexText.length() > 0) {
                                script.append("\n");
                                script.append(indexText);
                                script.append("\n");
                            }
                        }

                        script.append("PRIMARY KEY (");
                    }

                    // Shared by Oracle and SQL Server: the columns in list order, quoted with
                    // qi/qe, followed by the closing parenthesis.
                    for (int currConstCol = 0; currConstCol < dbtc.columns.size(); currConstCol++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(currConstCol);
                        if (currConstCol > 0) {
                            script.append(", ");
                        }
                        script.append(dbtcc.formatName(cp, false, qi, qe));
                    }
                    script.append(")");

                    // The Oracle state flags follow the column list on a new indented line, in a
                    // fixed order: deferrable clause, INITIALLY value, DISABLE, VALIDATE or
                    // NOVALIDATE, then RELY. deferrableClause and initially are copied as text,
                    // with a trailing space only after the deferrable clause.
                    if (cp.isOracle()) {

                        script.append(indent);

                        if (dbtc.deferrableClause != null &&
                                dbtc.deferrableClause.length() > 0) {
                            script.append(dbtc.deferrableClause + " ");
                        }
                        if (dbtc.initially != null && dbtc.initially.length() > 0) {
                            script.append("INITIALLY " + dbtc.initially);
                        }
                        // Only a status other than null, empty or "ENABLED" writes anything, and
                        // then it is always " DISABLE"; for example "DISABLED" gives " DISABLE".
                        if ((dbtc.status == null) ||
                                (dbtc.status.length() == 0) ||
                                (dbtc.status.equals("ENABLED"))) {
                        // Leave it blank - means enabled.
                        } else {
                            script.append(" DISABLE");
                        }
                        // "VALIDATED" gives " VALIDATE", and any other non-empty value, such as
                        // "NOT VALIDATED", gives " NOVALIDATE"; null or empty writes nothing.
                        if (dbtc.validate == null ||
                                dbtc.validate.length() == 0) {
                        // leave blank.
                        } else if (dbtc.validate.equals("VALIDATED")) {
                            script.append(" VALIDATE");
                        } else {
                            script.append(" NOVALIDATE");
                        }
                        // Only the exact text "RELY" is written; any other non-empty value, like
                        // null or empty, adds nothing.
                        if (dbtc.rely == null ||
                                dbtc.rely.length() == 0) {
                            // Do nothing.
                        } else if (dbtc.rely.equals("RELY")) {
                            script.append(" RELY");
                        }
                    } else if (cp.isSqlServer()) {
                        // The WITH clause is skipped when every option is at its default:
                        // fillFactor is -1 (unset), padIndex, ignoreDupKeys and noRecomputeStats
                        // are false, and row and page locks are both allowed.
                        if ((dbtc.fillFactor == -1) &&
                                (!dbtc.padIndex) &&
                                (!dbtc.ignoreDupKeys) &&
                                (!dbtc.noRecomputeStats) &&
                                (dbtc.allowRowLocks) &&
                                (dbtc.allowPageLocks)) {
                        // If none of the parameters are set, then there's no WITH/WITHOUT for these
                        } else {
                            boolean noParens = false;
                            // Parentheses are dropped only when FILLFACTOR is the only option set.
                            // fillFactor 80 alone gives "WITH FILLFACTOR = 80", while fillFactor
                            // 80 together with padIndex gives "WITH (FILLFACTOR = 80, PAD_INDEX =
                            // ON)".
                            if ((dbtc.fillFactor != -1) &&
                                    (!dbtc.padIndex) &&
                                    (!dbtc.ignoreDupKeys) &&
                                    (!dbtc.noRecomputeStats) &&
                                    (dbtc.allowRowLocks) &&
                                    (dbtc.allowPageLocks)) {
                                noParens = true;
                            }

                            script.append(indent);
                            script.append("WITH ");
                            if (!noParens) {
                                script.append("(");
                            }

                            // isFirst tracks whether a comma is needed: each option that gets
                            // written clears it, so the options appear in a fixed order separated
                            // by ", ". For example, ignoreDupKeys plus disallowed page locks give
                            // "IGNORE_DUP_KEY = ON, ALLOW_PAGE_LOCKS = OFF".
                            boolean isFirst = true;
                            if (dbtc.fillFactor != -1) {
                                isFirst = false;
                                script.append("FILLFACTOR = " + dbtc.fillFactor);
                            }
                            if (dbtc.padIndex) {
                                if (!isFirst) {
                                    script.append(", ");
                                }
                                isFirst = false;
                                script.append("PAD_INDEX = ON");
                            }
                            if (dbtc.ignoreDupKeys) {
                                if (!isFirst) {
                                    script.append(", ");
                                }
                                isFirst = false;
                                script.append("IGNORE_DUP_KEY = ON");
                            }
                            if (dbtc.noRecomputeStats) {
                                if (!isFirst) {
                                    script.append(", ");
                                }
                                isFirst = false;
                                script.append("STATISTICS_NORECOMPUTE = ON");
                            }
                            // The lock options are written only when locks are turned off, because
                            // allowing row and page locks is the default that needs no text.
                            if (!dbtc.allowRowLocks) {
                                if (!isFirst) {
                                    script.append(", ");
                                }
                                isFirst = false;
                                script.append("ALLOW_ROW_LOCKS = OFF");
                            }
                            if (!dbtc.allowPageLocks) {
                                if (!isFirst) {
                                    script.append(", ");
                                }
                                isFirst = false;
                                script.append("ALLOW_PAGE_LOCKS = OFF");
                            }
                            if (!noParens) {
                                script.append(")");
                            }
                            // The trailing indent puts whatever follows this constraint on a new
                            // line after the WITH list.
                            script.append(indent);
                        }
                    }
                } else if (cp.isSybaseAse()) {
                    // The Sybase ASE primary key has the same shape as on SQL Server: an optional
                    // "CONSTRAINT name" when hasName is set, and NONCLUSTERED when clustered is
                    // false. Only the storage options that follow are different.
                    if (dbtc.hasName) {
                        script.append("CONSTRAINT ");
                        script.append(dbtc.buildName(cp, false, qi, qe));
                        script.append(indent);
                    }

                    script.append("PRIMARY KEY");
                    if (!dbtc.clustered) {
                        script.append(" NONCLUSTERED");
                    }
                    script.append(" (");

                    for (int currConstCol = 0; currConstCol < dbtc.columns.size(); currConstCol++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(currConstCol);
                        if (currConstCol > 0) {
                            script.append(", ");
                        }
                        script.append(dbtcc.formatName(cp, false, qi, qe));
                    }
                    script.append(")");

                    // If any of fillFactor, maxRowsPerPage or reservePageGap differs from -1, a
                    // lower-case WITH list without parentheses follows on a new line, then the
                    // indent. Example: fillFactor 70 and reservePageGap 4 give "WITH fillfactor =
                    // 70, reservepagegap = 4".
                    if ((dbtc.fillFactor != -1) ||
                            (dbtc.maxRowsPerPage != -1) ||
                            (dbtc.reservePageGap != -1)) {
                        script.append(indent);
                        script.append("WITH ");
                        boolean isFirst = true;
                        if (dbtc.fillFactor != -1) {
                            isFirst = false;
                            script.append("fillfactor = " + dbtc.fillFactor);
                        }

                        if (dbtc.maxRowsPerPage != -1) {
                            if (!isFirst) {
                                script.append(", ");
                            }
                            isFirst = false;
                            script.append("max_rows_per_page = " + dbtc.maxRowsPerPage);
                        }

                        if (dbtc.reservePageGap != -1) {
                            if (!isFirst) {
                                script.append(", ");
                            }
                            isFirst = false;
                            script.append("reservepagegap = " + dbtc.reservePageGap);
                        }
                        script.append(indent);
                    }

                } else if (cp.isMySql()) {
                    // MySQL writes "ADD PRIMARY KEY (...)" with no constraint name at all, so
                    // dbtc's name plays no part here.
                    script.append("ADD PRIMARY KEY (");
                    for (int currConstCol = 0; currConstCol < dbtc.columns.size(); currConstCol++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(currConstCol);

                        if (currConstCol > 0) {
                            script.append(", ");
                        }
                        script.append(dbtcc.formatName(cp, false, qi, qe));
                    }
                    script.append(")");
                } else if (cp.isDb2iSeries()) {
                    // DB2 for i qualifies the constraint name with the parent table's schema
                    // through buildQualifiedName, so parentTable must be non-null on this path.
                    // The UNIQUE, CHECK, FOREIGN KEY and drop branches for this dialect do the
                    // same.
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildQualifiedName(cp, true, parentTable._schema, qi, qe));
                    script.append(indent);
                    script.append("PRIMARY KEY (");
                    for (int currConstCol = 0; currConstCol < dbtc.columns.size(); currConstCol++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(currConstCol);
                        if (currConstCol > 0) {
                            script.append(", ");
                        }
                        script.append(dbtcc.formatName(cp, false, qi, qe));
                    }
                    script.append(")");
                } else if (cp.isPostgres()) {
                    // Postgres uses the named ADD CONSTRAINT form. A non-empty tablespace adds
                    // "USING INDEX TABLESPACE <tablespace>" on its own indented line, with the
                    // tablespace written as stored and not quoted.
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                    script.append(indent);

                    script.append("PRIMARY KEY (");
                    for (int currConstCol = 0; currConstCol < dbtc.columns.size(); currConstCol++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(currConstCol);
                        if (currConstCol > 0) {
                            script.append(", ");
                        }
                        script.append(dbtcc.formatName(cp, false, qi, qe));
                    }
                    script.append(")");

                    if (dbtc.tablespace != null &&
                            dbtc.tablespace.length() > 0) {
                        script.append(indent);
                        script.append("USING INDEX TABLESPACE " + dbtc.tablespace);
                    }
                } else {
                    // Any dialect not matched above, DB2 LUW among them, gets the generic form:
                    // "ADD CONSTRAINT name", the indent, then "PRIMARY KEY (cols)".
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                    script.append(indent);

                    script.append("PRIMARY KEY (");
                    for (int currConstCol = 0; currConstCol < dbtc.columns.size(); currConstCol++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(currConstCol);
                        if (currConstCol > 0) {
                            script.append(", ");
                        }
                        script.append(dbtcc.formatName(cp, false, qi, qe));
                    }
                    script.append(")");
                }
            } else if (dbtc._type == ConstraintInfo.UNIQUE) {
                // The unique branch follows the primary key branch dialect by dialect, with UNIQUE
                // in place of PRIMARY KEY. On Informix the name goes after the column list, built
                // through buildName with empty quote strings, and an optional status follows.
                if (cp.isInformix()) {

                    script.append("UNIQUE (");
                    for (int currConstCol = 0; currConstCol < dbtc.columns.size(); currConstCol++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(currConstCol);
                        if (currConstCol > 0) {
                            script.append(", ");
                        }
                        script.append(dbtcc.formatName(cp, false, "", ""));
                    }
                    script.append(")");
                    script.append(" CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, "", ""));
                    if (dbtc.status != null && dbtc.status.length() > 0) {
                        script.append(indent);
                        script.append(dbtc.status);
                    }
                } else if (cp.isDerby()) {
                    // On Derby, " UNIQUE (" begins with a space, so after the indent the line
                    // reads "\t UNIQUE (" with the columns following.
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                    script.append(indent);
                    script.append(" UNIQUE (");

                    for (int currConstCol = 0; currConstCol < dbtc.columns.size(); currConstCol++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(currConstCol);
                        if (currConstCol > 0) {
                            script.append(", ");
                        }

                        script.append(dbtcc.formatName(cp, false, qi, qe));
                    }
                    script.append(") ");
                } else if (cp.isSybaseAnywhere() || cp.isSybaseIq()) {
                    // The Sybase name is written when the Anywhere version check passes, or for IQ
                    // at VERSION_12_6 or later. Otherwise the parent table's name from
                    // buildColumnListForTable is written in its place. No indent is inserted
                    // before UNIQUE in this branch.
                    script.append("ADD CONSTRAINT ");

                    if (cp.isSybaseAnywhereVersion(
                            4,
                            ConnectionProfile.VERSION_8_0_C)) {
                        script.append(dbtc.buildName(cp, false, qi, qe));
                    } else if (cp.isSybaseIqVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_6)) {
                        script.append(dbtc.buildName(cp, false, qi, qe));
                    } else {
                        script.append(parentTable.buildColumnListForTable(cp, false, qi, qe));
                    }
                    script.append(" UNIQUE (");

                    for (int currConstCol = 0; currConstCol < dbtc.columns.size(); currConstCol++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(currConstCol);
                        if (currConstCol > 0) {
                            script.append(", ");
                        }

                        script.append(dbtcc.formatName(cp, false, qi, qe));
                    }
                    script.append(") ");
                } else if (cp.isOracle() || cp.isSqlServer()) {
                    // For Oracle and SQL Server, as with primary keys, "CONSTRAINT name" appears
                    // only when hasName is set, because the shared ADD prefix has already been
                    // written.
                    if (dbtc.hasName) {
                        script.append("CONSTRAINT ");
                        script.append(dbtc.buildName(cp, false, qi, qe));
                        script.append(indent);
                    }

                    // SQL Server unique constraints are non-clustered by default, so the keyword
                    // logic is the reverse of the primary key case: only clustered true adds "
                    // CLUSTERED".
                    if (cp.isSqlServer()) {
                        script.append("UNIQUE");
                        if (dbtc.clustered) {
                            script.append(" CLUSTERED");
                        }
                        script.append(" (");
                    } else {
                        script.append("UNIQUE (");
                    }
                    for (int currConstCol = 0; currConstCol < dbtc.columns.size(); currConstCol++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(currConstCol);
                        if (currConstCol > 0) {
                            script.append(", ");
                        }

                        script.append(dbtcc.formatName(cp, false, qi, qe));
                    }
                    script.append(")");
                    // The Oracle flags follow the same rules as for primary keys. Unlike the
                    // primary key, the USING INDEX options here come after the flags, each part on
                    // a new line.
                    if (cp.isOracle()) {

                        script.append(indent);

                        if (dbtc.deferrableClause != null &&
                                dbtc.deferrableClause.length() > 0) {
                            script.append(dbtc.deferrableClause + " ");
                        }
                        if (dbtc.initially != null && dbtc.initially.length() > 0) {
                            script.append("INITIALLY " + dbtc.initially);
                        }
                        if ((dbtc.status == null) ||
                                (dbtc.status.length() == 0) ||
                                (dbtc.status.equals("ENABLED"))) {
                        // leave it blank, which is enabled.
                        } else {
                            script.append(" DISABLE");
                        }
                        if (dbtc.validate == null ||
                                dbtc.validate.length() == 0) {
                        // leave blank.
                        } else if (dbtc.validate.equals("VALIDATED")) {
                            script.append(" VALIDATE");
                        } else {
                            script.append(" NOVALIDATE");
                        }
                        if (dbtc.rely == null ||
                                dbtc.rely.length() == 0) {
                        // Do nothing.
                        } else if (dbtc.rely.equals("RELY")) {
                            script.append(" RELY");
                        }
                        if (cp.isOracle() && dbtc.options != null) {
                            script.append("\n");
                            script.append("USING INDEX ");
                            String indexText = TableDdlOptions.buildCreateOptions(cp,
                                    dbtc.options,
                                    indent,
                                    qi,
                                    qe,
                                    withFullNames,
                                    3);
                            if (indexText != null && indexText.length() > 0) {
                                script.append("\n");
                                script.append(indexText);
                                script.append("\n");
                            }
                        }

                    } else if (cp.isSqlServer()) {
                        // The SQL Server WITH clause follows the primary key rules exactly: it is
                        // omitted when everything is at its default, and the parentheses are
                        // dropped when FILLFACTOR is the only option.
                        if ((dbtc.fillFactor == -1) &&
                                (!dbtc.padIndex) &&
                                (!dbtc.ignoreDupKeys) &&
                                (!dbtc.noRecomputeStats) &&
                                (dbtc.allowRowLocks) &&
                                (dbtc.allowPageLocks)) {
                        // If none of the parameters are set, then there's no WITH/WITHOUT for these
                        } else {
                            boolean noParens = false;
                            if ((dbtc.fillFactor != -1) &&
                                    (!dbtc.padIndex) &&
                                    (!dbtc.ignoreDupKeys) &&
                                    (!dbtc.noRecomputeStats) &&
                                    (dbtc.allowRowLocks) &&
                                    (dbtc.allowPageLocks)) {
                                noParens = true;
                            }

                            script.append(indent);
                            script.append("WITH ");
                            if (!noParens) {
                                script.append("(");
                            }

                            boolean isFirst = true;
                            if (dbtc.fillFactor != -1) {
                                isFirst = false;
                                script.append("FILLFACTOR = " + dbtc.fillFactor);
                            }
                            if (dbtc.padIndex) {
                                if (!isFirst) {
                                    script.append(", ");
                                }
                                isFirst = false;
                                script.append("PAD_INDEX = ON");
                            }
                            if (dbtc.ignoreDupKeys) {
                                if (!isFirst) {
                                    script.append(", ");
                                }
                                isFirst = false;
                                script.append("IGNORE_DUP_KEY = ON");
                            }
                            if (dbtc.noRecomputeStats) {
                                if (!isFirst) {
                                    script.append(", ");
                                }
                                isFirst = false;
                                script.append("STATISTICS_NORECOMPUTE = ON");
                            }
                            if (!dbtc.allowRowLocks) {
                                if (!isFirst) {
                                    script.append(", ");
                                }
                                isFirst = false;
                                script.append("ALLOW_ROW_LOCKS = OFF");
                            }
                            if (!dbtc.allowPageLocks) {
                                if (!isFirst) {
                                    script.append(", ");
                                }
                                isFirst = false;
                                script.append("ALLOW_PAGE_LOCKS = OFF");
                            }
                            if (!noParens) {
                                script.append(")");
                            }
                            script.append(indent);
                        }
                    }
                } else if (cp.isSybaseAse()) {
                    // For Sybase ASE, CLUSTERED is written only when clustered is set. The WITH
                    // options follow the primary key rules, except that no indent follows the list
                    // here.
                    if (dbtc.hasName) {
                        script.append("CONSTRAINT ");
                        script.append(dbtc.buildName(cp, false, qi, qe));
                        script.append(indent);
                    }

                    script.append("UNIQUE");

                    if (dbtc.clustered) {
                        script.append(" CLUSTERED");
                    }
                    script.append(" (");

                    for (int currConstCol = 0; currConstCol < dbtc.columns.size(); currConstCol++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(currConstCol);
                        if (currConstCol > 0) {
                            script.append(", ");
                        }
                        script.append(dbtcc.formatName(cp, false, qi, qe));
                    }
                    script.append(")");

                    if ((dbtc.fillFactor != -1) ||
                            (dbtc.maxRowsPerPage != -1) ||
                            (dbtc.reservePageGap != -1)) {
                        script.append(indent);
                        script.append("WITH ");
                        boolean isFirst = true;
                        if (dbtc.fillFactor != -1) {
                            isFirst = false;
                            script.append("fillfactor = " + dbtc.fillFactor);
                        }

                        if (dbtc.maxRowsPerPage != -1) {
                            if (!isFirst) {
                                script.append(", ");
                            }

                            isFirst = false;
                            script.append("max_rows_per_page = " + dbtc.maxRowsPerPage);
                        }

                        if (dbtc.reservePageGap != -1) {
                            if (!isFirst) {
                                script.append(", ");
                            }
                            isFirst = false;
                            script.append("reservepagegap = " + dbtc.reservePageGap);
                        }
                    }

                } else if (cp.isDb2iSeries()) {
                    // DB2 for i again qualifies the constraint name with parentTable's schema
                    // before the unique column list.
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildQualifiedName(cp, true, parentTable._schema, qi, qe));
                    script.append(indent);
                    script.append("UNIQUE (");

                    for (int currConstCol = 0; currConstCol < dbtc.columns.size(); currConstCol++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(currConstCol);
                        if (currConstCol > 0) {
                            script.append(", ");
                        }
                        script.append(dbtcc.formatName(cp, false, qi, qe));
                    }
                    script.append(")");
                } else if (cp.isPostgres()) {
                    // Postgres unique constraints use the named ADD CONSTRAINT form, with the same
                    // optional USING INDEX TABLESPACE line as primary keys.
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                    script.append(indent);

                    script.append("UNIQUE (");
                    for (int currConstCol = 0; currConstCol < dbtc.columns.size(); currConstCol++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(currConstCol);
                        if (currConstCol > 0) {
                            script.append(", ");
                        }
                        script.append(dbtcc.formatName(cp, false, qi, qe));
                    }
                    script.append(")");
                    if (dbtc.tablespace != null &&
                            dbtc.tablespace.length() > 0) {
                        script.append(indent);
                        script.append("USING INDEX TABLESPACE " + dbtc.tablespace);
                    }
                } else {
                    // Generic unique form for the remaining dialects: "ADD CONSTRAINT name", the
                    // indent, then "UNIQUE (cols)".
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                    script.append(indent);

                    script.append("UNIQUE (");
                    for (int currConstCol = 0; currConstCol < dbtc.columns.size(); currConstCol++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(currConstCol);
                        if (currConstCol > 0) {
                            script.append(", ");
                        }
                        script.append(dbtcc.formatName(cp, false, qi, qe));
                    }
                    script.append(")");
                }
            } else if (dbtc._type == ConstraintInfo.RULE) {
                // Rule bindings replace any text built so far with sp_bindrule calls.
                script.setLength(0);
                // Because the buffer is emptied first, any ADD prefix and any constraints earlier
                // in cons are discarded, so a rule only comes out whole when it is the sole entry
                // in the list.
                script.trimToSize();
                // One sp_bindrule call is written per rule column. Calls after the first are
                // preceded by a newline, scriptEnd and another newline, so two columns give
                // "sp_bindrule ...'" + "\n" + scriptEnd + "\n" + "sp_bindrule ...'".
                for (int currentCol = 0; currentCol < dbtc.columns.size(); currentCol++) {
                    if (currentCol > 0) {
                        script.append("\n").append(scriptEnd).append("\n");
                    }
                    script.append("sp_bindrule");
                    script.append(" @rulename=N'");
                    // The isSqlServerVersion check decides which buildName form names the rule.
                    // The object name is the parent table's name from buildColumnListForTable, a
                    // dot and the formatted column, all inside N'...', e.g.
                    // @objname=N'<table>.<col>'.
                    if (cp.isSqlServerVersion(
                            4, ConnectionProfile.VERSION_9_0_C)) {
                        script.append(dbtc.buildName(cp, true, qi, qe));
                    } else {
                        script.append(dbtc.buildName(cp, false, qi, qe));
                    }
                    script.append("', @objname=N'");

                    ConstraintColumn dbtcc = dbtc.columns.get(currentCol);
                    script.append(parentTable.buildColumnListForTable(cp, withFullNames, qi, qe));
                    script.append(".");
                    script.append(dbtcc.formatName(cp, false, qi, qe));
                    script.append("'");
                }
            } else if (dbtc._type == ConstraintInfo.CHECK) {
                // In the check branch, comment holds the check condition text and is copied
                // verbatim. On Informix the order is "CHECK <text> CONSTRAINT name", with names
                // unquoted, then an optional status line.
                if (cp.isInformix()) {
                    script.append("CHECK ");
                    script.append(dbtc.comment);
                    script.append(" CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, "", ""));
                    if (dbtc.status != null && dbtc.status.length() > 0) {
                        script.append(indent);
                        script.append(dbtc.status);
                    }
                } else if (cp.isDerby()) {
                    // Only Derby wraps the condition text in parentheses itself; every other
                    // branch appends comment bare after CHECK.
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                    script.append(indent);
                    script.append("CHECK (");
                    script.append(dbtc.comment);
                    script.append(") ");
                } else if (cp.isSybaseAse()) {
                    // For Sybase ASE, comment must be non-null because it is upper-cased and
                    // trimmed. A text that already starts with CONSTRAINT, in any case, is taken
                    // as the complete clause. Otherwise "CONSTRAINT name CHECK <text>" is built on
                    // a single line.
                    if (dbtc.comment.toUpperCase().trim().startsWith("CONSTRAINT")) {
                        script.append(dbtc.comment);
                    } else {
                        script.append("CONSTRAINT ");
                        script.append(dbtc.buildName(cp, false, qi, qe));
                        script.append(" CHECK ");
                        script.append(dbtc.comment);
                    }
                } else if (cp.isOracle() || cp.isSqlServer()) {
                    // Oracle and SQL Server always write "CONSTRAINT name" for checks, without
                    // testing hasName as the key branches do. On SQL Server, NOT FOR REPLICATION
                    // goes between CHECK and the condition.
                    script.append("CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                    script.append(indent);

                    script.append("CHECK ");
                    if (cp.isSqlServer()) {
                        if (dbtc.notForReplication) {
                            script.append("NOT FOR REPLICATION ");
                        }
                    }
                    script.append(dbtc.comment);

                    // Oracle check constraints get the same deferrable, INITIALLY, DISABLE,
                    // VALIDATE and RELY handling as keys, on a new indented line.
                    if (cp.isOracle()) {
                        script.append(indent);

                        if (dbtc.deferrableClause != null &&
                                dbtc.deferrableClause.length() > 0) {
                            script.append(dbtc.deferrableClause + " ");
                        }
                        if (dbtc.initially != null && dbtc.initially.length() > 0) {
                            script.append("INITIALLY " + dbtc.initially);
                        }
                        if ((dbtc.status == null) ||
                                (dbtc.status.length() == 0) ||
                                (dbtc.status.equals("ENABLED"))) {
                        // leave it blank, which is enabled.
                        } else {
                            script.append(" DISABLE");
                        }
                        if (dbtc.validate == null ||
                                dbtc.validate.length() == 0) {
                        // leave blank.
                        } else if (dbtc.validate.equals("VALIDATED")) {
                            script.append(" VALIDATE");
                        } else {
                            script.append(" NOVALIDATE");
                        }
                        if (dbtc.rely == null ||
                                dbtc.rely.length() == 0) {
                        // Do nothing.
                        } else if (dbtc.rely.equals("RELY")) {
                            script.append(" RELY");
                        }
                    }
                } else if (cp.isDb2iSeries()) {
                    // DB2 for i qualifies the check's name with parentTable's schema, then writes
                    // "CHECK " and the condition text.
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildQualifiedName(cp, true, parentTable._schema, qi, qe));
                    script.append(indent);
                    script.append("CHECK ");
                    script.append(dbtc.comment);
                } else if (cp.isNCluster()) {
                    // On this dialect the condition text may already include the CHECK keyword.
                    // Text starting with "CHECK " in any case is kept as is, while "(x > 0)" gets
                    // "CHECK " in front. comment must be non-null here.
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                    script.append(indent);

                    //Check to see if the comment begins with 'CHECK '
                    if (!dbtc.comment.toUpperCase().trim().startsWith("CHECK ")) {
                        script.append("CHECK ");
                    }
                    script.append(dbtc.comment);
                } else {
                    // Generic check form: "ADD CONSTRAINT name", the indent, then "CHECK " and the
                    // verbatim condition text.
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                    script.append(indent);

                    script.append("CHECK ");
                    script.append(dbtc.comment);
                }
            } else if (dbtc._type == ConstraintInfo.FOREIGN_KEY) {

                // storage is the referenced table. When it is null, the whole call returns "",
                // which discards text already built for earlier constraints and the shared prefix.
                // The foreign key branches use the string lists columnNames and refColumnNames,
                // wrapped by SchemaObject4.wrap, and pair them by position.
                if (dbtc.storage == null) {
                    return "";
                }

                // DB2 LUW foreign key: named ADD CONSTRAINT, the local columns, then on a new line
                // REFERENCES with the target table and its columns.
                if (cp.isDb2Luw()) {
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                    script.append(indent);

                    script.append("FOREIGN KEY(");

                    for (int currRefCol = 0; currRefCol < dbtc.columnNames.size(); currRefCol++) {
                        String refColName = dbtc.columnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }
                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }
                    script.append(")");
                    script.append(indent);

                    // When withFullNames is false and the parent table's schema equals the
                    // referenced table's schema, the target is the bare storage._name, written
                    // without qi/qe. Otherwise buildColumnListForTable names it. Example: both
                    // tables in schema S with withFullNames false gives "REFERENCES T(".
                    if (!withFullNames && (parentTable != null & parentTable._schema != null)
                            && parentTable._schema.equals(dbtc.storage._schema)) {
                        script.append("REFERENCES " + dbtc.storage._name + "(");
                    } else {
                        script.append("REFERENCES " + dbtc.storage.buildColumnListForTable(cp, withFullNames, qi, qe) + "(");
                    }

                    for (int currRefCol = 0; currRefCol < dbtc.refColumnNames.size(); currRefCol++) {
                        String refColName = dbtc.refColumnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }
                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }

                    script.append(")");

                    // Each action clause goes on its own indented line, and only when its code is
                    // not -1. For this clause the codes map to NO ACTION, RESTRICT, CASCADE or SET
                    // NULL, each followed by a space.
                    if (dbtc.onUpdateAction != -1) {
                        script.append(indent);
                        script.append("ON DELETE ");
                        if (dbtc.onUpdateAction == ConstraintInfo.NO_ACTION) {
                            script.append("NO ACTION ");
                        } else if (dbtc.onUpdateAction == ConstraintInfo.RESTRICT) {
                            script.append("RESTRICT ");
                        } else if (dbtc.onUpdateAction == ConstraintInfo.CASCADE) {
                            script.append("CASCADE ");
                        } else if (dbtc.onUpdateAction == ConstraintInfo.SET_NULL) {
                            script.append("SET NULL ");
                        }
                    }

                    // For the ON UPDATE clause on DB2 LUW, only the NO ACTION and RESTRICT codes
                    // are mapped to keywords.
                    if (dbtc.onDeleteAction != -1) {
                        script.append(indent);
                        script.append("ON UPDATE ");
                        if (dbtc.onDeleteAction == ConstraintInfo.NO_ACTION) {
                            script.append("NO ACTION ");
                        } else if (dbtc.onDeleteAction == ConstraintInfo.RESTRICT) {
                            script.append("RESTRICT ");
                        }
                    }

                    // From VERSION_8_1 on, enforceConstraint false adds NOT ENFORCED and
                    // queryOptimization false adds DISABLE QUERY OPTIMIZATION, each on its own
                    // indented line; earlier versions get neither.
                    if (cp.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1)) {
                        if (!dbtc.enforceConstraint) {
                            script.append(indent);
                            script.append("NOT ENFORCED ");
                        }
                    }

                    if (cp.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1)) {
                        if (!dbtc.queryOptimization) {
                            script.append(indent);
                            script.append("DISABLE QUERY OPTIMIZATION ");
                        }
                    }

                } else if (cp.isDb2iSeries()) {
                    // DB2 for i foreign key: the same shape as DB2 LUW but with a schema-qualified
                    // constraint name, and SET DEFAULT is also mapped in the first action clause.
                    // It has no NOT ENFORCED or query optimization options.
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildQualifiedName(cp, true, parentTable._schema, qi, qe));
                    script.append(indent);

                    script.append("FOREIGN KEY(");

                    for (int currRefCol = 0; currRefCol < dbtc.columnNames.size(); currRefCol++) {
                        String refColName = dbtc.columnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }
                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }
                    script.append(")");
                    script.append(indent);

                    if (!withFullNames && (parentTable != null & parentTable._schema != null)
                            && parentTable._schema.equals(dbtc.storage._schema)) {
                        script.append("REFERENCES " + dbtc.storage._name + "(");
                    } else {
                        script.append("REFERENCES " + dbtc.storage.buildColumnListForTable(cp, withFullNames, qi, qe) + "(");
                    }

                    for (int currRefCol = 0; currRefCol < dbtc.refColumnNames.size(); currRefCol++) {
                        String refColName = dbtc.refColumnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }
                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }

                    script.append(")");

                    if (dbtc.onUpdateAction != -1) {
                        script.append(indent);
                        script.append("ON DELETE ");
                        if (dbtc.onUpdateAction == ConstraintInfo.NO_ACTION) {
                            script.append("NO ACTION ");
                        } else if (dbtc.onUpdateAction == ConstraintInfo.RESTRICT) {
                            script.append("RESTRICT ");
                        } else if (dbtc.onUpdateAction == ConstraintInfo.CASCADE) {
                            script.append("CASCADE ");
                        } else if (dbtc.onUpdateAction == ConstraintInfo.SET_NULL) {
                            script.append("SET NULL ");
                        } else if (dbtc.onUpdateAction == ConstraintInfo.SET_DEFAULT) {
                            script.append("SET DEFAULT ");
                        }
                    }

                    if (dbtc.onDeleteAction != -1) {
                        script.append(indent);
                        script.append("ON UPDATE ");
                        if (dbtc.onDeleteAction == ConstraintInfo.NO_ACTION) {
                            script.append("NO ACTION ");
                        } else if (dbtc.onDeleteAction == ConstraintInfo.RESTRICT) {
                            script.append("RESTRICT ");
                        }
                    }

                } else if (cp.isInformix()) {

                    // Informix writes no ADD per item, because the shared "ADD CONSTRAINT ( "
                    // precedes the loop. Columns are wrapped with empty quote strings. Only the
                    // CASCADE code produces a clause ("ON DELETE CASCADE"), and the constraint
                    // name comes last, followed by an optional status.
                    script.append("FOREIGN KEY(");

                    for (int currRefCol = 0; currRefCol < dbtc.columnNames.size(); currRefCol++) {
                        String refColName = dbtc.columnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }
                        script.append(SchemaObject4.wrap("", "", refColName));
                    }
                    script.append(")");
                    script.append(indent);

                    if (!withFullNames && (parentTable != null & parentTable._schema != null)
                            && parentTable._schema.equals(dbtc.storage._schema)) {
                        script.append("REFERENCES " + dbtc.storage._name + "(");
                    } else {
                        script.append("REFERENCES " + dbtc.storage.buildColumnListForTable(cp, withFullNames, qi, qe) + "(");
                    }

                    for (int currRefCol = 0; currRefCol < dbtc.refColumnNames.size(); currRefCol++) {
                        String refColName = dbtc.refColumnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }
                        script.append(SchemaObject4.wrap("", "", refColName));
                    }

                    script.append(") ");

                    if (dbtc.onUpdateAction == ConstraintInfo.CASCADE) {
                        script.append(indent);
                        script.append("ON DELETE CASCADE ");
                        script.append(indent);
                    }

                    script.append("CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, "", ""));
                    if (dbtc.status != null && dbtc.status.length() > 0) {
                        script.append(indent);
                        script.append(dbtc.status);
                    }
                } else if (cp.isDerby()) {
                    // Derby always names the target through buildColumnListForTable, with no
                    // same-schema shortcut. Action codes of zero or below write nothing, and only
                    // CASCADE, RESTRICT and SET NULL are mapped, each on its own indented line.
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                    script.append(indent);

                    script.append("FOREIGN KEY(");
                    for (int currRefCol = 0; currRefCol < dbtc.columnNames.size(); currRefCol++) {
                        String refColName = dbtc.columnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }

                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }
                    script.append(")");
                    script.append(indent);

                    script.append("REFERENCES " + dbtc.storage.buildColumnListForTable(cp, withFullNames, qi, qe) + "(");
                    for (int currRefCol = 0; currRefCol < dbtc.refColumnNames.size(); currRefCol++) {
                        String refColName = dbtc.refColumnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }
                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }
                    script.append(")");

                    if (dbtc.onUpdateAction > 0) {
                        if (dbtc.onUpdateAction == ConstraintInfo.CASCADE) {
                            script.append(indent);
                            script.append("ON DELETE CASCADE ");
                        } else if (dbtc.onUpdateAction == ConstraintInfo.RESTRICT) {
                            script.append(indent);
                            script.append("ON DELETE RESTRICT ");
                        } else if (dbtc.onUpdateAction == ConstraintInfo.SET_NULL) {
                            script.append(indent);
                            script.append("ON DELETE SET NULL ");
                        }
                    }

                    if (dbtc.onDeleteAction > 0) {
                        if (dbtc.onDeleteAction == ConstraintInfo.CASCADE) {
                            script.append(indent);
                            script.append("ON UPDATE CASCADE ");
                        } else if (dbtc.onDeleteAction == ConstraintInfo.RESTRICT) {
                            script.append(indent);
                            script.append("ON UPDATE RESTRICT ");
                        } else if (dbtc.onDeleteAction == ConstraintInfo.SET_NULL) {
                            script.append(indent);
                            script.append("ON UPDATE SET NULL ");
                        }
                    }
                } else if (cp.isOracle() || cp.isSqlServer()) {
                    // Oracle and SQL Server foreign key: "CONSTRAINT name" only when hasName is
                    // set, because the shared ADD prefix is already written; then the local
                    // columns, REFERENCES and the target columns.
                    if (dbtc.hasName) {
                        script.append("CONSTRAINT ");
                        script.append(dbtc.buildName(cp, false, qi, qe));
                        script.append(indent);
                    }

                    script.append("FOREIGN KEY(");

                    for (int currRefCol = 0; currRefCol < dbtc.columnNames.size(); currRefCol++) {
                        String refColName = dbtc.columnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }
                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }
                    script.append(")");
                    script.append(indent);

                    if (!withFullNames && (parentTable != null & parentTable._schema != null)
                            && parentTable._schema.equals(dbtc.storage._schema)) {
                        script.append("REFERENCES " + dbtc.storage._name + "(");
                    } else {
                        script.append("REFERENCES " + dbtc.storage.buildColumnListForTable(cp, withFullNames, qi, qe) + "(");
                    }

                    for (int currRefCol = 0; currRefCol < dbtc.refColumnNames.size(); currRefCol++) {
                        String refColName = dbtc.refColumnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }
                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }

                    script.append(")");

                    // On Oracle the delete rule comes from the text field onDeleteText. It is
                    // skipped when that text is empty or "NO ACTION", so "CASCADE" gives "ON
                    // DELETE CASCADE " followed by the indent. The usual state flags follow.
                    if (cp.isOracle()) {
                        script.append(indent);
                        if (dbtc.onDeleteText != null &&
                                dbtc.onDeleteText.length() > 0 &&
                                !dbtc.onDeleteText.equals("NO ACTION")) {
                            script.append("ON DELETE " + dbtc.onDeleteText +
                                    " ");
                            script.append(indent);
                        }
                        if (dbtc.deferrableClause != null &&
                                dbtc.deferrableClause.length() > 0) {
                            script.append(dbtc.deferrableClause + " ");
                        }
                        if (dbtc.initially != null && dbtc.initially.length() > 0) {
                            script.append("INITIALLY " + dbtc.initially);
                        }
                        if ((dbtc.status == null) ||
                                (dbtc.status.length() == 0) ||
                                (dbtc.status.equals("ENABLED"))) {
                        // leave it blank, which is enabled.
                        } else {
                            script.append(" DISABLE");
                        }
                        if (dbtc.validate == null ||
                                dbtc.validate.length() == 0) {
                        // leave blank.
                        } else if (dbtc.validate.equals("VALIDATED")) {
                            script.append(" VALIDATE");
                        } else {
                            script.append(" NOVALIDATE");
                        }
                        if (dbtc.rely == null ||
                                dbtc.rely.length() == 0) {
                        // Do nothing.
                        } else if (dbtc.rely.equals("RELY")) {
                            script.append(" RELY");
                        }
                    } else if (cp.isSqlServer()) {
                        // On SQL Server, action clauses are written only from VERSION_8_0_B on,
                        // and earlier versions get none. NOT FOR REPLICATION is added whenever
                        // notForReplication is set, whatever the version.
                        if (cp.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
                            if (dbtc.onUpdateAction != -1) {
                                script.append(indent);
                                script.append("ON DELETE ");
                                if (dbtc.onUpdateAction == ConstraintInfo.NO_ACTION) {
                                    script.append("NO ACTION ");
                                } else if (dbtc.onUpdateAction == ConstraintInfo.CASCADE) {
                                    script.append("CASCADE ");
                                } else if (dbtc.onUpdateAction == ConstraintInfo.SET_DEFAULT) {
                                    script.append("SET DEFAULT");
                                } else if (dbtc.onUpdateAction == ConstraintInfo.SET_NULL) {
                                    script.append("SET NULL");
                                }
                            }
                            if (dbtc.onDeleteAction != -1) {
                                script.append(indent);
                                script.append("ON UPDATE ");
                                if (dbtc.onDeleteAction == ConstraintInfo.NO_ACTION) {
                                    script.append("NO ACTION ");
                                } else if (dbtc.onDeleteAction == ConstraintInfo.CASCADE) {
                                    script.append("CASCADE ");
                                } else if (dbtc.onDeleteAction == ConstraintInfo.SET_DEFAULT) {
                                    script.append("SET DEFAULT");
                                } else if (dbtc.onDeleteAction == ConstraintInfo.SET_NULL) {
                                    script.append("SET NULL");
                                }
                            }
                        }

                        if (dbtc.notForReplication) {
                            script.append(indent);
                            script.append("NOT FOR REPLICATION ");
                        }
                    }
                } else if (cp.isSybaseAnywhere() || cp.isSybaseIq()) {
                    // Sybase Anywhere/IQ foreign key: a named ADD CONSTRAINT. On Anywhere, notNull
                    // adds "NOT NULL " directly before FOREIGN KEY.
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                    script.append(indent);

                    if (cp.isSybaseAnywhere() && dbtc.notNull) {
                        script.append("NOT NULL ");
                    }
                    script.append("FOREIGN KEY(");

                    for (int currRefCol = 0; currRefCol < dbtc.columnNames.size(); currRefCol++) {
                        String refColName = dbtc.columnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }

                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }
                    script.append(")");
                    script.append(indent);

                    if (!withFullNames && (parentTable != null & parentTable._schema != null)
                            && parentTable._schema.equals(dbtc.storage._schema)) {
                        script.append("REFERENCES " + dbtc.storage._name + "(");
                    } else {
                        script.append("REFERENCES " + dbtc.storage.buildColumnListForTable(cp, withFullNames, qi, qe) + "(");
                    }

                    for (int currRefCol = 0; currRefCol < dbtc.refColumnNames.size(); currRefCol++) {
                        String refColName = dbtc.refColumnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }
                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }
                    script.append(")");

                    // On Anywhere, a non-empty matchType adds "MATCH " on a new line, then "UNIQUE
                    // " when unique is set, then matchType as text, e.g. "MATCH UNIQUE SIMPLE".
                    if (cp.isSybaseAnywhere()) {
                        if (dbtc.matchType != null && dbtc.matchType.length() > 0) {
                            script.append(indent);
                            script.append("MATCH ");
                            if (dbtc.unique) {
                                script.append("UNIQUE ");
                            }
                            script.append(dbtc.matchType);
                        }
                    }

                    // The NO_ACTION code is treated like -1 here and writes no clause; the other
                    // codes map to SET DEFAULT, RESTRICT, CASCADE or SET NULL.
                    if (dbtc.onUpdateAction != -1 &&
                            dbtc.onUpdateAction != ConstraintInfo.NO_ACTION) {
                        script.append(indent);
                        script.append("ON DELETE ");
                        if (dbtc.onUpdateAction == ConstraintInfo.SET_DEFAULT) {
                            script.append("SET DEFAULT ");
                        } else if (dbtc.onUpdateAction == ConstraintInfo.RESTRICT) {
                            script.append("RESTRICT ");
                        } else if (dbtc.onUpdateAction == ConstraintInfo.CASCADE) {
                            script.append("CASCADE ");
                        } else if (dbtc.onUpdateAction == ConstraintInfo.SET_NULL) {
                            script.append("SET NULL ");
                        }
                    }

                    if (dbtc.onDeleteAction != -1 &&
                            dbtc.onDeleteAction != ConstraintInfo.NO_ACTION) {
                        script.append(indent);
                        script.append("ON UPDATE ");
                        if (dbtc.onDeleteAction == ConstraintInfo.SET_DEFAULT) {
                            script.append("SET DEFAULT ");
                        } else if (dbtc.onDeleteAction == ConstraintInfo.RESTRICT) {
                            script.append("RESTRICT ");
                        } else if (dbtc.onDeleteAction == ConstraintInfo.CASCADE) {
                            script.append("CASCADE ");
                        } else if (dbtc.onDeleteAction == ConstraintInfo.SET_NULL) {
                            script.append("SET NULL ");
                        }
                    }

                    // Anywhere-only options, each on its own indented line and in this order:
                    // CHECK ON COMMIT, CLUSTERED, then FOR OLAP WORKLOAD.
                    if (cp.isSybaseAnywhere()) {
                        if (dbtc.checkOnCommit) {
                            script.append(indent);
                            script.append("CHECK ON COMMIT ");
                        }

                        if (dbtc.clustered) {
                            script.append(indent);
                            script.append("CLUSTERED");
                        }

                        if (dbtc.forOlap) {
                            script.append(indent);
                            script.append("FOR OLAP WORKLOAD");
                        }
                    }
                } else if (cp.isSybaseAse()) {
                    // Sybase ASE foreign key: an optional "CONSTRAINT name" when hasName is set,
                    // then the local columns.
                    if (dbtc.hasName) {
                        script.append("CONSTRAINT ");
                        script.append(dbtc.buildName(cp, false, qi, qe));
                        script.append(indent);
                    }

                    script.append("FOREIGN KEY(");

                    for (int currRefCol = 0; currRefCol < dbtc.columnNames.size(); currRefCol++) {
                        String refColName = dbtc.columnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }
                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }
                    script.append(")");
                    script.append(indent);

                    // When the referenced table carries a non-empty database name, its full name
                    // comes from buildQualifiedList instead of buildColumnListForTable. The
                    // same-schema shortcut to the bare name applies in both cases.
                    if (dbtc.storage._database != null && !dbtc.storage._database.equals("")) {

                        if (!withFullNames && (parentTable != null & parentTable._schema != null)
                                && parentTable._schema.equals(dbtc.storage._schema)) {
                            script.append("REFERENCES " + dbtc.storage._name + "(");
                        } else {
                            script.append("REFERENCES " + dbtc.storage.buildQualifiedList(cp, true, withFullNames, qi, qe) + "(");
                        }
                    } else {
                        if (!withFullNames && (parentTable != null & parentTable._schema != null)
                                && parentTable._schema.equals(dbtc.storage._schema)) {
                            script.append("REFERENCES " + dbtc.storage._name + "(");
                        } else {
                            script.append("REFERENCES " + dbtc.storage.buildColumnListForTable(cp, withFullNames, qi, qe) + "(");
                        }
                    }

                    for (int currRefCol = 0; currRefCol < dbtc.refColumnNames.size(); currRefCol++) {
                        String refColName = dbtc.refColumnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }
                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }
                    script.append(")");

                    // matchFull adds "MATCH FULL " on its own indented line after the referenced
                    // columns.
                    if (dbtc.matchFull) {
                        script.append(indent);
                        script.append("MATCH FULL ");
                    }
                } else if (cp.isMySql()) {
                    // MySQL foreign key: a named ADD CONSTRAINT. The action clauses copy
                    // onDeleteText and onUpdateText verbatim, e.g. "ON DELETE SET NULL ", each
                    // written only when its text is non-empty.
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                    script.append(indent);

                    script.append("FOREIGN KEY(");

                    for (int currRefCol = 0; currRefCol < dbtc.columnNames.size(); currRefCol++) {
                        String refColName = dbtc.columnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }
                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }
                    script.append(")");
                    script.append(indent);

                    if (!withFullNames && (parentTable != null & parentTable._schema != null)
                            && parentTable._schema.equals(dbtc.storage._schema)) {
                        script.append("REFERENCES " + dbtc.storage._name + "(");
                    } else {
                        script.append("REFERENCES " + dbtc.storage.buildColumnListForTable(cp, withFullNames, qi, qe) + "(");
                    }

                    for (int currRefCol = 0; currRefCol < dbtc.refColumnNames.size(); currRefCol++) {
                        String refColName = dbtc.refColumnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }
                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }
                    script.append(")");
                    if (dbtc.onDeleteText != null &&
                            dbtc.onDeleteText.length() > 0) {
                        script.append(indent);
                        script.append("ON DELETE " + dbtc.onDeleteText + " ");
                    }
                    if (dbtc.onUpdateText != null &&
                            dbtc.onUpdateText.length() > 0) {
                        script.append(indent);
                        script.append("ON UPDATE " + dbtc.onUpdateText + " ");
                    }
                } else if (cp.isPostgres()) {
                    // Postgres foreign key: a named ADD CONSTRAINT, the columns and REFERENCES,
                    // then optional MATCH, the action clauses, DEFERRABLE and INITIALLY DEFERRED,
                    // each on its own indented line.
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                    script.append(indent);
                    script.append("FOREIGN KEY(");

                    for (int currRefCol = 0; currRefCol < dbtc.columnNames.size(); currRefCol++) {
                        String refColName = dbtc.columnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }
                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }
                    script.append(")");
                    script.append(indent);
                    if (!withFullNames && (parentTable != null & parentTable._schema != null)
                            && parentTable._schema.equals(dbtc.storage._schema)) {
                        script.append("REFERENCES " + dbtc.storage._name + "(");
                    } else {
                        script.append("REFERENCES " + dbtc.storage.buildColumnListForTable(cp, withFullNames, qi, qe) + "(");
                    }

                    for (int currRefCol = 0; currRefCol < dbtc.refColumnNames.size(); currRefCol++) {
                        String refColName = dbtc.refColumnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }

                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }
                    script.append(")");

                    if (dbtc.matchType != null && dbtc.matchType.length() > 0) {
                        script.append(indent);
                        script.append("MATCH " + dbtc.matchType);
                    }
                    // Action codes other than -1 are mapped to NO ACTION, SET DEFAULT, RESTRICT,
                    // CASCADE or SET NULL, each followed by a space.
                    if (dbtc.onUpdateAction != -1) {
                        script.append(indent);
                        script.append("ON DELETE ");
                        if (dbtc.onUpdateAction == ConstraintInfo.NO_ACTION) {
                            script.append("NO ACTION ");
                        } else if (dbtc.onUpdateAction == ConstraintInfo.SET_DEFAULT) {
                            script.append("SET DEFAULT ");
                        } else if (dbtc.onUpdateAction == ConstraintInfo.RESTRICT) {
                            script.append("RESTRICT ");
                        } else if (dbtc.onUpdateAction == ConstraintInfo.CASCADE) {
                            script.append("CASCADE ");
                        } else if (dbtc.onUpdateAction == ConstraintInfo.SET_NULL) {
                            script.append("SET NULL ");
                        }
                    }
                    if (dbtc.onDeleteAction != -1) {
                        script.append(indent);
                        script.append("ON UPDATE ");
                        if (dbtc.onDeleteAction == ConstraintInfo.NO_ACTION) {
                            script.append("NO ACTION ");
                        } else if (dbtc.onDeleteAction == ConstraintInfo.SET_DEFAULT) {
                            script.append("SET DEFAULT ");
                        } else if (dbtc.onDeleteAction == ConstraintInfo.RESTRICT) {
                            script.append("RESTRICT ");
                        } else if (dbtc.onDeleteAction == ConstraintInfo.CASCADE) {
                            script.append("CASCADE ");
                        } else if (dbtc.onDeleteAction == ConstraintInfo.SET_NULL) {
                            script.append("SET NULL ");
                        }
                    }
                    // The boolean flags deferrable and initiallyDeferred are written independently
                    // of each other.
                    if (dbtc.deferrable) {
                        script.append(indent);
                        script.append("DEFERRABLE ");
                    }
                    if (dbtc.initiallyDeferred) {
                        script.append(indent);
                        script.append("INITIALLY DEFERRED ");
                    }
                } else {
                    // Generic foreign key for the remaining dialects: the name, the local columns
                    // and REFERENCES with the target columns, with no action clauses or other
                    // options.
                    script.append("ADD CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                    script.append(indent);

                    script.append("FOREIGN KEY(");
                    for (int currRefCol = 0; currRefCol < dbtc.columnNames.size(); currRefCol++) {
                        String refColName = dbtc.columnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }
                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }
                    script.append(")");

                    script.append(indent);
                    if (!withFullNames && (parentTable != null & parentTable._schema != null)
                            && parentTable._schema.equals(dbtc.storage._schema)) {
                        script.append("REFERENCES " + dbtc.storage._name + "(");
                    } else {
                        script.append("REFERENCES " + dbtc.storage.buildColumnListForTable(cp, withFullNames, qi, qe) + "(");
                    }
                    for (int currRefCol = 0; currRefCol < dbtc.refColumnNames.size(); currRefCol++) {
                        String refColName = dbtc.refColumnNames.get(currRefCol);
                        if (currRefCol > 0) {
                            script.append(", ");
                        }

                        script.append(SchemaObject4.wrap(qi, qe, refColName));
                    }
                    script.append(")");

                }
            }

        }
        // Closes the parenthesis opened before the loop for Informix and Oracle, after all
        // constraints, so an Oracle list of two reads "ADD ( <c1>, \n\t<c2> )".
        if (cp.isInformix()) {
            script.append(" )");
        } else if (cp.isOracle()) {
            script.append(" )");
        }

        return script.toString();
    }

    /**
     * Returns the whole statement for dropping one constraint: the "ALTER TABLE <table>" header
     * named with the caller's withFullNames, lineEnd, then the text from dropConstraints.
     * dropConstraints is always passed true for withFullNames, while doSql92 is passed through.
     */
    public static String alterTableDrop(ConnectionProfile cp,
                                        ConstraintInfo dbtc,
                                        TableInfo2 oTable,
                                        String lineEnd,
                                        String qi,
                                        String qe,
                                        boolean withFullNames,
                                        boolean doSql92) {
        StringBuilder script = new StringBuilder();

        ArrayList<ConstraintInfo> cols = new ArrayList<>();

        script.append("ALTER TABLE ");

        script.append(oTable.buildColumnListForTable(cp, withFullNames, qi, qe));

        script.append(lineEnd);

        cols.add(dbtc);
        // Uses the same fixed "\n\t" indent as alterTableAdd, so drop entries in multi-line
        // dialects start on tab-indented lines.
        script.append(dropConstraints(cp, cols, oTable, "\n\t", qi, qe, true, doSql92));

        return script.toString();
    }

    /**
     * Builds only the DROP part for every constraint in cons, in list order. The choice of form
     * depends on the dialect, and only on older Sybase versions also on the constraint type. An
     * empty list yields any fixed prefix alone, e.g. "DROP CONSTRAINT " on Postgres, or an empty
     * string for DB2 LUW, Oracle and MySQL.
     */
    public static String dropConstraints(ConnectionProfile cp,
                                         ArrayList<ConstraintInfo> cons,
                                         TableInfo2 parentTable,
                                         String indent,
                                         String qi,
                                         String qe,
                                         boolean withFullNames,
                                         boolean doSql92) {
        StringBuilder script = new StringBuilder();

        // Sybase entries are joined by a bare comma without a space or indent.
        if (cp.isSybaseAnywhere() || cp.isSybaseIq()) {

            for (int i = 0; i < cons.size(); i++) {
                ConstraintInfo dbtc = cons.get(i);
                if (i > 0) {
                    script.append(",");
                }
                // Newer Sybase Anywhere (VERSION_9_0_D or later) and IQ (VERSION_12_6 or later)
                // drop by name. Older versions use type-specific forms: DROP PRIMARY KEY, DROP
                // UNIQUE with the column list, DROP FOREIGN KEY with the name, or the bare "DROP
                // CHECK ".
                if (cp.isSybaseAnywhereVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_D)) {
                    script.append("DROP CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                } else if (cp.isSybaseIqVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_6)) {
                    script.append("DROP CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                } else if (dbtc._type == ConstraintInfo.PRIMARY_KEY) {
                    script.append("DROP PRIMARY KEY");
                } else if (dbtc._type == ConstraintInfo.UNIQUE) {
                    script.append("DROP UNIQUE (");
                    for (int currConstCol = 0; currConstCol < dbtc.columns.size(); currConstCol++) {
                        ConstraintColumn dbtcc = dbtc.columns.get(currConstCol);
                        if (currConstCol > 0) {
                            script.append(", ");
                        }
                        script.append(dbtcc.formatName(cp, false, qi, qe));
                    }
                    script.append(") ");
                } else if (dbtc._type == ConstraintInfo.FOREIGN_KEY) {
                    script.append("DROP FOREIGN KEY ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                } else if (dbtc._type == ConstraintInfo.CHECK) {
                    script.append("DROP CHECK ");
                }
            }
        } else if (cp.isDb2Luw() || cp.isOracle()) {
            // DB2 LUW and Oracle write a separate "DROP CONSTRAINT name" per entry, joined only by
            // the indent without commas.
            for (int i = 0; i < cons.size(); i++) {
                ConstraintInfo dbtc = cons.get(i);
                if (i > 0) {
                    script.append(indent);
                }
                script.append("DROP CONSTRAINT ");
                script.append(dbtc.buildName(cp, false, qi, qe));
            }
        } else if (cp.isDb2iSeries()) {
            // DB2 for i drops by the name qualified with parentTable's schema, so parentTable must
            // be non-null here.
            for (int i = 0; i < cons.size(); i++) {
                ConstraintInfo dbtc = cons.get(i);

                if (i > 0) {
                    script.append(indent);
                }
                script.append("DROP CONSTRAINT ");
                script.append(dbtc.buildQualifiedName(cp, true, parentTable._schema, qi, qe));

            }
        } else if (cp.isInformix()) {
            // Informix drops every constraint in one parenthesized list, e.g. "DROP CONSTRAINT (
            // a, \n\tb ) ".
            script.append("DROP CONSTRAINT ( ");
            for (int i = 0; i < cons.size(); i++) {
                ConstraintInfo dbtc = cons.get(i);

                if (i > 0) {
                    script.append(", ");
                    script.append(indent);
                }

                script.append(dbtc.buildName(cp, false, qi, qe));

            }
            script.append(" ) ");
        } else if (cp.isSqlServer() || cp.isSybaseAse()) {
            // SQL Server and Sybase ASE write a single DROP followed by comma-separated
            // "CONSTRAINT name" items, e.g. "DROP CONSTRAINT a, CONSTRAINT b".
            script.append("DROP ");
            for (int i = 0; i < cons.size(); i++) {
                ConstraintInfo dbtc = cons.get(i);

                if (i > 0) {
                    script.append(", ");
                }
                script.append("CONSTRAINT ");
                script.append(dbtc.buildName(cp, false, qi, qe));

            }
        } else if (cp.isMySql()) {
            // MySQL picks the form by type: a primary key is dropped without a name, a foreign key
            // by "DROP FOREIGN KEY name", and anything else by "DROP CONSTRAINT name". Entries are
            // joined by the indent.
            for (int i = 0; i < cons.size(); i++) {
                ConstraintInfo dbtc = cons.get(i);

                if (i > 0) {
                    script.append(indent);
                }

                if (dbtc._type == ConstraintInfo.PRIMARY_KEY) {
                    script.append("DROP PRIMARY KEY ");
                } else if (dbtc._type == ConstraintInfo.FOREIGN_KEY) {
                    script.append("DROP FOREIGN KEY ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                } else {
                    script.append("DROP CONSTRAINT ");
                    script.append(dbtc.buildName(cp, false, qi, qe));
                }
            }
        } else if (cp.isPostgres()) {
            // Postgres lists the names after one DROP CONSTRAINT, each followed by CASCADE from
            // VERSION_7_3 on or RESTRICT before it, e.g. "DROP CONSTRAINT a CASCADE , b CASCADE ".
            script.append("DROP CONSTRAINT ");
            for (int i = 0; i < cons.size(); i++) {
                ConstraintInfo dbtc = cons.get(i);
                if (i > 0) {
                    script.append(", ");
                }
                script.append(dbtc.buildName(cp, false, qi, qe));

                if (cp.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
                    script.append(" CASCADE ");
                } else {
                    script.append(" RESTRICT ");
                }
            }
        } else {
            // Generic form: one DROP CONSTRAINT followed by the names, separated by ", ".
            script.append("DROP CONSTRAINT ");
            for (int i = 0; i < cons.size(); i++) {
                ConstraintInfo dbtc = cons.get(i);
                if (i > 0) {
                    script.append(", ");
                }
                script.append(dbtc.buildName(cp, false, qi, qe));
            }
        }

        return script.toString();
    }

    /**
     * Joins the grant SQL that RoleSqlWriter.buildGrantSql produces for each role in opsPriv, in
     * list order and with no separator beyond whatever that method returns. An empty list gives
     * "".
     */
    public static String concatScripts(ArrayList<DbRole> opsPriv,
                                       ConnectionProfile cpPriv,
                                       String qi,
                                       String qe,
                                       String lineBreak,
                                       boolean withFullNames) {
        String buf = "";

        for (int optCnt = 0; optCnt < opsPriv.size(); optCnt++) {
            buf += RoleSqlWriter.buildGrantSql(cpPriv, opsPriv.get(optCnt), 1, qi, qe, lineBreak, withFullNames);
        }
        return buf;
    }

    /**
     * Joins the revoke SQL from RoleSqlWriter.buildRevokeSql for each role in opsPriv, in list
     * order. The arguments match concatScripts, and an empty list gives "".
     */
    public static String concatScriptsAlt(ArrayList<DbRole> opsPriv,
                                          ConnectionProfile cpPriv,
                                          String qi,
                                          String qe,
                                          String lineBreak,
                                          boolean withFullNames) {
        String buf = "";

        for (int optCnt = 0; optCnt < opsPriv.size(); optCnt++) {
            DbRole ops = opsPriv.get(optCnt);
            buf += RoleSqlWriter.buildRevokeSql(cpPriv, ops, 1, qi, qe, lineBreak, withFullNames);
        }
        return buf;
    }

}
