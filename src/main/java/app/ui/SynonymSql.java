/*
 * Builds SQL text for synonyms and aliases, choosing the statement form from the database kind the
 * ConnectionProfile reports. It also gathers grant and revoke statements for a list of roles
 * through RoleSqlWriter. Every builder returns plain text; a profile that matches none of the
 * listed databases yields an empty string, and renameStatement yields null.
 */
package app.ui;

import java.util.ArrayList;

public final class SynonymSql {
	
	static public String createStatement(ConnectionProfile p, SynonymInfo m, String nl, String defSch, String defPkg, boolean qualify) {
		StringBuilder buf = new StringBuilder();
		
		if (p.isDb2Luw()) {
			buf.append("CREATE ALIAS ");
			buf.append(m.buildColumnListForTable(p, qualify, defSch, defPkg));
			buf.append(nl);
			buf.append("FOR ");
			buf.append(m.buildTargetScript(p, qualify, defSch, defPkg));
		} else if (p.isDb2iSeries()) {
			buf.append("CREATE ALIAS ");
			buf.append(m.buildColumnListForTable(p, qualify, defSch, defPkg));
			buf.append(nl);
			buf.append("FOR ");
			buf.append(m.buildTargetScript(p, true, defSch, defPkg));
		} else if (p.isOracle()) {
			buf.append("CREATE SYNONYM ");
			buf.append(m.buildColumnListForTable(p, qualify, defSch, defPkg));
			buf.append(nl);
			buf.append("FOR ");
			buf.append(m.buildTargetScript(p, qualify, defSch, defPkg));
			// A non-empty comment2 is appended after the target in quotes, so comment2 LINK1 gives
			// ...@"LINK1".
			if (m.comment2 != null && m.comment2.length() > 0) {
				buf.append("@");
				buf.append("\"");
				buf.append(m.comment2);
				buf.append("\"");
			}
		} else if (p.isInformix())  {
			buf.append("CREATE ");
			// Only a PRIVATE visibility adds PRIVATE. Every other value gives a plain SYNONYM.
			if (m.visibility == SynonymInfo.PRIVATE) {
				buf.append("PRIVATE ");
			}
			buf.append("SYNONYM ");
			buf.append(m.buildColumnListForTable(p, qualify, defSch, defPkg));
			buf.append(nl);
			buf.append("FOR ");
			// A non-empty dbLink is written before the target with a colon, as in FOR
			// LINK1:target.
			if (m.dbLink != null && m.dbLink.length() > 0) {
				buf.append(m.dbLink + ":");
			}
			buf.append(m.buildTargetScript(p, qualify, defSch, defPkg));
		} else if (p.isDerby()) {
			buf.append("CREATE SYNONYM ");
			buf.append(m.buildColumnListForTable(p, qualify, defSch, defPkg));
			buf.append(nl);
			buf.append("FOR ");
			buf.append(m.buildTargetScript(p, true, defSch, defPkg));
		}
		return buf.toString();
	}
	
	/**
	 * Each branch emits the drop keyword followed by the synonym's own name, with no FOR clause.
	 */
	static public String dropStatement(ConnectionProfile p, SynonymInfo m, String nl, String defSch, String defPkg, boolean qualify, boolean target) {
		StringBuilder buf = new StringBuilder();
		
		if (p.isDb2Luw()) {
			buf.append("DROP ALIAS ");
			buf.append(m.buildColumnListForTable(p, qualify, defSch, defPkg));
		} else if (p.isDb2iSeries()) {
			buf.append("DROP ALIAS ");
			buf.append(m.buildColumnListForTable(p, qualify, defSch, defPkg));
		} else if (p.isOracle()) {
			buf.append("DROP SYNONYM ");
			buf.append(m.buildColumnListForTable(p, qualify, defSch, defPkg));
		} else if (p.isInformix())  {
			buf.append("DROP SYNONYM ");
			buf.append(m.buildColumnListForTable(p, qualify, defSch, defPkg));
		} else if (p.isDerby()) {
			buf.append("DROP SYNONYM ");
			buf.append(m.buildColumnListForTable(p, qualify, defSch, defPkg));
		}
		return buf.toString();
	}
	
	static public String createStatements(ArrayList cols, ConnectionProfile p, String nl, String defSch, String defAlias, boolean qualify) {
		String s = "";
		
		// Each element must be a DbRole; the grant text for every role is joined in list order,
		// and an empty list gives an empty string.
		for (int i = 0; i < cols.size(); i++) {
			DbRole m = (DbRole)cols.get(i);
			s += RoleSqlWriter.buildGrantSql(p, m, 1, nl, defSch, defAlias, qualify);
		}
		return s;
	}
	
	static public String dropStatements(ArrayList cols, ConnectionProfile p, String nl, String defSch, String defAlias, boolean qualify) {
		String s = "";
		
		// Same loop as createStatements, collecting revoke text instead.
		for (int i = 0; i < cols.size(); i++) {
			DbRole m = (DbRole)cols.get(i);
			s += RoleSqlWriter.buildRevokeSql(p, m, 1, nl, defSch, defAlias, qualify);
		}
		return s;
	}
	
	static public String renameStatement(ConnectionProfile profile, SynonymInfo info, SynonymInfo newInfo, String dateTimeString, String DOT, boolean qualify) {
		String statement = null;
		String name = info.getName().trim();
		String nameNew = newInfo.getName().trim();
		
		//if alter name has not been done.
		if (name.equals(nameNew)) return statement;
		
		// Only Oracle gets a RENAME; both names are built with qualify set to false, and every
		// other database returns null.
		if (profile.isOracle()) {
			String oldName = info.buildColumnListForTable(profile, false, dateTimeString, DOT);
			String newName = newInfo.buildColumnListForTable(profile, false, dateTimeString, DOT);
			statement = "RENAME " + oldName + " TO " + newName;
		}
		return statement;
	}
}
