/*
 * Builds Oracle profile statements as plain text. CREATE and ALTER write the same sixteen limit
 * clauses from a ServerProfile, and DROP removes the profile with CASCADE. For any connection
 * where isOracle is false, each method returns an empty string. concat wraps identifiers in the
 * caller's quote prefix and suffix.
 */
package app.ui;

public final class ProfileSqlBuilder {

				
	/**
	 * Each clause starts with linePrefix, so passing a newline plus an indent puts one limit on
	 * each line; the tabs after each keyword only align the values.
	 */
	public static String alterProfileSql(ConnectionProfile cp,
			ServerProfile rr, String linePrefix, String quotePrefix, String quoteSuffix,
			boolean b) {
		StringBuilder sb = new StringBuilder();

		if (cp.isOracle()) {

			// alter profile
			sb.append("ALTER PROFILE " + concat(quotePrefix, quoteSuffix, rr.name) + " LIMIT");
			// Limit values from defaultOption01 through defaultOption16 are appended exactly as
			// held, without quotes.
			sb.append(linePrefix + " COMPOSITE_LIMIT \t\t" + rr.defaultOption01);
			sb.append(linePrefix + " SESSIONS_PER_USER \t\t" + rr.defaultOption02);
			sb.append(linePrefix + " CPU_PER_SESSION \t\t" + rr.defaultOption03);
			sb.append(linePrefix + " CPU_PER_CALL \t\t" + rr.defaultOption04);
			sb.append(linePrefix + " LOGICAL_READS_PER_SESSION \t"
					+ rr.defaultOption05);
			sb.append(linePrefix + " LOGICAL_READS_PER_CALL \t" + rr.defaultOption06);
			sb.append(linePrefix + " IDLE_TIME \t\t\t" + rr.defaultOption07);
			sb.append(linePrefix + " CONNECT_TIME \t\t" + rr.defaultOption08);
			sb.append(linePrefix + " PRIVATE_SGA \t\t" + rr.defaultOption09);
			sb.append(linePrefix + " FAILED_LOGIN_ATTEMPTS \t" + rr.defaultOption10);
			sb.append(linePrefix + " PASSWORD_LIFE_TIME \t" + rr.defaultOption11);
			sb.append(linePrefix + " PASSWORD_REUSE_TIME \t" + rr.defaultOption12);
			sb.append(linePrefix + " PASSWORD_REUSE_MAX \t" + rr.defaultOption13);
			// The verify-function clause is left out when defaultOption14 is null, and UNLIMITED
			// is written as DEFAULT; any other value, such as a function name, is copied as is.
			if (rr.defaultOption14 != null) {
				if (rr.defaultOption14.equals("UNLIMITED")) {
					sb.append(linePrefix + " PASSWORD_VERIFY_FUNCTION \tDEFAULT");
				} else {
					sb.append(linePrefix + " PASSWORD_VERIFY_FUNCTION \t"
							+ rr.defaultOption14);
				}
			}
			sb.append(linePrefix + " PASSWORD_LOCK_TIME \t" + rr.defaultOption15);
			sb.append(linePrefix + " PASSWORD_GRACE_TIME \t" + rr.defaultOption16);
		}
		return sb.toString();
	}

    /**
     * Matches alterProfileSql clause for clause; only the leading keyword differs.
     */
    public static String createProfileSql(ConnectionProfile cp, ServerProfile rr, String linePrefix,
            String quotePrefix, String quoteSuffix, boolean b) {
        StringBuilder sb = new StringBuilder();
        
        if (cp.isOracle()) {
            // create profile
            sb.append("CREATE PROFILE "+ concat(quotePrefix, quoteSuffix,rr.name) +" LIMIT");
            sb.append(linePrefix + " COMPOSITE_LIMIT \t\t" + rr.defaultOption01);
            sb.append(linePrefix + " SESSIONS_PER_USER \t\t" + rr.defaultOption02);
            sb.append(linePrefix + " CPU_PER_SESSION \t\t" + rr.defaultOption03);
            sb.append(linePrefix + " CPU_PER_CALL \t\t" + rr.defaultOption04);
            sb.append(linePrefix + " LOGICAL_READS_PER_SESSION \t" + rr.defaultOption05);
            sb.append(linePrefix + " LOGICAL_READS_PER_CALL \t" + rr.defaultOption06);
            sb.append(linePrefix + " IDLE_TIME \t\t\t" + rr.defaultOption07);
            sb.append(linePrefix + " CONNECT_TIME \t\t" + rr.defaultOption08);
            sb.append(linePrefix + " PRIVATE_SGA \t\t" + rr.defaultOption09);
            sb.append(linePrefix + " FAILED_LOGIN_ATTEMPTS \t" + rr.defaultOption10);
            sb.append(linePrefix + " PASSWORD_LIFE_TIME \t" + rr.defaultOption11);
            sb.append(linePrefix + " PASSWORD_REUSE_TIME \t" + rr.defaultOption12);
            sb.append(linePrefix + " PASSWORD_REUSE_MAX \t" + rr.defaultOption13);
            // Same rule as in the alter statement: null omits the clause and UNLIMITED becomes
            // DEFAULT.
            if(rr.defaultOption14 != null){
            	if(rr.defaultOption14.equals("UNLIMITED")){
            		sb.append(linePrefix + " PASSWORD_VERIFY_FUNCTION \tDEFAULT");
            	}else{
            		sb.append(linePrefix + " PASSWORD_VERIFY_FUNCTION \t" + rr.defaultOption14);
            	}
            }
            sb.append(linePrefix + " PASSWORD_LOCK_TIME \t" + rr.defaultOption15);
            sb.append(linePrefix + " PASSWORD_GRACE_TIME \t" + rr.defaultOption16);
        } 
        
        return sb.toString();
    }


	/**
	 * For an Oracle connection with a double quote as both prefix and suffix and the name APP,
	 * this returns DROP PROFILE "APP" CASCADE.
	 */
	public static String dropProfileSql(ConnectionProfile connectionProfile,
			ServerProfile serverProfile, String string, String pqt, String pqc,
			boolean scriptKeyConstraints, boolean scriptIndexes) {
        StringBuilder sb = new StringBuilder();
        
        if (connectionProfile.isOracle()) {
            // drop profile
            sb.append("DROP PROFILE "+ concat(pqt, pqc,serverProfile.name));
            sb.append(" CASCADE");
        } 
        
        return sb.toString();
	}
	
	// wraps the name between the given prefix and suffix
	private static String concat(String prefix,String suffix,String name){
		StringBuilder sb = new StringBuilder();
		sb.append(prefix);
		sb.append(name);
		sb.append(suffix);
		return sb.toString();
	}

    
}
