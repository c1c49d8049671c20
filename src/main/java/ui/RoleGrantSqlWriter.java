/*
 * Builds the SQL text that gives, removes or changes a grant held by a server user, and picks the
 * syntax from the connection profile's dialect. grantSql and revokeSql each emit either one
 * statement or one PL/SQL block. grantTransitionSql compares the kind of an old and a new grant
 * and chains revokeSql and grantSql to reach the new kind. For Oracle, a fixed set of system
 * privileges, named by exact text, goes to PL/SQL blocks built by grantPlsqlBlock and
 * revokePlsqlBlock; every other privilege becomes a plain GRANT or REVOKE with the grantee wrapped
 * by joinGrantee. Only Oracle and MySQL produce text; every other dialect, and any profile that
 * matches none of the tests, yields an empty string.
 */
package ui;

import app.ui.ConnectionProfile;
import app.ui.DbObjectRef2;
import app.ui.ServerUser;

public class RoleGrantSqlWriter {
	/**
	 * Line break placed after each line of the generated PL/SQL blocks, except after the closing
	 * END;. It is static and shared by every call.
	 */
	private static String NEWLINE = "\n";

	/**
	 * Returns the grant text for one grant held by user, or an empty string when the dialect has
	 * nothing to generate. Only the dialect, the grant, the user's host (for MySQL) and the two
	 * quote strings shape the result; strategy, spaceStyle and sameLine do not affect the text
	 * built here.
	 */
	public static String grantSql(ConnectionProfile dialect, ServerUser user, DbObjectRef2 grant, int strategy, String spaceStyle, String identifierStartQuote, String identifierEndQuote, boolean sameLine){
		StringBuilder generated = new StringBuilder();
		// The first matching test wins, so a profile that reports more than one dialect is handled
		// by the earliest branch. Postgres and Sybase Anywhere fall through to the empty builder.
		if(dialect.isPostgres() || dialect.isSybaseAnywhere()){
			//nothing to generate...

		} else if(dialect.isOracle()){
			//some oracle system privileges need a plsql block.
			StringBuilder b = grantPlsqlBlock(dialect, grant);
			// A non-null builder means the privilege is one of the special names. The block
			// replaces the plain GRANT entirely, so no admin clause is appended here; the block
			// carries its own admin flag.
			if(b!=null){
				return b.toString();
			} else{
			// Example: objectType CREATE SESSION, _name SCOTT and double-quote characters as both
			// quotes give GRANT CREATE SESSION TO "SCOTT". No terminating semicolon is added.
			generated.append("GRANT " + grant.objectType + " TO " + joinGrantee(identifierStartQuote, identifierEndQuote,grant._name) );

			// Kind 2 is the only kind that adds the admin clause; kinds 0 and 1 produce the same
			// bare GRANT here.
			if(grant.kind == 2){
				generated.append(" WITH ADMIN OPTION");
			}
			}
		} else if(dialect.isSybaseIq()|| dialect.isSybaseAse() || dialect.isDb2Luw() ||
				dialect.isInformix()  || dialect.isGenericConnection() ){
			//nothing to generate...

		} else if(dialect.isMySql()){
			// The MySQL form is GRANT objectType ON db.* TO quoted-name@'host', assembled piece by
			// piece below.
			generated.append("GRANT " + grant.objectType + " ON ");
			// _database must be non-null here, because equals is called on it. Matching the
			// ALL_DATABASES marker yields the *.* form instead of a named schema.
			if(grant._database.equals(DbObjectRef2.ALL_DATABASES)){
				generated.append("*");
			} else { //normal objects
				generated.append(grant._database);
			}
			// The statement always covers every object in the database through .*, never a single
			// table.
			generated.append(".* TO ");
			// The grantee is quoted inline here rather than through joinGrantee, with the same
			// layout: start quote, name, end quote.
			generated.append(identifierStartQuote);
			generated.append(grant._name);
			generated.append(identifierEndQuote);
			generated.append("@");
			// A null or empty host becomes the '%' wildcard. Example: objectType SELECT, _database
			// shop, _name bob, backtick quotes and no host give GRANT SELECT ON shop.* TO
			// `bob`@'%' with a trailing space.
			if (user.host==null || user.host.length() == 0){
				generated.append("'%' ");
			} else {
				generated.append("'"+user.host+"' ");
			}

		} else if(dialect.isSqlServer()){
		}
		// Every path that does not return a PL/SQL block ends here, including dialects that
		// appended nothing; those return an empty string, not null.
		return generated.toString();
	}
	//-------------------------------------------------------------------------

	public static String revokeSql(ConnectionProfile dialect, ServerUser user, DbObjectRef2 grant,int strategy, String spaceStyle, String identifierStartQuote, String identifierEndQuote,  boolean sameLine){
		// Mirrors grantSql for removal, with the same dialect routing, the same empty result for
		// dialects without output and the same formatting parameters that do not affect the text.
		// The grant's kind plays no part in the revoke text, so a kind 1 grant and a kind 2 grant
		// yield identical statements.
		StringBuilder generated = new StringBuilder();
		if(dialect.isPostgres() || dialect.isSybaseAnywhere()){
			//nothing to generate...

		} else if(dialect.isOracle()){
			//some system privileges need a plsql block..
			StringBuilder b = revokePlsqlBlock(dialect, grant);
			// The special Oracle privileges are revoked only through the PL/SQL block. When the
			// block exists, the method returns early and skips the plain REVOKE.
			if(b!=null){
				return b.toString();
			} else{
			// Example: objectType CREATE SESSION, _name SCOTT and double-quote characters as
			// quotes give REVOKE CREATE SESSION FROM "SCOTT".
			generated.append("REVOKE " + grant.objectType + " FROM " + joinGrantee(identifierStartQuote, identifierEndQuote,grant._name) );
			}
		} else if(dialect.isSybaseIq()|| dialect.isSybaseAse() || dialect.isDb2Luw() ||  dialect.isInformix() || dialect.isGenericConnection() ){
			//nothing to generate...

		} else if(dialect.isMySql()){
			generated.append("REVOKE " + grant.objectType + " ON ");
			// Uses the same *.* handling as grantSql. The MySQL revoke and grant differ only in
			// the keyword and in FROM versus TO, and keeping the two in step preserves that
			// symmetry.
			if(grant._database.equals(DbObjectRef2.ALL_DATABASES)){
				generated.append("*");
			} else { //normal
				generated.append(grant._database);
			}
			generated.append(".* FROM ");
			generated.append(identifierStartQuote);
			generated.append(grant._name);
			generated.append(identifierEndQuote);
			generated.append("@");
			// Uses the same '%' default for a missing host as grantSql, so a revoke targets the
			// same account string that a grant from this class would.
			if (user.host==null || user.host.length() == 0){
				generated.append("'%' ");
			} else {
				generated.append("'"+user.host+"' ");
			}
		} else if(dialect.isSqlServer()){
		}


		return generated.toString();

	}

	//-------------------------------------------------------------------------
	public static String grantTransitionSql(ConnectionProfile dialect,
			ServerUser user, DbObjectRef2 fromGrant, DbObjectRef2 toGrant,
			int strategy, String spaceStyle, String identifierStartQuote, String identifierEndQuote,  boolean sameLine) {

		// Produces the SQL that moves a grant from fromGrant's kind to toGrant's kind, using
		// grantSql and revokeSql, for Oracle and MySQL only. Only fromGrant.kind is read; every
		// generated statement, including each revoke, is built from toGrant. Equal kinds, or any
		// kind other than 0, 1 or 2, leave the result empty. Example: moving from 1 to 2 yields
		// the revoke, then a line holding spaceStyle, then the grant with the admin clause.
		StringBuilder generated = new StringBuilder();
		if(dialect.isPostgres() || dialect.isSybaseAnywhere()){
			//nothing to generate...

		} else if(dialect.isOracle()){

			// From kind 0 nothing needs removing, so a move to 1 or 2 is a single grant; for kind
			// 2, grantSql adds the admin clause.
			if(fromGrant.kind == 0){
				if(toGrant.kind == 1){
					generated.append(RoleGrantSqlWriter.grantSql(dialect, user, toGrant, strategy, spaceStyle, identifierStartQuote, identifierEndQuote, sameLine));
				} else if(toGrant.kind == 2){
					generated.append(RoleGrantSqlWriter.grantSql(dialect, user, toGrant, strategy, spaceStyle, identifierStartQuote, identifierEndQuote, sameLine));
				}
			} else if(fromGrant.kind == 1){
				// Dropping to kind 0 needs only the revoke.
				if(toGrant.kind == 0){
					generated.append(RoleGrantSqlWriter.revokeSql(dialect, user, toGrant, strategy, spaceStyle, identifierStartQuote, identifierEndQuote, sameLine));
				} else if(toGrant.kind == 2){
					// A change between kinds 1 and 2 is done as a full revoke followed by a fresh
					// grant. The order matters: reversing it would remove the grant just made.
					generated.append(RoleGrantSqlWriter.revokeSql(dialect, user, toGrant, strategy, spaceStyle, identifierStartQuote, identifierEndQuote, sameLine));
					// spaceStyle sits alone on a line between the two statements. Nothing is added
					// when only one statement is produced.
					generated.append("\n" + spaceStyle + "\n");
					generated.append(RoleGrantSqlWriter.grantSql(dialect, user, toGrant, strategy, spaceStyle, identifierStartQuote, identifierEndQuote, sameLine));
				}
			} else if(fromGrant.kind == 2){
				if(toGrant.kind == 0){
					// Moving from kind 2 down to 0 is a single revoke; the Oracle revoke text
					// carries no admin clause, so it matches the revoke for kind 1.
					generated.append(RoleGrantSqlWriter.revokeSql(dialect, user, toGrant, strategy, spaceStyle, identifierStartQuote, identifierEndQuote, sameLine));
				} else if(toGrant.kind == 1){
					// Moving from kind 2 to 1 revokes and then grants again without the admin
					// clause, since toGrant.kind is 1.
					generated.append(RoleGrantSqlWriter.revokeSql(dialect, user, toGrant, strategy, spaceStyle, identifierStartQuote, identifierEndQuote, sameLine));
					generated.append("\n" + spaceStyle + "\n");
					generated.append(RoleGrantSqlWriter.grantSql(dialect, user, toGrant, strategy, spaceStyle, identifierStartQuote, identifierEndQuote, sameLine));
				}
			}

		} else if(dialect.isSybaseIq()|| dialect.isSybaseAse() || dialect.isDb2Luw() ||
				dialect.isInformix() || dialect.isGenericConnection()  ){
			//nothing to generate...

		} else if(dialect.isMySql()){

			// The MySQL branch repeats the Oracle decision table exactly; only the statement text
			// differs, through grantSql and revokeSql.
			if(fromGrant.kind == 0){
				if(toGrant.kind == 1){
					generated.append(RoleGrantSqlWriter.grantSql(dialect, user, toGrant, strategy, spaceStyle, identifierStartQuote, identifierEndQuote, sameLine));
				} else if(toGrant.kind == 2){
					generated.append(RoleGrantSqlWriter.grantSql(dialect, user, toGrant, strategy, spaceStyle, identifierStartQuote, identifierEndQuote, sameLine));
				}
			} else if(fromGrant.kind == 1){
				if(toGrant.kind == 0){
					generated.append(RoleGrantSqlWriter.revokeSql(dialect, user, toGrant, strategy, spaceStyle, identifierStartQuote, identifierEndQuote, sameLine));
				} else if(toGrant.kind == 2){
					// As for Oracle, a change between kinds 1 and 2 revokes first and then grants,
					// with spaceStyle on its own line between them.
					generated.append(RoleGrantSqlWriter.revokeSql(dialect, user, toGrant, strategy, spaceStyle, identifierStartQuote, identifierEndQuote, sameLine));
					generated.append("\n" + spaceStyle + "\n");
					generated.append(RoleGrantSqlWriter.grantSql(dialect, user, toGrant, strategy, spaceStyle, identifierStartQuote, identifierEndQuote, sameLine));
				}
			} else if(fromGrant.kind == 2){
				if(toGrant.kind == 0){
					generated.append(RoleGrantSqlWriter.revokeSql(dialect, user, toGrant, strategy, spaceStyle, identifierStartQuote, identifierEndQuote, sameLine));
				} else if(toGrant.kind == 1){
					generated.append(RoleGrantSqlWriter.revokeSql(dialect, user, toGrant, strategy, spaceStyle, identifierStartQuote, identifierEndQuote, sameLine));
					generated.append("\n" + spaceStyle + "\n");
					generated.append(RoleGrantSqlWriter.grantSql(dialect, user, toGrant, strategy, spaceStyle, identifierStartQuote, identifierEndQuote, sameLine));
				}
			}

		}
		else if(dialect.isSqlServer()){

		}

		// The result is empty for dialects other than Oracle and MySQL and for transitions the
		// table does not list.
		return generated.toString();
	}

	/**
	 * Returns an anonymous PL/SQL block for the Oracle system privileges listed below, or null for
	 * any other objectType, which makes grantSql fall back to a plain GRANT. Matching uses
	 * String.equals, so the name must match exactly in case and spacing. Kind 2 sets the
	 * admin_option or grant_option argument to TRUE; any other kind sets it to FALSE. The grantee
	 * is embedded as a single-quoted literal, without the identifier quotes that joinGrantee would
	 * add.
	 */
	private static StringBuilder grantPlsqlBlock(ConnectionProfile dialect,
			DbObjectRef2 grant) {
		// The result stays null unless one of the names matches. Each test also checks isOracle,
		// so a call for a non-Oracle profile returns null.
		StringBuilder b= null;
		//some system grants and their associated revokes require a plsql block
		if(dialect.isOracle() &&  grant.objectType.equals("ENQUEUE ANY QUEUE")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				// Example: _name SCOTT and kind 2 give four lines: BEGIN, then
				// dbms_aqadm.grant_system_privilege(privilege=>'ENQUEUE_ANY', grantee=>'SCOTT',
				// admin_option=>TRUE);, then COMMIT;, then END;.
				b.append("dbms_aqadm.grant_system_privilege(privilege=>'ENQUEUE_ANY', grantee=>'"+grant._name+"', admin_option=>TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else {
				b.append("dbms_aqadm.grant_system_privilege(privilege=>'ENQUEUE_ANY', grantee=>'"+grant._name+"', admin_option=>FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			// The queue branches add a COMMIT inside the block; the resource manager and rule
			// branches below do not.
			b.append("COMMIT;" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");


		} else if(dialect.isOracle() &&  grant.objectType.equals("DEQUEUE ANY QUEUE")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				// The privilege argument passed to dbms_aqadm drops the word QUEUE and joins the
				// rest with an underscore, so DEQUEUE ANY QUEUE becomes DEQUEUE_ANY.
				b.append("dbms_aqadm.grant_system_privilege(privilege=>'DEQUEUE_ANY', grantee=>'"+grant._name+"', admin_option=>TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else {
				b.append("dbms_aqadm.grant_system_privilege(privilege=>'DEQUEUE_ANY', grantee=>'"+grant._name+"', admin_option=>FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("COMMIT;" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		}  else if(dialect.isOracle() &&  grant.objectType.equals("MANAGE ANY QUEUE")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				b.append("dbms_aqadm.grant_system_privilege(privilege=>'MANAGE_ANY', grantee=>'"+grant._name+"', admin_option=>TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else {
				b.append("dbms_aqadm.grant_system_privilege(privilege=>'MANAGE_ANY', grantee=>'"+grant._name+"', admin_option=>FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("COMMIT;" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("ADMINISTER RESOURCE MANAGER")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				// This package takes privilege_name and grantee_name rather than privilege and
				// grantee, and the privilege is passed as the text ADMINISTER_RESOURCE_MANAGER.
				b.append("dbms_resource_manager_privs.grant_system_privilege(privilege_name=>'ADMINISTER_RESOURCE_MANAGER', grantee_name=>'" +grant._name+
						"', admin_option=>TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else {
				b.append("dbms_resource_manager_privs.grant_system_privilege(privilege_name=>'ADMINISTER_RESOURCE_MANAGER', grantee_name=>'" +grant._name+
						"', admin_option=>FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("ALTER ANY EVALUATION CONTEXT")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				// The DBMS_RULE_ADM branches pass a package constant instead of a quoted string,
				// and their flag argument is grant_option rather than admin_option; kind 2 still
				// maps to TRUE.
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.ALTER_ANY_EVALUATION_CONTEXT, grantee=> '"+grant._name+"', grant_option=> TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else{
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.ALTER_ANY_EVALUATION_CONTEXT, grantee=> '"+grant._name+"', grant_option=> FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("CREATE ANY EVALUATION CONTEXT")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_ANY_EVALUATION_CONTEXT, grantee=> '"+grant._name+"', grant_option=> TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else{
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_ANY_EVALUATION_CONTEXT, grantee=> '"+grant._name+"', grant_option=> FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("CREATE EVALUATION CONTEXT")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				// The object-level CREATE privileges map to constants ending in _OBJ, unlike the
				// ANY forms; the same holds for CREATE RULE SET and CREATE RULE below.
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_EVALUATION_CONTEXT_OBJ, grantee=> '"+grant._name+"', grant_option=> TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else{
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_EVALUATION_CONTEXT_OBJ, grantee=> '"+grant._name+"', grant_option=> FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("DROP ANY EVALUATION CONTEXT")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.DROP_ANY_EVALUATION_CONTEXT, grantee=> '"+grant._name+"', grant_option=> TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else{
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.DROP_ANY_EVALUATION_CONTEXT, grantee=> '"+grant._name+"', grant_option=> FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("EXECUTE ANY EVALUATION CONTEXT")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.EXECUTE_ANY_EVALUATION_CONTEXT, grantee=> '"+grant._name+"', grant_option=> TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else{
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.EXECUTE_ANY_EVALUATION_CONTEXT, grantee=> '"+grant._name+"', grant_option=> FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("ALTER ANY RULE SET")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.ALTER_ANY_RULE_SET, grantee=> '"+grant._name+"', grant_option=> TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else{
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.ALTER_ANY_RULE_SET, grantee=> '"+grant._name+"', grant_option=> FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("CREATE ANY RULE SET")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_ANY_RULE_SET, grantee=> '"+grant._name+"', grant_option=> TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else{
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_ANY_RULE_SET, grantee=> '"+grant._name+"', grant_option=> FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("DROP ANY RULE SET")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.DROP_ANY_RULE_SET, grantee=> '"+grant._name+"', grant_option=> TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else{
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.DROP_ANY_RULE_SET, grantee=> '"+grant._name+"', grant_option=> FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("EXECUTE ANY RULE SET")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.EXECUTE_ANY_RULE_SET, grantee=> '"+grant._name+"', grant_option=> TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else{
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.EXECUTE_ANY_RULE_SET, grantee=> '"+grant._name+"', grant_option=> FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("CREATE RULE SET")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_RULE_SET_OBJ, grantee=> '"+grant._name+"', grant_option=> TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else{
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_RULE_SET_OBJ, grantee=> '"+grant._name+"', grant_option=> FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("ALTER ANY RULE")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.ALTER_ANY_RULE, grantee=> '"+grant._name+"', grant_option=> TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else{
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.ALTER_ANY_RULE, grantee=> '"+grant._name+"', grant_option=> FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("CREATE ANY RULE")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_ANY_RULE, grantee=> '"+grant._name+"', grant_option=> TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else{
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_ANY_RULE, grantee=> '"+grant._name+"', grant_option=> FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("DROP ANY RULE")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.DROP_ANY_RULE, grantee=> '"+grant._name+"', grant_option=> TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else{
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.DROP_ANY_RULE, grantee=> '"+grant._name+"', grant_option=> FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("EXECUTE ANY RULE")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.EXECUTE_ANY_RULE, grantee=> '"+grant._name+"', grant_option=> TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else{
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.EXECUTE_ANY_RULE, grantee=> '"+grant._name+"', grant_option=> FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("CREATE RULE")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			if(grant.kind == 2){
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_RULE_OBJ, grantee=> '"+grant._name+"', grant_option=> TRUE);" + RoleGrantSqlWriter.NEWLINE);
			} else{
				b.append("DBMS_RULE_ADM.GRANT_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_RULE_OBJ, grantee=> '"+grant._name+"', grant_option=> FALSE);" + RoleGrantSqlWriter.NEWLINE);
			}
			b.append("END;");

		}

		// null means no branch matched, which grantSql treats as no block needed.
		return b;
	}

	/**
	 * Revoke counterpart of grantPlsqlBlock, over the same list of exact objectType names. It
	 * returns null for anything else, so revokeSql emits a plain REVOKE. The blocks take no admin
	 * flag, so kind is not read. Keeping both lists in step matters, because a name present in
	 * only one list would be granted one way and revoked another.
	 */
	private static StringBuilder revokePlsqlBlock(ConnectionProfile dialect,
			DbObjectRef2 grant) {
		StringBuilder b= null;
		//some system grants and their associated revokes require a plsql block.

		if(dialect.isOracle() &&  grant.objectType.equals("ENQUEUE ANY QUEUE")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			// Example: _name SCOTT gives four lines: BEGIN,
			// dbms_aqadm.revoke_system_privilege(privilege=>'ENQUEUE_ANY', grantee=>'SCOTT');,
			// COMMIT; and END;.
			b.append("dbms_aqadm.revoke_system_privilege(privilege=>'ENQUEUE_ANY', grantee=>'"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("COMMIT;" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("DEQUEUE ANY QUEUE")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			b.append("dbms_aqadm.revoke_system_privilege(privilege=>'DEQUEUE_ANY', grantee=>'"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("COMMIT;" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		}  else if(dialect.isOracle() &&  grant.objectType.equals("MANAGE ANY QUEUE")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			b.append("dbms_aqadm.revoke_system_privilege(privilege=>'MANAGE_ANY', grantee=>'"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("COMMIT;" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("ADMINISTER RESOURCE MANAGER")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			// The resource manager revoke names the user with revokee_name, where the grant used
			// grantee_name; no COMMIT follows.
			b.append("dbms_resource_manager_privs.revoke_system_privilege(privilege_name=>'ADMINISTER_RESOURCE_MANAGER', revokee_name=>'"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("ALTER ANY EVALUATION CONTEXT")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			// The DBMS_RULE_ADM revokes use a revokee argument and the same constant as the
			// matching grant branch.
			b.append("DBMS_RULE_ADM.REVOKE_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.ALTER_ANY_EVALUATION_CONTEXT, revokee=> '"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("CREATE ANY EVALUATION CONTEXT")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			b.append("DBMS_RULE_ADM.REVOKE_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_ANY_EVALUATION_CONTEXT, revokee=> '"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("CREATE EVALUATION CONTEXT")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			b.append("DBMS_RULE_ADM.REVOKE_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_EVALUATION_CONTEXT_OBJ, revokee=> '"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("DROP ANY EVALUATION CONTEXT")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			b.append("DBMS_RULE_ADM.REVOKE_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.DROP_ANY_EVALUATION_CONTEXT, revokee=> '"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("EXECUTE ANY EVALUATION CONTEXT")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			b.append("DBMS_RULE_ADM.REVOKE_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.EXECUTE_ANY_EVALUATION_CONTEXT, revokee=> '"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("ALTER ANY RULE SET")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			b.append("DBMS_RULE_ADM.REVOKE_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.ALTER_ANY_RULE_SET, revokee=> '"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("CREATE ANY RULE SET")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			b.append("DBMS_RULE_ADM.REVOKE_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_ANY_RULE_SET, revokee=> '"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("DROP ANY RULE SET")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			b.append("DBMS_RULE_ADM.REVOKE_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.DROP_ANY_RULE_SET, revokee=> '"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("EXECUTE ANY RULE SET")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			b.append("DBMS_RULE_ADM.REVOKE_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.EXECUTE_ANY_RULE_SET, revokee=> '"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("CREATE RULE SET")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			b.append("DBMS_RULE_ADM.REVOKE_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_RULE_SET_OBJ, revokee=> '"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("ALTER ANY RULE")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			b.append("DBMS_RULE_ADM.REVOKE_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.ALTER_ANY_RULE, revokee=> '"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("CREATE ANY RULE")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			b.append("DBMS_RULE_ADM.REVOKE_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_ANY_RULE, revokee=> '"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("DROP ANY RULE")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			b.append("DBMS_RULE_ADM.REVOKE_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.DROP_ANY_RULE, revokee=> '"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("EXECUTE ANY RULE")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			b.append("DBMS_RULE_ADM.REVOKE_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.EXECUTE_ANY_RULE, revokee=> '"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		} else if(dialect.isOracle() &&  grant.objectType.equals("CREATE RULE")){
			b= new StringBuilder();
			b.append("BEGIN" + RoleGrantSqlWriter.NEWLINE);
			b.append("DBMS_RULE_ADM.REVOKE_SYSTEM_PRIVILEGE(privilege=> DBMS_RULE_ADM.CREATE_RULE_OBJ, revokee=> '"+grant._name+"');" + RoleGrantSqlWriter.NEWLINE);
			b.append("END;");

		}

		// null here means no block, and revokeSql then builds a plain REVOKE.
		return b;
	}
	//-------------------------------------------------------------------------

	private static String joinGrantee(String prefix, String suffix, String name) {
		// Wraps name between prefix and suffix, in that order. For example, double-quote
		// characters as prefix and suffix with name SCOTT give "SCOTT". A null argument is
		// appended as the text null, as StringBuilder does.
		StringBuilder b = new StringBuilder();
		b.append(prefix);
		b.append(name);
		b.append(suffix);
		return b.toString();
	}

}
