/*
 * Builds SQL text for a DEFAULT object: create, drop, drop-then-create and rename statements, plus
 * grant and revoke scripts joined over a list of roles. The create path parses a draft statement
 * with SqlStatementUtil.buildObjectSql and, when that yields four parts, rebuilds the statement
 * around the object name qualified by formatName. All methods are static and keep no state between
 * calls.
 */
package app.ui;

import java.util.ArrayList;

/*
 * Return SQL needed to create defaults.
 */
public final class DefaultScriptGenerator2
{
    /**
    * Create a script to create DEFAULT.
    *
    * @return generated statement.
    */
    
    public static String createDefaultScript(
                                                ConnectionProfile srvInfo,
                                                DatabaseObject2 script,
                                                String tab,
                                                String dbName,
                                                String owner,
                                                boolean asPrivate )
    {
        StringBuilder sb = new StringBuilder();

        // With no parentName the draft is built from name and label, so name d1 and label 0 give
        // CREATE DEFAULT d1 AS 0. Otherwise parentName is taken as the whole statement text.
        if ( script.parentName == null )
        {
            sb.append("CREATE DEFAULT " + script.name + " AS " + script.label );
        }
        else
        {
            sb.append( script.parentName );
        }

        // remember whether the statement ends with a quote so it can be restored
        boolean containsQoute = false;
        // Checked on the draft before parsing so that a trailing double quote can be put back
        // around the rebuilt expression.
        if( sb.toString().trim().endsWith( "\"") )
        {
            containsQoute = true;
        }

        String keywords[] = { "DEFAULT" };
        String query = null;

        // Only the DEFAULT keyword is passed to the parser, in create mode.
        String[] texts = SqlStatementUtil.buildObjectSql(
                                                             SqlStatementUtil.CREATE_MODE,
                                                             keywords,
                                                             sb.toString() 
                                                        );

        // Any other part count leaves the draft untouched, and the draft is returned as it is.
        if ( texts.length ==  4)
        {
            sb.setLength(0);
            sb.append("CREATE DEFAULT ");
            // The draft's own name is replaced by the name qualified with the database, owner and
            // private flag.
            sb.append( script.formatName(srvInfo, asPrivate, dbName, owner) );

            // The third part is taken as the expression; a leading AS is stripped and the rest
            // goes through trimNull before use.
            String defaultText = texts[2];
            defaultText = SqlStatementUtil.stripLeadingKeyword("AS", defaultText);
            defaultText = SqlStatementUtil.trimNull(defaultText);

            sb.append(" AS ");
            
            // The expression is wrapped in double quotes again only when the draft ended with one.
            if( containsQoute )
            {
                sb.append("\"");
                sb.append(defaultText);
                sb.append("\"");
            }
            else
            {
                sb.append(defaultText);
            }
        }
        
        return sb.toString();
    }

    /**
    * Create a script to drop DEFAULT
    *
    * @return generated statement.
    */
    
    public static String dropDefaultScript(
                                              ConnectionProfile srvInfo,
                                              DatabaseObject2 script,
                                              String tab,
                                              String dbName,
                                              String owner,
                                              boolean asPrivate,
                                              boolean cascade
                                          )
    {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP DEFAULT ");
        sb.append( script.formatName(srvInfo, asPrivate, dbName, owner) );
        
        return sb.toString();
    }

    /**
    * Create a drop and then create script. Return a script containing two statements.
    *
    * @return generated statement.
    */
    public static String dropAndCreateDefaultScript(
                                                       ConnectionProfile srvInfo,
                                                       DatabaseObject2 script,
                                                       String tab,
                                                       String dbName,
                                                       String owner,
                                                       boolean asPrivate,
                                                       boolean cascade
                                                   )
    {
        // A GO line separates the drop and create statements so they run as two batches, as in
        // DROP DEFAULT X, newline, GO, newline, then the create text.
        StringBuilder sb = new StringBuilder();

        String drop = "";
        drop = dropDefaultScript(
                                     srvInfo, script,"\n\t", dbName, owner, asPrivate, cascade
                                );

        sb.append( drop );
        sb.append( "\nGO\n" );
        sb.append( createDefaultScript( srvInfo, script, "\n\t", dbName, owner, asPrivate ) );
        
        return sb.toString();
    }

    // creates grant scripts for target object based on the collection of permissions
    public static String createDefaultScripts
                                               (
                                                   ArrayList collection,
                                                   ConnectionProfile srvInfo,
                                                   String tab,
                                                   String dbName,
                                                   String owner,
                                                   boolean asPrivate
                                               )
    {
        String permissionScripts = "";
        
        // Every element must be a DbRole or the cast throws ClassCastException, and an empty list
        // gives an empty string. Each role's grant SQL is appended in list order with no separator
        // added here.
        for ( int i = 0; i < collection.size(); i++ )
        {
            DbRole dbRole = (DbRole) collection.get( i );
            
            permissionScripts = permissionScripts
                    + RoleSqlWriter.buildGrantSql
                                    (
                                        srvInfo,
                                        dbRole,
                                        1,
                                        tab,
                                        dbName,
                                        owner,
                                        asPrivate
                                    );
        }

        return permissionScripts;
    }

    // method to create drop scripts for every grant/deny script
    public static String dropDefaultScripts
                                             (
                                                 ArrayList collection,
                                                 ConnectionProfile srvInfo,
                                                 String tab,
                                                 String dbName,
                                                 String owner,
                                                 boolean asPrivate
                                             )
    {
        String dropScrts = "";
        
        // Follows the grant loop's rules: DbRole elements only, an empty string for an empty list,
        // and revoke texts joined in list order.
        for ( int i = 0; i < collection.size(); i++ )
        {
            DbRole dbRole = (DbRole) collection.get( i );
            
            dropScrts = dropScrts
                        + RoleSqlWriter.buildRevokeSql
                                            (
                                                srvInfo,
                                                dbRole,
                                                1,
                                                tab,
                                                dbName,
                                                owner,
                                                asPrivate
                                            );
        }

        return dropScrts;
    }

    // method to create script to rename the default
    public static String renameDefaultScript
                                               (
                                                   ConnectionProfile srvInfo,
                                                   DatabaseObject2 oldDef,
                                                   DatabaseObject2 newDef,
                                                   String dbName,
                                                   String owner,
                                                   boolean asPrivate
                                               )
    {
        // Names that match after trimming give null, meaning nothing to rename.
        if ( oldDef.getName().trim().equals( newDef.getName().trim() ) ) { return null; }

        String renameScript = null;

        // Only Sybase ASE gets a statement, and every other server gets null. Both names are
        // formatted with the private flag false whatever asPrivate holds, so for qualified names X
        // and Y the result is sp_rename N'X', N'Y'.
        if ( srvInfo.isSybaseAse() )
        {
            String name1 = oldDef.formatName( srvInfo, false, dbName, owner );
            String name2 = newDef.formatName( srvInfo, false, dbName, owner );

            renameScript = "sp_rename N'" + name1 + "', N'" + name2 + "'";
        }

        return renameScript;
    }

}
