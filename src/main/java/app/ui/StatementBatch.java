/*
 * Holds a batch of statement strings along with its type and flags for ignoring errors,
 * auto-commit and verbosity, and tests whether the statements' qualified names stay within one
 * database.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class StatementBatch
{

    int statementType;
    // List of statements in batch.
    List<String> statements = new ArrayList<String>();
    boolean ignoreErrors;
    boolean autoCommit;
    boolean verbose;

    public StatementBatch()
    {
    }

    public int getStatementType()
    {
        return statementType;
    }

    public void setStatementType(int statementType)
    {
        this.statementType = statementType;
    }

    public List<String> getStatements()
    {
        return statements;
    }

    public void setStatements(List<String> statements)
    {
        this.statements = statements;
    }

    public boolean isIgnoreErrors()
    {
        return ignoreErrors;
    }

    public void setIgnoreErrors(boolean ignoreErrors)
    {
        this.ignoreErrors = ignoreErrors;
    }

    public boolean isAutoCommit()
    {
        return autoCommit;
    }

    public void setAutoCommit(boolean autoCommit)
    {
        this.autoCommit = autoCommit;
    }

    public boolean isVerbose()
    {
        return verbose;
    }

    public void setVerbose(boolean verbose)
    {
        this.verbose = verbose;
    }

    /**
     * Splits each statement as a qualified name with NameParser and returns false as soon as one
     * has a non-empty database part that does not start with "#" and whose object part differs
     * from database, ignoring case. An empty list also gives false. Example: with database
     * "sales", parts of database "hr" and object "orders" give false, while database "#t" or no
     * database part is accepted.
     */
    public boolean isOnlyUsingDatabase(String database)
    {
        if (statements.size() <= 0)
            return false;

        for (String stmt : statements)
        {
            StringBuilder db = new StringBuilder();
            StringBuilder schema = new StringBuilder();
            StringBuilder objName = new StringBuilder();
            NameParser.splitQualifiedName(stmt, db, schema, objName);

            // A null or empty database is compared as "tempdb".
            if (StringUtils.isEmpty(database))
                database = "tempdb";

            boolean usingTempTable = false;
            if (objName.toString().equalsIgnoreCase(database))
                usingTempTable = true;

            if (db != null && db.length() > 0 && !db.toString().startsWith("#")
                    && !usingTempTable)
                return false;
        }
        return true;
    }
}
