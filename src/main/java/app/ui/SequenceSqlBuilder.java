/*
 * Builds SQL text for sequence objects by database type: CREATE, DROP and RENAME statements for
 * one SequenceObject, plus concatenated grant or revoke statements for a list of DbRole entries.
 * The create, drop and rename methods test the profile's type predicates in a fixed order and take
 * the first that matches, so a profile matching several uses the earliest branch. The qualified
 * sequence name comes from SequenceObject.generateScript in every branch that writes one. Profiles
 * with empty branches, or with no matching branch, yield an empty string, or null for rename.
 */
package app.ui;

import java.util.ArrayList;

public final class SequenceSqlBuilder {
	
	/**
	 * Field use by clause: comment is the data type, lastValue is the DECIMAL precision, maxValue
	 * is START WITH, minValue is INCREMENT BY, startValue is MAXVALUE, increment is MINVALUE,
	 * cacheSize is CACHE, and the cycles and ordered flags give CYCLE and ORDER.
	 */
	public static String createSequenceSql(ConnectionProfile _profile, SequenceObject _rec, String _lineBrk, String _targetConn, String _targetDb, boolean useUserSchema) {
		final StringBuilder builder = new StringBuilder();
		// The DB2 LUW and iSeries branches write identical text. comment must be non-null here,
		// since equals is called on it.
		if(_profile.isDb2Luw()) {
			builder.append("CREATE SEQUENCE ");
			builder.append(_rec.generateScript(_profile, useUserSchema, _targetConn, _targetDb));
			builder.append(" AS ");
			builder.append(_rec.comment);
			// Only DECIMAL gets a precision: an empty or null lastValue gives DECIMAL(15,0), and
			// lastValue "10" gives DECIMAL(10,0).
			if(_rec.comment.equals("DECIMAL")){
				builder.append("(");
				if(_rec.lastValue!=null && _rec.lastValue.length()>0){
					builder.append(_rec.lastValue);
				}else{
					builder.append("15");
				}
				builder.append(",0)");
			}
			// START WITH and INCREMENT BY each start on a new line and appear only when their
			// field is non-empty. The unconditional break after them comes before the maximum
			// clause.
			if(_rec.maxValue!=null && _rec.maxValue.length()>0){
				builder.append(_lineBrk);
				builder.append("START WITH ");
				builder.append(_rec.maxValue);
			}
			if(_rec.minValue!=null && _rec.minValue.length()>0){
				builder.append(_lineBrk);
				builder.append("INCREMENT BY ");
				builder.append(_rec.minValue);
			}
			builder.append(_lineBrk);			
			// An absent maximum or minimum is written out as NO MAXVALUE or NO MINVALUE rather
			// than left out.
			if(_rec.startValue!=null && _rec.startValue.length()>0){
				builder.append("MAXVALUE ");
				builder.append(_rec.startValue);
				builder.append(_lineBrk);
			}else{
				builder.append("NO MAXVALUE");
				builder.append(_lineBrk);
			}
			
			if(_rec.increment!=null && _rec.increment.length()>0){
				builder.append("MINVALUE ");
				builder.append(_rec.increment);
				builder.append(_lineBrk);
			}else{
				builder.append("NO MINVALUE");
				builder.append(_lineBrk);
			}
			// CYCLE or NO CYCLE is always written, followed by a line break.
			if(_rec.cycles){
				builder.append("CYCLE");
			}else{
				builder.append("NO CYCLE");
			}
			builder.append(_lineBrk);
			
			// A cacheSize of "0" or "1" gives NO CACHE and "20" gives CACHE 20. A null cacheSize
			// writes no cache clause, and the statement ends with ORDER or NO ORDER with no
			// trailing break.
			if(_rec.cacheSize!=null){
				if(_rec.cacheSize.equals("0") || _rec.cacheSize.equals("1")){
					builder.append("NO CACHE");
					builder.append(_lineBrk);
				}else{
					builder.append("CACHE ");
					builder.append(_rec.cacheSize);
					builder.append(_lineBrk);
				}
			}
			if(_rec.ordered){
				builder.append("ORDER");
			}else{
				builder.append("NO ORDER");
			}
		}
		else if(_profile.isDb2iSeries()){
			// The same clauses and rules apply as in the DB2 LUW branch above.
			builder.append("CREATE SEQUENCE ");
			builder.append(_rec.generateScript(_profile, useUserSchema, _targetConn, _targetDb));
			builder.append(" AS ");
			builder.append(_rec.comment);
			if(_rec.comment.equals("DECIMAL")){
				builder.append("(");
				if(_rec.lastValue!=null && _rec.lastValue.length()>0){
					builder.append(_rec.lastValue);
				}else{
					builder.append("15");
				}
				builder.append(",0)");
			}
			if(_rec.maxValue!=null && _rec.maxValue.length()>0){
				builder.append(_lineBrk);
				builder.append("START WITH ");
				builder.append(_rec.maxValue);
			}
			if(_rec.minValue!=null && _rec.minValue.length()>0){
				builder.append(_lineBrk);
				builder.append("INCREMENT BY ");
				builder.append(_rec.minValue);
			}
			builder.append(_lineBrk);			
			if(_rec.startValue!=null && _rec.startValue.length()>0){
				builder.append("MAXVALUE ");
				builder.append(_rec.startValue);
				builder.append(_lineBrk);
			}else{
				builder.append("NO MAXVALUE");
				builder.append(_lineBrk);
			}
			
			if(_rec.increment!=null && _rec.increment.length()>0){
				builder.append("MINVALUE ");
				builder.append(_rec.increment);
				builder.append(_lineBrk);
			}else{
				builder.append("NO MINVALUE");
				builder.append(_lineBrk);
			}
			if(_rec.cycles){
				builder.append("CYCLE");
			}else{
				builder.append("NO CYCLE");
			}
			builder.append(_lineBrk);
			
			if(_rec.cacheSize!=null){
				if(_rec.cacheSize.equals("0") || _rec.cacheSize.equals("1")){
					builder.append("NO CACHE");
					builder.append(_lineBrk);
				}else{
					builder.append("CACHE ");
					builder.append(_rec.cacheSize);
					builder.append(_lineBrk);
				}
			}
			if(_rec.ordered){
				builder.append("ORDER");
			}else{
				builder.append("NO ORDER");
			}
		}
		else if(_profile.isSqlServer()){
			
		}else if(_profile.isOracle()) {
			// Unlike DB2, INCREMENT BY comes before START WITH, and keywords are unspaced, as in
			// NOCYCLE and NOORDER.
			builder.append("CREATE SEQUENCE ");
			builder.append(_rec.generateScript(_profile, useUserSchema, _targetConn, _targetDb));
			if(_rec.minValue!=null && _rec.minValue.length()>0){
				builder.append(_lineBrk);
				builder.append("INCREMENT BY ");
				builder.append(_rec.minValue);
			}
			if(_rec.maxValue!=null && _rec.maxValue.length()>0){
				builder.append(_lineBrk);
				builder.append("START WITH ");
				builder.append(_rec.maxValue);
			}
			builder.append(_lineBrk);			
			// A 27-digit all-nines maximum becomes NOMAXVALUE only when the sequence does not
			// cycle. Otherwise it is written out. A null startValue writes no maximum clause.
			if("999999999999999999999999999".equals(_rec.startValue) && !_rec.cycles){
				builder.append("NOMAXVALUE");
				builder.append(_lineBrk);
			}else if(_rec.startValue!=null && _rec.startValue.length()>0){
				builder.append("MAXVALUE ");
				builder.append(_rec.startValue);
				builder.append(_lineBrk);
			}
			
			// A minimum of "1" becomes NOMINVALUE. A null increment writes no minimum clause.
			if("1".equals(_rec.increment)){
				builder.append("NOMINVALUE");
				builder.append(_lineBrk);
			}else if(_rec.increment!=null && _rec.increment.length()>0){
				builder.append("MINVALUE ");
				builder.append(_rec.increment);
				builder.append(_lineBrk);
			}
			
			if(_rec.cycles){
				builder.append("CYCLE");
			}else{
				builder.append("NOCYCLE");
			}
			builder.append(_lineBrk);
			
			if(_rec.cacheSize!=null){
				// Only "0" gives NOCACHE here, so "1" gives CACHE 1, unlike the DB2 branches.
				if(_rec.cacheSize.equals("0")){
					builder.append("NOCACHE");
					builder.append(_lineBrk);
				}else{
					builder.append("CACHE ");
					builder.append(_rec.cacheSize);
					builder.append(_lineBrk);
				}
			}
			if(_rec.ordered){
				builder.append("ORDER");
			}else{
				builder.append("NOORDER");
			}
		}else if(_profile.isSybaseAse()) {
			
		}else if(_profile.isSybaseAnywhere()) {
		
		}
		else if(_profile.isInformix()) {
			// Uses the same clause order and spellings as Oracle. An absent maximum or minimum is
			// written as NOMAXVALUE or NOMINVALUE, and a minimum of "1" is written out.
			builder.append("CREATE SEQUENCE ");
			builder.append(_rec.generateScript(_profile, useUserSchema, _targetConn, _targetDb));
			if(_rec.minValue!=null && _rec.minValue.length()>0){
				builder.append(_lineBrk);
				builder.append("INCREMENT BY ");
				builder.append(_rec.minValue);
			}
			if(_rec.maxValue!=null && _rec.maxValue.length()>0){
				builder.append(_lineBrk);
				builder.append("START WITH ");
				builder.append(_rec.maxValue);
			}
			builder.append(_lineBrk);			
			if(_rec.startValue!=null && _rec.startValue.length()>0){
				builder.append("MAXVALUE ");
				builder.append(_rec.startValue);
				builder.append(_lineBrk);
			}else{
				builder.append("NOMAXVALUE");
				builder.append(_lineBrk);
			}
			
			if(_rec.increment!=null && _rec.increment.length()>0){
				builder.append("MINVALUE ");
				builder.append(_rec.increment);
				builder.append(_lineBrk);
			}else{
				builder.append("NOMINVALUE");
				builder.append(_lineBrk);
			}
			
			if(_rec.cycles){
				builder.append("CYCLE");
			}else{
				builder.append("NOCYCLE");
			}
			builder.append(_lineBrk);
			
			if(_rec.cacheSize!=null){
				if(_rec.cacheSize.equals("0")){
					builder.append("NOCACHE");
					builder.append(_lineBrk);
				}else{
					builder.append("CACHE ");
					builder.append(_rec.cacheSize);
					builder.append(_lineBrk);
				}
			}
			if(_rec.ordered){
				builder.append("ORDER");
			}else{
				builder.append("NOORDER");
			}
		}
		else if(_profile.isMySql()) {
			
		}
		else if (_profile.isPostgres()) {
			// Each clause is preceded by a line break, none trails, and defaults are omitted
			// rather than spelled out.
			builder.append("CREATE SEQUENCE ");
			builder.append(_rec.generateScript(_profile, useUserSchema, _targetConn, _targetDb));
			
			if(_rec.minValue!=null && _rec.minValue.length()>0){
				builder.append(_lineBrk);
				builder.append("INCREMENT ");
				builder.append(_rec.minValue);
			}
							
			// A maximum equal to 9223372036854775807, the largest long value, is omitted, and so
			// is a minimum of "1".
			if(_rec.startValue!=null && _rec.startValue.length()>0 && !_rec.startValue.equals("9223372036854775807")){
				builder.append(_lineBrk);		
				builder.append("MAXVALUE ");
				builder.append(_rec.startValue);				
			}
			
			if(_rec.increment!=null && _rec.increment.length()>0 && !_rec.increment.equals("1")){
				builder.append(_lineBrk);		
				builder.append("MINVALUE ");
				builder.append(_rec.increment);
			}
			
			// START is written after MAXVALUE and MINVALUE here, while the other branches put it
			// before the maximum.
			if(_rec.maxValue!=null && _rec.maxValue.length()>0){
				builder.append(_lineBrk);
				builder.append("START ");
				builder.append(_rec.maxValue);
			}
									
			// A cacheSize of "0" becomes CACHE 1, so "0" and "1" give the same text.
			if(_rec.cacheSize!=null){
				if(_rec.cacheSize.equals("0")){
					builder.append(_lineBrk);		
					builder.append("CACHE 1");					
				}else{
					builder.append(_lineBrk);		
					builder.append("CACHE ");
					builder.append(_rec.cacheSize);					
				}
			}
			
			// When cycles is false nothing is written, which leaves PostgreSQL's default of NO
			// CYCLE.
			if(_rec.cycles){
				builder.append(_lineBrk);		
				builder.append("CYCLE");
			}
		}
		else if(_profile.isGenericConnection()) {
			
		}
		
		return builder.toString();
	}
	
	/**
	 * Only the DB2 LUW branch can add a suffix: RESTRICT, when isDb2LuwVersion(5,
	 * ConnectionProfile.VERSION_7_0) holds.
	 */
	public static String dropSequenceSql(ConnectionProfile _profile, SequenceObject _rec, String _lineBrk, String _targetConn, String _targetDb, boolean useUserSchema, boolean existsNotUsed){
		final StringBuilder builder =new StringBuilder();
		if(_profile.isDb2Luw()) {
			builder.append("DROP SEQUENCE "); 
			builder.append(_rec.generateScript(_profile, useUserSchema, _targetConn, _targetDb));
			
			if (_profile.isDb2LuwVersion(5, ConnectionProfile.VERSION_7_0)) {
                builder.append(" RESTRICT");
            }
		}
		else if(_profile.isDb2iSeries()){
			builder.append("DROP SEQUENCE ");
			builder.append(_rec.generateScript(_profile, useUserSchema, _targetConn, _targetDb));
			
		}
		else if(_profile.isSqlServer()){
			
		}
		else if(_profile.isOracle()) {
			builder.append("DROP SEQUENCE ");
			builder.append(_rec.generateScript(_profile, useUserSchema, _targetConn, _targetDb));
			
		}
		else if(_profile.isSybaseAse())
		{
			
		}

		else if(_profile.isSybaseAnywhere())
		{
			
		}

		else if(_profile.isInformix())
		{
			builder.append("DROP SEQUENCE ");
			builder.append(_rec.generateScript(_profile, useUserSchema, _targetConn, _targetDb));
		
		}

		else if(_profile.isMySql())
		{
			
		}

		else if(_profile.isPostgres())
		{
			builder.append("DROP SEQUENCE ");
			builder.append(_rec.generateScript(_profile, useUserSchema, _targetConn, _targetDb));
		}
		else if(_profile.isGenericConnection())
		{
			
		}
		return builder.toString();
	}

	/**
	 * Concatenates the buildGrantSql output for each entry in list order, adding no separator
	 * between entries, and an empty list returns "". Every entry must be a DbRole, or the cast
	 * throws ClassCastException.
	 */
	public static String buildColumnDdls (ArrayList _columns, ConnectionProfile _profile, String _lb, String _targetConn, String _targetDb, boolean useUserSchema) {
	    String result = "";
		for (int row = 0; row < _columns.size(); row++) {
			final DbRole column = (DbRole)_columns.get(row);
			result += RoleSqlWriter.buildGrantSql(_profile, column, 1, _lb, _targetConn, _targetDb, useUserSchema);
		}
	    return result;
    }
	
	/**
	 * Works like buildColumnDdls but collects RoleSqlWriter.buildRevokeSql output.
	 */
	public static String buildColumnDdlsAlt (ArrayList _columns, ConnectionProfile _profile, String _lb, String _targetConn, String _targetDb, boolean useUserSchema) {
        String result = "";
        for (int row = 0; row < _columns.size(); row++) {
            final DbRole column = (DbRole)_columns.get(row);
            result += RoleSqlWriter.buildRevokeSql(_profile, column, 1, _lb, _targetConn, _targetDb, useUserSchema);
        }
        return result;
    }
	
	 /**
	  * Returns null when the trimmed names match, so renaming "SEQ1 " to "SEQ1" produces no
	  * statement. It also returns null for any profile other than Informix and Oracle, so callers
	  * must handle null. Both names must be non-null.
	  */
	 public static String renameSequenceSql(ConnectionProfile _profile, SequenceObject _old, SequenceObject _new, String _targetConn, String _targetDb, boolean useUserSchema) {

	        if (_old.getName().trim().equals(_new.getName().trim())) {
	            // they named the same thing so NO ALTER will occur
	            return null;
	        }

	        String ddl = null;

	        if (_profile.isInformix()) {
	            final StringBuilder builder =new StringBuilder();
	            final String fullOldName = _old.generateScript(_profile, useUserSchema, _targetConn, _targetDb);
	            // The old name is generated with useUserSchema, while the new name is always
	            // generated with false.
	            final String fullNewName = _new.generateScript(_profile, false, _targetConn, _targetDb);

	            builder.append("RENAME SEQUENCE ");
	            builder.append(fullOldName);
	            builder.append(" TO ");
	            builder.append(fullNewName);

	            ddl = builder.toString();
	        }
	        else if (_profile.isOracle()) {
	            final StringBuilder builder =new StringBuilder();
	            // Oracle generates both names with useUserSchema set to false, whatever the flag,
	            // and writes RENAME rather than RENAME SEQUENCE.
	            final String fullOldName = _old.generateScript(_profile, false, _targetConn, _targetDb);
	           
	            final String fullNewName = _new.generateScript(_profile, false, _targetConn, _targetDb);

	            builder.append("RENAME ");
	            builder.append(fullOldName);
	            builder.append(" TO ");
	            builder.append(fullNewName);

	            ddl = builder.toString();
	        }

	        return ddl;
	    }
}
