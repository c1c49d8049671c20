/*
 * Builds one fixed list of SQL function names per database dialect and gives the matching list to
 * a caller that holds a ConnectionProfile. The static initializer fills each list once, when the
 * class is initialized, by calling one populate method per list. Each populate method only appends
 * NamedItemList entries, and every entry is built from a name plus the same two further arguments.
 * pickFunctionList tests the profile's dialect predicates in a fixed order and returns the first
 * matching list, or null when none matches. The lists are shared mutable state: callers receive
 * the objects stored in the public fields, not copies.
 */
package app;

import java.util.ArrayList;
import app.ui.ConnectionProfile;
import app.ui.NamedItemList;

/**
 * Holds only static state and static methods, so every caller in the JVM (per class loader) sees
 * the same ten lists. All lists are complete before any code outside the class can read them,
 * because they are filled while the class is being initialized.
 */
public class SqlFunctionLists
{
	/**
	 * These five are compile-time constant variables (static final int with literal initializers),
	 * so Java inlines their values at use sites. Reading one therefore does not trigger class
	 * initialization and does not fill any function list.
	 */
	public static final int KIND_ZERO = 0,
				KIND_ONE = 1,
				KIND_TWO = 2,
				KIND_THREE = 3,
				KIND_FOUR = 4;
	/**
	 * The final modifier fixes only the reference; the ArrayList contents stay mutable. The static
	 * block fills this list through populateOracle, and pickFunctionList returns it when
	 * profile.isOracle() is true. Once populated it holds 174 entries, counting names that are
	 * added more than once.
	 */
	public static final ArrayList<NamedItemList> oracleFunctions = new ArrayList<>();
	/**
	 * Filled by populateDb2 with 77 entries. It is the only list that pickFunctionList returns for
	 * two predicates: isDb2Luw or isDb2iSeries. Any change to its contents therefore reaches both
	 * kinds of profile at once.
	 */
	public static final ArrayList<NamedItemList> db2Functions = new ArrayList<>();
	/**
	 * Filled by populateSqlServer with 176 entries, which mix plain function names, names that
	 * start with @@ and lowercase fn_ names. pickFunctionList returns it when isSqlServer is true
	 * and isOracle and both DB2 predicates are false.
	 */
	public static final ArrayList<NamedItemList> sqlServerFunctions = new ArrayList<>();
	/**
	 * Filled by populateSybase with 82 entries. It is selected by isSybaseAse, which
	 * pickFunctionList tests before isSybaseAnywhere and isSybaseIq. A profile that reported
	 * several of these would therefore get this list.
	 */
	public static final ArrayList<NamedItemList> sybaseFunctions = new ArrayList<>();
	/**
	 * Filled by populateInformix with 51 entries, each name once. pickFunctionList returns it for
	 * isInformix profiles.
	 */
	public static final ArrayList<NamedItemList> informixFunctions = new ArrayList<>();
	/**
	 * Filled by populateSqlAnywhere with 137 entries and returned for isSybaseAnywhere profiles.
	 * Its contents match sqlAnywhereCompatFunctions name for name, but it is a separate ArrayList.
	 * Adding to or removing from one does not affect the other.
	 */
	public static final ArrayList<NamedItemList> sqlAnywhereFunctions = new ArrayList<>();
	/**
	 * Filled by populateSqlAnywhereCompat with the same 137 names, in the same order, as
	 * sqlAnywhereFunctions. pickFunctionList returns it for isSybaseIq profiles, not for
	 * isSybaseAnywhere ones.
	 */
	public static final ArrayList<NamedItemList> sqlAnywhereCompatFunctions = new ArrayList<>();
	/**
	 * Filled by populatePostgres with 98 entries, counting two names that are added twice.
	 * pickFunctionList returns it for isPostgres profiles.
	 */
	public static final ArrayList<NamedItemList> postgresFunctions = new ArrayList<>();
	/**
	 * Filled by populateMysql with 156 entries, each name once. pickFunctionList returns it when
	 * isMySql is the first predicate in the chain to report true.
	 */
	public static final ArrayList<NamedItemList> mysqlFunctions = new ArrayList<>();
	/**
	 * Filled by populateDerby with 59 entries, each name once. isDerby is the last predicate that
	 * pickFunctionList tests, so this list is the last non-null result the chain can give.
	 */
	public static final ArrayList<NamedItemList> derbyFunctions = new ArrayList<>();

	/**
	 * Static field initializers and static blocks run in textual order, so the ten ArrayList
	 * objects above already exist when these populate calls run. If this block were moved above
	 * the field declarations, every call would receive null and throw NullPointerException. The
	 * block runs once, under the JVM's class-initialization lock. If any call throws, the class
	 * fails with ExceptionInInitializerError, and later uses of the class get
	 * NoClassDefFoundError.
	 */
	static
	{
		// Populate the per-dialect function lists
		populateOracle(oracleFunctions);
		// Each populate call writes only to the list it is passed, so the order of these calls
		// does not change any list's contents. A list's internal order depends only on the order
		// of add calls inside its own populate method.
		populateDb2(db2Functions);
		// The SQL Server entries go into their own list, so the SQL Server and Sybase lists stay
		// independent even where their names overlap, for example PATINDEX, TEXTPTR and TEXTVALID
		// at the end of each.
		populateSqlServer(sqlServerFunctions);
		populateSybase(sybaseFunctions);
		populateInformix(informixFunctions);
		populateSqlAnywhere(sqlAnywhereFunctions);
		// Although populateSqlAnywhereCompat adds the same names as populateSqlAnywhere, it is
		// called on a separate list object. That keeps the two fields distinct, and the lists can
		// diverge later by editing just one method.
		populateSqlAnywhereCompat(sqlAnywhereCompatFunctions);
		populatePostgres(postgresFunctions);
		populateMysql(mysqlFunctions);
		// After this last call, all ten lists hold their entries. Nothing in the class adds to
		// them afterwards.
		populateDerby(derbyFunctions);
	}

	/**
	 * Maps a profile to one of the shared lists by asking its dialect predicates in a fixed order;
	 * the first predicate that returns true decides the result. The return type is the raw
	 * ArrayList, so callers get NamedItemList elements only through an unchecked cast. A null
	 * profile throws NullPointerException at the first predicate call. Example: for a profile
	 * where isOracle and isDb2Luw are false and isDb2iSeries is true, the result is db2Functions,
	 * and no later predicate is consulted.
	 */
	public static ArrayList pickFunctionList(ConnectionProfile profile)
	{
		// Holds the chosen list. It stays null unless one of the predicates below returns true.
		ArrayList list;
		
		// Starts as null so that a profile matching none of the ten branches ends with a null
		// result instead of one of the lists.
		list = null;
		// The else-if chain means at most one branch runs, and the order of tests settles
		// overlaps. In the DB2 branch, || short-circuits, so isDb2iSeries is called only when
		// isDb2Luw returns false. Because isSybaseAse is tested before isSybaseAnywhere, and
		// isSybaseAnywhere before isSybaseIq, the earlier test wins whenever two of them are true.
		// Moving a branch changes which list such a profile receives.
		if (profile.isOracle())
			list = oracleFunctions;
		else if (profile.isDb2Luw() || profile.isDb2iSeries())
			list = db2Functions;
		else if (profile.isSqlServer())
			list = sqlServerFunctions;
		else if (profile.isSybaseAse())
			list = sybaseFunctions;
		else if (profile.isInformix())
			list = informixFunctions;
		else if (profile.isSybaseAnywhere())
			list = sqlAnywhereFunctions;
		else if (profile.isSybaseIq())
			list = sqlAnywhereCompatFunctions;
		else if (profile.isPostgres())
			list = postgresFunctions;
		else if (profile.isMySql())
			list = mysqlFunctions;
		else if (profile.isDerby())
			list = derbyFunctions;
		
		// Returns the shared list object itself, so an add or remove through the result changes
		// what every later call returns for that dialect. ArrayList has no synchronization of its
		// own. A caller that gets null, and calls a method on it without checking, throws
		// NullPointerException.
		return list;
	}

	/**
	 * Only appends, and never clears the list first. Calling it a second time on the same list,
	 * for example from a subclass, would add a second copy of every name. After one call on an
	 * empty list, the list holds 174 entries. Each entry passes the same second and third
	 * constructor arguments, so entries differ only in their name.
	 */
	protected static void populateOracle(ArrayList<NamedItemList> list)
	{
		// The names are grouped by kind. This first run, AVG through VARIANCE, is aggregate and
		// analytic functions; they keep the order of the add calls, not alphabetical order.
		list.add(new NamedItemList("AVG", "", null));
		list.add(new NamedItemList("CORR", "", null));
		list.add(new NamedItemList("COUNT", "", null));
		list.add(new NamedItemList("COVAR_POP", "", null));
		list.add(new NamedItemList("COVAR_SAMP", "", null));
		list.add(new NamedItemList("CUME_DIST", "", null));
		list.add(new NamedItemList("DENSE_RANK", "", null));
		list.add(new NamedItemList("FIRST", "", null));
		list.add(new NamedItemList("GROUP_ID", "", null));
		list.add(new NamedItemList("GROUPING", "", null));
		list.add(new NamedItemList("GROUPING_ID", "", null));
		list.add(new NamedItemList("LAST", "", null));
		list.add(new NamedItemList("MAX", "", null));
		list.add(new NamedItemList("MIN", "", null));
		list.add(new NamedItemList("PERCENTILE_CONT", "", null));
		list.add(new NamedItemList("PERCENTILE_DISC", "", null));
		list.add(new NamedItemList("PERCENT_RANK", "", null));
		list.add(new NamedItemList("RANK", "", null));
		// The REGR_ names are added one by one in this fixed order. Adding a new regression name
		// anywhere in this run only changes its position in the list.
		list.add(new NamedItemList("REGR_SLOPE", "", null));
		list.add(new NamedItemList("REGR_INTERCEPT", "", null));
		list.add(new NamedItemList("REGR_COUNT", "", null));
		list.add(new NamedItemList("REGR_R2", "", null));
		list.add(new NamedItemList("REGR_AVGX", "", null));
		list.add(new NamedItemList("REGR_AVGY", "", null));
		list.add(new NamedItemList("REGR_SXX", "", null));
		list.add(new NamedItemList("REGR_SYY", "", null));
		list.add(new NamedItemList("REGR_SXY", "", null));
		list.add(new NamedItemList("STDDEV", "", null));
		list.add(new NamedItemList("STDDEV_POP", "", null));
		list.add(new NamedItemList("STDDEV_SAMP", "", null));
		list.add(new NamedItemList("SUM", "", null));
		list.add(new NamedItemList("VAR_POP", "", null));
		list.add(new NamedItemList("VAR_SAMP", "", null));
		list.add(new NamedItemList("VARIANCE", "", null));
		// Numeric functions start here with ABS and run through WIDTH_BUCKET.
		list.add(new NamedItemList("ABS", "", null));
		list.add(new NamedItemList("ACOS", "", null));
		list.add(new NamedItemList("ASIN", "", null));
		list.add(new NamedItemList("ATAN", "", null));
		list.add(new NamedItemList("ATAN2", "", null));
		list.add(new NamedItemList("BITAND", "", null));
		list.add(new NamedItemList("CEIL", "", null));
		list.add(new NamedItemList("COS", "", null));
		list.add(new NamedItemList("COSH", "", null));
		list.add(new NamedItemList("EXP", "", null));
		list.add(new NamedItemList("FLOOR", "", null));
		list.add(new NamedItemList("LN", "", null));
		list.add(new NamedItemList("LOG", "", null));
		list.add(new NamedItemList("MOD", "", null));
		list.add(new NamedItemList("POWER", "", null));
		// First of two ROUND entries in this method. ArrayList.add appends without checking for an
		// existing equal name, so the list holds both.
		list.add(new NamedItemList("ROUND", "", null));
		list.add(new NamedItemList("SIGN", "", null));
		list.add(new NamedItemList("SIN", "", null));
		list.add(new NamedItemList("SINH", "", null));
		list.add(new NamedItemList("SQRT", "", null));
		list.add(new NamedItemList("TAN", "", null));
		list.add(new NamedItemList("TANH", "", null));
		// First TRUNC entry. The name is added again in the datetime run below, so the list holds
		// two TRUNC entries.
		list.add(new NamedItemList("TRUNC", "", null));
		list.add(new NamedItemList("WIDTH_BUCKET", "", null));
		// Character functions start here with ASCII and run through UNISTR.
		list.add(new NamedItemList("ASCII", "", null));
		list.add(new NamedItemList("CHR", "", null));
		list.add(new NamedItemList("CONCAT", "", null));
		list.add(new NamedItemList("INITCAP", "", null));
		list.add(new NamedItemList("INSTR", "", null));
		list.add(new NamedItemList("LENGTH", "", null));
		list.add(new NamedItemList("LOWER", "", null));
		list.add(new NamedItemList("LPAD", "", null));
		list.add(new NamedItemList("LTRIM", "", null));
		// NLS_INITCAP, NLS_LOWER, NLSSORT and NLS_UPPER are kept next to one another in this
		// order, which differs from a strict alphabetical ordering of the run.
		list.add(new NamedItemList("NLS_INITCAP", "", null));
		list.add(new NamedItemList("NLS_LOWER", "", null));
		list.add(new NamedItemList("NLSSORT", "", null));
		list.add(new NamedItemList("NLS_UPPER", "", null));
		list.add(new NamedItemList("REPLACE", "", null));
		list.add(new NamedItemList("RPAD", "", null));
		list.add(new NamedItemList("RTRIM", "", null));
		list.add(new NamedItemList("SOUNDEX", "", null));
		list.add(new NamedItemList("SUBSTR", "", null));
		// First TRANSLATE entry. The name appears again in the conversion run, so the list holds
		// it twice.
		list.add(new NamedItemList("TRANSLATE", "", null));
		list.add(new NamedItemList("TREAT", "", null));
		list.add(new NamedItemList("TRIM", "", null));
		list.add(new NamedItemList("UPPER", "", null));
		list.add(new NamedItemList("UNISTR", "", null));
		// Datetime functions start here with ADD_MONTHS and run through TZ_OFFSET.
		list.add(new NamedItemList("ADD_MONTHS", "", null));
		list.add(new NamedItemList("CURRENT_DATE", "", null));
		list.add(new NamedItemList("CURRENT_TIMESTAMP", "", null));
		list.add(new NamedItemList("DBTIMEZONE", "", null));
		// First EXTRACT entry. The name is added again in the miscellaneous run, so the list holds
		// two EXTRACT entries.
		list.add(new NamedItemList("EXTRACT", "", null));
		list.add(new NamedItemList("FROM_TZ", "", null));
		list.add(new NamedItemList("LAST_DAY", "", null));
		list.add(new NamedItemList("LOCALTIMESTAMP", "", null));
		list.add(new NamedItemList("MONTHS_BETWEEN", "", null));
		list.add(new NamedItemList("NEW_TIME", "", null));
		list.add(new NamedItemList("NEXT_DAY", "", null));
		// First NUMTODSINTERVAL and NUMTOYMINTERVAL entries. Both names are added again in the
		// conversion run.
		list.add(new NamedItemList("NUMTODSINTERVAL", "", null));
		list.add(new NamedItemList("NUMTOYMINTERVAL", "", null));
		// Second ROUND entry, after the one in the numeric run. A caller that counts or displays
		// the entries will see ROUND twice.
		list.add(new NamedItemList("ROUND", "", null));
		list.add(new NamedItemList("SESSIONTIMEZONE", "", null));
		// First SYS_EXTRACT_UTC entry. It is added again in the miscellaneous run.
		list.add(new NamedItemList("SYS_EXTRACT_UTC", "", null));
		list.add(new NamedItemList("SYSDATE", "", null));
		list.add(new NamedItemList("SYSTIMESTAMP", "", null));
		// First TO_DSINTERVAL entry. TO_YMINTERVAL below is also added a first time here, and both
		// are repeated in the conversion run.
		list.add(new NamedItemList("TO_DSINTERVAL", "", null));
		list.add(new NamedItemList("TO_TIMESTAMP", "", null));
		list.add(new NamedItemList("TO_TIMESTAMP_TZ", "", null));
		list.add(new NamedItemList("TO_YMINTERVAL", "", null));
		// Second TRUNC entry, after the one in the numeric run.
		list.add(new NamedItemList("TRUNC", "", null));
		list.add(new NamedItemList("TZ_OFFSET", "", null));
		// Conversion functions start here with ASCIISTR and run through TRANSLATE.
		list.add(new NamedItemList("ASCIISTR", "", null));
		list.add(new NamedItemList("BIN_TO_NUM", "", null));
		list.add(new NamedItemList("CAST", "", null));
		list.add(new NamedItemList("CHARTOROWID", "", null));
		list.add(new NamedItemList("COMPOSE", "", null));
		list.add(new NamedItemList("CONVERT", "", null));
		list.add(new NamedItemList("DECOMPOSE", "", null));
		list.add(new NamedItemList("HEXTORAW", "", null));
		// Second NUMTODSINTERVAL entry, and the next line adds NUMTOYMINTERVAL a second time. Both
		// names were already added in the datetime run.
		list.add(new NamedItemList("NUMTODSINTERVAL", "", null));
		list.add(new NamedItemList("NUMTOYMINTERVAL", "", null));
		list.add(new NamedItemList("RAWTOHEX", "", null));
		list.add(new NamedItemList("RAWTONHEX", "", null));
		list.add(new NamedItemList("ROWIDTOCHAR", "", null));
		list.add(new NamedItemList("ROWIDTONCHAR", "", null));
		list.add(new NamedItemList("TO_CHAR", "", null));
		list.add(new NamedItemList("TO_CLOB", "", null));
		list.add(new NamedItemList("TO_DATE", "", null));
		// Second TO_DSINTERVAL entry. TO_YMINTERVAL is added a second time a few entries later.
		list.add(new NamedItemList("TO_DSINTERVAL", "", null));
		list.add(new NamedItemList("TO_LOB", "", null));
		list.add(new NamedItemList("TO_MULTI_BYTE", "", null));
		list.add(new NamedItemList("TO_NCHAR", "", null));
		list.add(new NamedItemList("TO_NCLOB", "", null));
		list.add(new NamedItemList("TO_NUMBER", "", null));
		list.add(new NamedItemList("TO_SINGLE_BYTE", "", null));
		list.add(new NamedItemList("TO_YMINTERVAL", "", null));
		// Second TRANSLATE entry. It closes the conversion run.
		list.add(new NamedItemList("TRANSLATE", "", null));
		// Miscellaneous single-row functions start here with BFILENAME and run through VSIZE.
		list.add(new NamedItemList("BFILENAME", "", null));
		list.add(new NamedItemList("COALESCE", "", null));
		list.add(new NamedItemList("DECODE", "", null));
		list.add(new NamedItemList("DEPTH", "", null));
		list.add(new NamedItemList("DUMP", "", null));
		list.add(new NamedItemList("EMPTY_BLOB", "", null));
		list.add(new NamedItemList("EMPTY_CLOB", "", null));
		list.add(new NamedItemList("EXISTSNODE", "", null));
		// Second EXTRACT entry, after the one in the datetime run.
		list.add(new NamedItemList("EXTRACT", "", null));
		list.add(new NamedItemList("EXTRACTVALUE", "", null));
		list.add(new NamedItemList("GREATEST", "", null));
		list.add(new NamedItemList("LEAST", "", null));
		// The three NLS_CHARSET names are kept together in this order.
		list.add(new NamedItemList("NLS_CHARSET_DECL_LEN", "", null));
		list.add(new NamedItemList("NLS_CHARSET_ID", "", null));
		list.add(new NamedItemList("NLS_CHARSET_NAME", "", null));
		list.add(new NamedItemList("NULLIF", "", null));
		list.add(new NamedItemList("NVL", "", null));
		list.add(new NamedItemList("NVL2", "", null));
		list.add(new NamedItemList("PATH", "", null));
		// The SYS_ run starts here. The names are added as written, with the SYS_ prefix kept in
		// the stored string.
		list.add(new NamedItemList("SYS_CONNECT_BY_PATH", "", null));
		list.add(new NamedItemList("SYS_CONTEXT", "", null));
		list.add(new NamedItemList("SYS_DBURIGEN", "", null));
		// Second SYS_EXTRACT_UTC entry, after the one in the datetime run.
		list.add(new NamedItemList("SYS_EXTRACT_UTC", "", null));
		list.add(new NamedItemList("SYS_GUID", "", null));
		list.add(new NamedItemList("SYS_TYPEID", "", null));
		list.add(new NamedItemList("SYS_XMLAGG", "", null));
		list.add(new NamedItemList("SYS_XMLGEN", "", null));
		list.add(new NamedItemList("UID", "", null));
		list.add(new NamedItemList("UPDATEXML", "", null));
		list.add(new NamedItemList("USER", "", null));
		list.add(new NamedItemList("USERENV", "", null));
		list.add(new NamedItemList("VSIZE", "", null));
		// XML functions start here with XMLAGG and run through XMLTRANSFORM. SYS_XMLAGG and
		// SYS_XMLGEN above are separate entries.
		list.add(new NamedItemList("XMLAGG", "", null));
		list.add(new NamedItemList("XMLCOLATTVAL", "", null));
		list.add(new NamedItemList("XMLCONCAT", "", null));
		list.add(new NamedItemList("XMLFOREST", "", null));
		list.add(new NamedItemList("XMLSEQUENCE", "", null));
		list.add(new NamedItemList("XMLTRANSFORM", "", null));
		// Object-reference functions close the list. VALUE is the final entry, which makes 174
		// entries in total.
		list.add(new NamedItemList("DEREF", "", null));
		list.add(new NamedItemList("MAKE_REF", "", null));
		list.add(new NamedItemList("REF", "", null));
		list.add(new NamedItemList("REFTOHEX", "", null));
		list.add(new NamedItemList("VALUE", "", null));
	}

	/**
	 * Appends 77 entries, each name once. The result goes into db2Functions, which serves both DB2
	 * predicates in pickFunctionList. Calling it again on the same list would append all 77 names
	 * a second time.
	 */
	protected static void populateDb2(ArrayList<NamedItemList> list)
	{
		// Starts with COALESCE and NULLIF, ahead of the aggregates, so these two come first
		// whenever the list is shown in stored order.
		list.add(new NamedItemList("COALESCE", "", null));
		list.add(new NamedItemList("NULLIF", "", null));
		list.add(new NamedItemList("AVG", "", null));
		list.add(new NamedItemList("COUNT", "", null));
		// COUNT_BIG sits next to COUNT as a separate entry. Every name is stored as its own
		// NamedItemList, even when two names are closely related.
		list.add(new NamedItemList("COUNT_BIG", "", null));
		list.add(new NamedItemList("MAX", "", null));
		list.add(new NamedItemList("MIN", "", null));
		list.add(new NamedItemList("SUM", "", null));
		// Numeric functions start here. Paired names such as ABS and ABSVAL, or CEIL and CEILING,
		// are both kept as entries in their own right.
		list.add(new NamedItemList("ABS", "", null));
		list.add(new NamedItemList("ABSVAL", "", null));
		list.add(new NamedItemList("ACOS", "", null));
		list.add(new NamedItemList("ASIN", "", null));
		list.add(new NamedItemList("ATAN", "", null));
		list.add(new NamedItemList("ATAN2", "", null));
		list.add(new NamedItemList("CEIL", "", null));
		list.add(new NamedItemList("CEILING", "", null));
		// CORRELATION and CORR, and then COVARIANCE and COVAR, are added as pairs of separate
		// entries.
		list.add(new NamedItemList("CORRELATION", "", null));
		list.add(new NamedItemList("CORR", "", null));
		list.add(new NamedItemList("COS", "", null));
		list.add(new NamedItemList("COT", "", null));
		list.add(new NamedItemList("COVARIANCE", "", null));
		list.add(new NamedItemList("COVAR", "", null));
		list.add(new NamedItemList("DEGREES", "", null));
		list.add(new NamedItemList("EXP", "", null));
		list.add(new NamedItemList("LN", "", null));
		list.add(new NamedItemList("LOG", "", null));
		list.add(new NamedItemList("LOG10", "", null));
		list.add(new NamedItemList("MOD", "", null));
		list.add(new NamedItemList("POWER", "", null));
		list.add(new NamedItemList("RADIANS", "", null));
		list.add(new NamedItemList("RAND", "", null));
		list.add(new NamedItemList("ROUND", "", null));
		list.add(new NamedItemList("SIGN", "", null));
		list.add(new NamedItemList("SIN", "", null));
		list.add(new NamedItemList("SQRT", "", null));
		list.add(new NamedItemList("TAN", "", null));
		// Character functions start here with ASCII and run through UPPER, with TRUNC and TRUNCATE
		// placed inside this run.
		list.add(new NamedItemList("ASCII", "", null));
		list.add(new NamedItemList("CHR", "", null));
		list.add(new NamedItemList("CONCAT", "", null));
		list.add(new NamedItemList("DIFFERENCE", "", null));
		list.add(new NamedItemList("LCASE", "", null));
		list.add(new NamedItemList("LEFT", "", null));
		list.add(new NamedItemList("LENGTH", "", null));
		list.add(new NamedItemList("LOCATE", "", null));
		list.add(new NamedItemList("LOWER", "", null));
		list.add(new NamedItemList("LTRIM", "", null));
		// POSSTR appears only in this list among the ten populate methods.
		list.add(new NamedItemList("POSSTR", "", null));
		list.add(new NamedItemList("REPEAT", "", null));
		list.add(new NamedItemList("REPLACE", "", null));
		list.add(new NamedItemList("RIGHT", "", null));
		list.add(new NamedItemList("RTRIM", "", null));
		list.add(new NamedItemList("SOUNDEX", "", null));
		list.add(new NamedItemList("SPACE", "", null));
		list.add(new NamedItemList("SUBSTR", "", null));
		list.add(new NamedItemList("TRANSLATE", "", null));
		// TRUNC and TRUNCATE are added here as two separate entries, placed among the string names
		// rather than in the numeric run above.
		list.add(new NamedItemList("TRUNC", "", null));
		list.add(new NamedItemList("TRUNCATE", "", null));
		list.add(new NamedItemList("UCASE", "", null));
		list.add(new NamedItemList("UPPER", "", null));
		// Date and time functions start with DAY and close the list at YEAR, for 77 entries in
		// total.
		list.add(new NamedItemList("DAY", "", null));
		list.add(new NamedItemList("DAYNAME", "", null));
		list.add(new NamedItemList("DAYOFWEEK", "", null));
		list.add(new NamedItemList("DAYOFWEEK_ISO", "", null));
		list.add(new NamedItemList("DAYOFYEAR", "", null));
		list.add(new NamedItemList("DAYS", "", null));
		list.add(new NamedItemList("JULIAN_DAY", "", null));
		list.add(new NamedItemList("MICROSECOND", "", null));
		list.add(new NamedItemList("MIDNIGHT_SECONDS", "", null));
		list.add(new NamedItemList("MINUTE", "", null));
		list.add(new NamedItemList("MONTH", "", null));
		list.add(new NamedItemList("MONTHNAME", "", null));
		list.add(new NamedItemList("QUARTER", "", null));
		list.add(new NamedItemList("SECOND", "", null));
		list.add(new NamedItemList("TIME", "", null));
		list.add(new NamedItemList("WEEK", "", null));
		list.add(new NamedItemList("WEEK_ISO", "", null));
		list.add(new NamedItemList("YEAR", "", null));
	}

	/**
	 * Appends 176 entries. Among them are names that start with @@, several lowercase fn_ names,
	 * and two names added twice, PATINDEX and fn_virtualfilestats. The strings are stored exactly
	 * as written, so letter case and the @@ prefix are part of each stored name.
	 */
	protected static void populateSqlServer(ArrayList<NamedItemList> list)
	{
		// The aggregates are interleaved rather than sorted, for example AVG, MAX,
		// BINARY_CHECKSUM, MIN. The list keeps exactly this interleaved order.
		list.add(new NamedItemList("AVG", "", null));
		list.add(new NamedItemList("MAX", "", null));
		list.add(new NamedItemList("BINARY_CHECKSUM", "", null));
		list.add(new NamedItemList("MIN", "", null));
		list.add(new NamedItemList("CHECKSUM", "", null));
		list.add(new NamedItemList("SUM", "", null));
		list.add(new NamedItemList("CHECKSUM_AGG", "", null));
		list.add(new NamedItemList("STDEV", "", null));
		list.add(new NamedItemList("COUNT", "", null));
		list.add(new NamedItemList("STDEVP", "", null));
		list.add(new NamedItemList("COUNT_BIG", "", null));
		list.add(new NamedItemList("VAR", "", null));
		list.add(new NamedItemList("GROUPING", "", null));
		list.add(new NamedItemList("VARP", "", null));
		// Numeric functions start here with ABS and run through TAN. ATN2 is the two-argument
		// arctangent name in this list, and ATAN2 does not appear in it.
		list.add(new NamedItemList("ABS", "", null));
		list.add(new NamedItemList("ACOS", "", null));
		list.add(new NamedItemList("ASIN", "", null));
		list.add(new NamedItemList("ATAN", "", null));
		list.add(new NamedItemList("ATN2", "", null));
		list.add(new NamedItemList("CEILING", "", null));
		list.add(new NamedItemList("COS", "", null));
		list.add(new NamedItemList("COT", "", null));
		list.add(new NamedItemList("DEGREES", "", null));
		list.add(new NamedItemList("EXP", "", null));
		list.add(new NamedItemList("FLOOR", "", null));
		list.add(new NamedItemList("LOG", "", null));
		list.add(new NamedItemList("LOG10", "", null));
		list.add(new NamedItemList("PI", "", null));
		list.add(new NamedItemList("POWER", "", null));
		list.add(new NamedItemList("RADIANS", "", null));
		list.add(new NamedItemList("RAND", "", null));
		list.add(new NamedItemList("ROUND", "", null));
		list.add(new NamedItemList("SIGN", "", null));
		list.add(new NamedItemList("SIN", "", null));
		list.add(new NamedItemList("SQUARE", "", null));
		list.add(new NamedItemList("SQRT", "", null));
		list.add(new NamedItemList("TAN", "", null));
		// Date functions start here with DATEADD and run through YEAR.
		list.add(new NamedItemList("DATEADD", "", null));
		list.add(new NamedItemList("DATEDIFF", "", null));
		list.add(new NamedItemList("DATENAME", "", null));
		list.add(new NamedItemList("DATEPART", "", null));
		list.add(new NamedItemList("DAY", "", null));
		list.add(new NamedItemList("GETDATE", "", null));
		list.add(new NamedItemList("GETUTCDATE", "", null));
		list.add(new NamedItemList("MONTH", "", null));
		list.add(new NamedItemList("YEAR", "", null));
		// String functions start here, in the same interleaved pattern as the aggregates, for
		// example ASCII, NCHAR, SOUNDEX, CHAR.
		list.add(new NamedItemList("ASCII", "", null));
		list.add(new NamedItemList("NCHAR", "", null));
		list.add(new NamedItemList("SOUNDEX", "", null));
		list.add(new NamedItemList("CHAR", "", null));
		// First PATINDEX entry. It is added again near the end of the method, so the list holds it
		// twice.
		list.add(new NamedItemList("PATINDEX", "", null));
		list.add(new NamedItemList("SPACE", "", null));
		list.add(new NamedItemList("CHARINDEX", "", null));
		list.add(new NamedItemList("REPLACE", "", null));
		list.add(new NamedItemList("STR", "", null));
		list.add(new NamedItemList("DIFFERENCE", "", null));
		list.add(new NamedItemList("QUOTENAME", "", null));
		list.add(new NamedItemList("STUFF", "", null));
		list.add(new NamedItemList("LEFT", "", null));
		list.add(new NamedItemList("REPLICATE", "", null));
		list.add(new NamedItemList("SUBSTRING", "", null));
		list.add(new NamedItemList("LEN", "", null));
		list.add(new NamedItemList("REVERSE", "", null));
		list.add(new NamedItemList("UNICODE", "", null));
		list.add(new NamedItemList("LOWER", "", null));
		list.add(new NamedItemList("RIGHT", "", null));
		list.add(new NamedItemList("UPPER", "", null));
		list.add(new NamedItemList("LTRIM", "", null));
		list.add(new NamedItemList("RTRIM", "", null));
		// System values prefixed with @@ start here. The prefix is part of each stored name: this
		// entry is "@@DATEFIRST", not "DATEFIRST".
		list.add(new NamedItemList("@@DATEFIRST", "", null));
		list.add(new NamedItemList("@@OPTIONS", "", null));
		list.add(new NamedItemList("@@DBTS", "", null));
		list.add(new NamedItemList("@@REMSERVER", "", null));
		list.add(new NamedItemList("@@LANGID", "", null));
		list.add(new NamedItemList("@@SERVERNAME", "", null));
		list.add(new NamedItemList("@@LANGUAGE", "", null));
		list.add(new NamedItemList("@@SERVICENAME", "", null));
		list.add(new NamedItemList("@@LOCK_TIMEOUT", "", null));
		list.add(new NamedItemList("@@SPID", "", null));
		list.add(new NamedItemList("@@MAX_CONNECTIONS", "", null));
		list.add(new NamedItemList("@@TEXTSIZE", "", null));
		list.add(new NamedItemList("@@MAX_PRECISION", "", null));
		list.add(new NamedItemList("@@VERSION", "", null));
		list.add(new NamedItemList("@@NESTLEVEL", "", null));
		list.add(new NamedItemList("@@CURSOR_ROWS", "", null));
		// CURSOR_STATUS has no @@ prefix, although it sits between two @@ names.
		list.add(new NamedItemList("CURSOR_STATUS", "", null));
		list.add(new NamedItemList("@@FETCH_STATUS", "", null));
		// Metadata functions start here and again alternate between two sequences, for example
		// COL_LENGTH, fn_listextendedproperty, COL_NAME.
		list.add(new NamedItemList("COL_LENGTH", "", null));
		// Stored in lowercase, unlike the uppercase names around it. The other fn_ names in this
		// method are also lowercase.
		list.add(new NamedItemList("fn_listextendedproperty", "", null));
		list.add(new NamedItemList("COL_NAME", "", null));
		list.add(new NamedItemList("FULLTEXTCATALOGPROPERTY", "", null));
		list.add(new NamedItemList("COLUMNPROPERTY", "", null));
		list.add(new NamedItemList("FULLTEXTSERVICEPROPERTY", "", null));
		list.add(new NamedItemList("DATABASEPROPERTY", "", null));
		list.add(new NamedItemList("INDEX_COL", "", null));
		list.add(new NamedItemList("DATABASEPROPERTYEX", "", null));
		list.add(new NamedItemList("INDEXKEY_PROPERTY", "", null));
		list.add(new NamedItemList("DB_ID", "", null));
		list.add(new NamedItemList("INDEXPROPERTY", "", null));
		list.add(new NamedItemList("DB_NAME", "", null));
		list.add(new NamedItemList("OBJECT_ID", "", null));
		list.add(new NamedItemList("FILE_ID", "", null));
		list.add(new NamedItemList("OBJECT_NAME", "", null));
		list.add(new NamedItemList("FILE_NAME", "", null));
		list.add(new NamedItemList("OBJECTPROPERTY", "", null));
		list.add(new NamedItemList("FILEGROUP_ID", "", null));
		// @@PROCID is placed among the metadata names, not with the earlier run of @@ values.
		list.add(new NamedItemList("@@PROCID", "", null));
		list.add(new NamedItemList("FILEGROUP_NAME", "", null));
		list.add(new NamedItemList("SQL_VARIANT_PROPERTY", "", null));
		list.add(new NamedItemList("FILEGROUPPROPERTY", "", null));
		list.add(new NamedItemList("TYPEPROPERTY", "", null));
		list.add(new NamedItemList("FILEPROPERTY", "", null));
		// The four fn_trace_ names alternate with security functions, such as IS_SRVROLEMEMBER and
		// SUSER_SID, in the same interleaved pattern.
		list.add(new NamedItemList("fn_trace_geteventinfo", "", null));
		list.add(new NamedItemList("IS_SRVROLEMEMBER", "", null));
		list.add(new NamedItemList("fn_trace_getfilterinfo", "", null));
		list.add(new NamedItemList("SUSER_SID", "", null));
		list.add(new NamedItemList("fn_trace_getinfo", "", null));
		list.add(new NamedItemList("SUSER_SNAME", "", null));
		list.add(new NamedItemList("fn_trace_gettable", "", null));
		list.add(new NamedItemList("USER_ID", "", null));
		list.add(new NamedItemList("HAS_DBACCESS", "", null));
		list.add(new NamedItemList("IS_MEMBER", "", null));
		list.add(new NamedItemList("APP_NAME", "", null));
		// CASE is added as an ordinary entry, with the same constructor arguments as the function
		// names around it.
		list.add(new NamedItemList("CASE", "", null));
		list.add(new NamedItemList("CAST", "", null));
		list.add(new NamedItemList("CONVERT", "", null));
		list.add(new NamedItemList("COALESCE", "", null));
		list.add(new NamedItemList("COLLATIONPROPERTY", "", null));
		list.add(new NamedItemList("CURRENT_TIMESTAMP", "", null));
		list.add(new NamedItemList("CURRENT_USER", "", null));
		list.add(new NamedItemList("DATALENGTH", "", null));
		list.add(new NamedItemList("@@ERROR", "", null));
		list.add(new NamedItemList("fn_helpcollations", "", null));
		list.add(new NamedItemList("fn_servershareddrives", "", null));
		// First fn_virtualfilestats entry. It is added a second time among the @@ counters below.
		list.add(new NamedItemList("fn_virtualfilestats", "", null));
		list.add(new NamedItemList("FORMATMESSAGE", "", null));
		list.add(new NamedItemList("GETANSINULL", "", null));
		list.add(new NamedItemList("HOST_ID", "", null));
		list.add(new NamedItemList("HOST_NAME", "", null));
		list.add(new NamedItemList("IDENT_CURRENT", "", null));
		list.add(new NamedItemList("IDENT_INCR", "", null));
		list.add(new NamedItemList("IDENT_SEED", "", null));
		// @@IDENTITY and IDENTITY are two distinct strings, so both are separate entries.
		list.add(new NamedItemList("@@IDENTITY", "", null));
		list.add(new NamedItemList("IDENTITY", "", null));
		list.add(new NamedItemList("ISDATE", "", null));
		list.add(new NamedItemList("ISNULL", "", null));
		list.add(new NamedItemList("ISNUMERIC", "", null));
		list.add(new NamedItemList("NEWID", "", null));
		list.add(new NamedItemList("NULLIF", "", null));
		list.add(new NamedItemList("PARSENAME", "", null));
		list.add(new NamedItemList("PERMISSIONS", "", null));
		list.add(new NamedItemList("@@ROWCOUNT", "", null));
		list.add(new NamedItemList("ROWCOUNT_BIG", "", null));
		list.add(new NamedItemList("SCOPE_IDENTITY", "", null));
		list.add(new NamedItemList("SERVERPROPERTY", "", null));
		list.add(new NamedItemList("SESSIONPROPERTY", "", null));
		list.add(new NamedItemList("SESSION_USER", "", null));
		list.add(new NamedItemList("STATS_DATE", "", null));
		list.add(new NamedItemList("SYSTEM_USER", "", null));
		list.add(new NamedItemList("@@TRANCOUNT", "", null));
		list.add(new NamedItemList("USER_NAME", "", null));
		// Server statistics values start here, with @@ names interleaved, for example
		// @@CONNECTIONS, @@PACK_RECEIVED, @@CPU_BUSY.
		list.add(new NamedItemList("@@CONNECTIONS", "", null));
		list.add(new NamedItemList("@@PACK_RECEIVED", "", null));
		list.add(new NamedItemList("@@CPU_BUSY", "", null));
		list.add(new NamedItemList("@@PACK_SENT", "", null));
		// Second fn_virtualfilestats entry, after the one in the system-function run above.
		list.add(new NamedItemList("fn_virtualfilestats", "", null));
		list.add(new NamedItemList("@@TIMETICKS", "", null));
		list.add(new NamedItemList("@@IDLE", "", null));
		list.add(new NamedItemList("@@TOTAL_ERRORS", "", null));
		list.add(new NamedItemList("@@IO_BUSY", "", null));
		list.add(new NamedItemList("@@TOTAL_READ", "", null));
		list.add(new NamedItemList("@@PACKET_ERRORS", "", null));
		list.add(new NamedItemList("@@TOTAL_WRITE", "", null));
		// Second PATINDEX entry. It starts the final three names, PATINDEX, TEXTPTR and TEXTVALID,
		// which also close populateSybase in the same order.
		list.add(new NamedItemList("PATINDEX", "", null));
		list.add(new NamedItemList("TEXTPTR", "", null));
		list.add(new NamedItemList("TEXTVALID", "", null));
	}

	/**
	 * Appends 82 entries. PATINDEX is added twice, and every other name appears once. Calling it
	 * again on the same list would double every entry.
	 */
	protected static void populateSybase(ArrayList<NamedItemList> list)
	{
		// The aggregates start with SUM rather than AVG. Stored order follows these add calls
		// exactly.
		list.add(new NamedItemList("SUM", "", null));
		list.add(new NamedItemList("AVG", "", null));
		list.add(new NamedItemList("COUNT", "", null));
		list.add(new NamedItemList("MAX", "", null));
		list.add(new NamedItemList("MIN", "", null));
		// Conversion names: CONVERT, then the HEXTOINT and INTTOHEX pair.
		list.add(new NamedItemList("CONVERT", "", null));
		list.add(new NamedItemList("HEXTOINT", "", null));
		list.add(new NamedItemList("INTTOHEX", "", null));
		// Date functions start here with GETDATE, followed by DATENAME, DATEPART, DATEDIFF and
		// DATEADD.
		list.add(new NamedItemList("GETDATE", "", null));
		list.add(new NamedItemList("DATENAME", "", null));
		list.add(new NamedItemList("DATEPART", "", null));
		list.add(new NamedItemList("DATEDIFF", "", null));
		list.add(new NamedItemList("DATEADD", "", null));
		// Numeric functions start here with ABS and run through TAN. As in the SQL Server list,
		// the two-argument arctangent is stored as ATN2.
		list.add(new NamedItemList("ABS", "", null));
		list.add(new NamedItemList("ACOS", "", null));
		list.add(new NamedItemList("ASIN", "", null));
		list.add(new NamedItemList("ATAN", "", null));
		list.add(new NamedItemList("ATN2", "", null));
		list.add(new NamedItemList("CEILING", "", null));
		list.add(new NamedItemList("COS", "", null));
		list.add(new NamedItemList("COT", "", null));
		list.add(new NamedItemList("DEGREES", "", null));
		list.add(new NamedItemList("EXP", "", null));
		list.add(new NamedItemList("FLOOR", "", null));
		list.add(new NamedItemList("LOG", "", null));
		list.add(new NamedItemList("LOG10", "", null));
		list.add(new NamedItemList("PI", "", null));
		list.add(new NamedItemList("POWER", "", null));
		list.add(new NamedItemList("RADIANS", "", null));
		list.add(new NamedItemList("RAND", "", null));
		list.add(new NamedItemList("ROUND", "", null));
		list.add(new NamedItemList("SIN", "", null));
		list.add(new NamedItemList("SQRT", "", null));
		list.add(new NamedItemList("TAN", "", null));
		// String functions start here with ASCII and run through UPPER. The first PATINDEX entry
		// is among them.
		list.add(new NamedItemList("ASCII", "", null));
		list.add(new NamedItemList("CHARINDEX", "", null));
		list.add(new NamedItemList("CHAR_LENGTH", "", null));
		list.add(new NamedItemList("DIFFERENCE", "", null));
		list.add(new NamedItemList("LOWER", "", null));
		list.add(new NamedItemList("LTRIM", "", null));
		list.add(new NamedItemList("PATINDEX", "", null));
		list.add(new NamedItemList("REPLICATE", "", null));
		list.add(new NamedItemList("REVERSE", "", null));
		list.add(new NamedItemList("RIGHT", "", null));
		list.add(new NamedItemList("RTRIM", "", null));
		list.add(new NamedItemList("SOUNDEX", "", null));
		list.add(new NamedItemList("SPACE", "", null));
		list.add(new NamedItemList("STR", "", null));
		list.add(new NamedItemList("STUFF", "", null));
		list.add(new NamedItemList("SUBSTRING", "", null));
		list.add(new NamedItemList("UPPER", "", null));
		// System and metadata functions start here with COL_NAME and run through VALID_USER.
		list.add(new NamedItemList("COL_NAME", "", null));
		list.add(new NamedItemList("COL_LENGTH", "", null));
		// CURUNRESERVEDPGS, DATA_PGS, RESERVED_PGS and USED_PGS are kept as written, with PGS
		// suffixes and no separators in the first one.
		list.add(new NamedItemList("CURUNRESERVEDPGS", "", null));
		list.add(new NamedItemList("DATA_PGS", "", null));
		list.add(new NamedItemList("DATALENGTH", "", null));
		list.add(new NamedItemList("DB_ID", "", null));
		list.add(new NamedItemList("DB_NAME", "", null));
		list.add(new NamedItemList("HOST_ID", "", null));
		list.add(new NamedItemList("HOST_NAME", "", null));
		list.add(new NamedItemList("IDENTITY", "", null));
		list.add(new NamedItemList("INDEX_COL", "", null));
		list.add(new NamedItemList("ISNULL", "", null));
		list.add(new NamedItemList("LCT_ADMIN", "", null));
		list.add(new NamedItemList("OBJECT_ID", "", null));
		list.add(new NamedItemList("OBJECT_NAME", "", null));
		list.add(new NamedItemList("PROC_ROLE", "", null));
		list.add(new NamedItemList("RESERVED_PGS", "", null));
		list.add(new NamedItemList("ROWCNT", "", null));
		list.add(new NamedItemList("SHOW_ROLE", "", null));
		list.add(new NamedItemList("SUSER_ID", "", null));
		list.add(new NamedItemList("SUSER_NAME", "", null));
		list.add(new NamedItemList("USED_PGS", "", null));
		list.add(new NamedItemList("TSEQUAL", "", null));
		list.add(new NamedItemList("USER", "", null));
		list.add(new NamedItemList("USER_ID", "", null));
		list.add(new NamedItemList("USER_NAME", "", null));
		list.add(new NamedItemList("VALID_NAME", "", null));
		list.add(new NamedItemList("VALID_USER", "", null));
		// Second PATINDEX entry, after the one in the string run. It opens the same closing trio
		// as populateSqlServer.
		list.add(new NamedItemList("PATINDEX", "", null));
		list.add(new NamedItemList("TEXTPTR", "", null));
		list.add(new NamedItemList("TEXTVALID", "", null));
	}

	/**
	 * Appends 51 entries, each name once. The result goes into informixFunctions, which
	 * pickFunctionList returns for isInformix profiles.
	 */
	protected static void populateInformix(ArrayList<NamedItemList> list)
	{
		list.add(new NamedItemList("AVG", "", null));
		list.add(new NamedItemList("MAX", "", null));
		list.add(new NamedItemList("MIN", "", null));
		list.add(new NamedItemList("SUM", "", null));
		list.add(new NamedItemList("COUNT", "", null));
		// RANGE, STDEV and VARIANCE follow the five basic aggregates as separate entries.
		list.add(new NamedItemList("RANGE", "", null));
		list.add(new NamedItemList("STDEV", "", null));
		list.add(new NamedItemList("VARIANCE", "", null));
		// Numeric functions start here. POW, ROOT and LOGN are spelled as written, and there is no
		// POWER, LN or LOG entry in this list.
		list.add(new NamedItemList("ABS", "", null));
		list.add(new NamedItemList("MOD", "", null));
		list.add(new NamedItemList("POW", "", null));
		list.add(new NamedItemList("ROOT", "", null));
		list.add(new NamedItemList("SQRT", "", null));
		list.add(new NamedItemList("ROUND", "", null));
		list.add(new NamedItemList("TRUNC", "", null));
		// CARDINALITY and DBINFO sit among the numeric names in stored order, between TRUNC and
		// EXP.
		list.add(new NamedItemList("CARDINALITY", "", null));
		list.add(new NamedItemList("DBINFO", "", null));
		list.add(new NamedItemList("EXP", "", null));
		list.add(new NamedItemList("LOGN", "", null));
		list.add(new NamedItemList("LOG10", "", null));
		// HEX is placed between LOG10 and the trigonometric functions.
		list.add(new NamedItemList("HEX", "", null));
		list.add(new NamedItemList("COS", "", null));
		list.add(new NamedItemList("SIN", "", null));
		list.add(new NamedItemList("TAN", "", null));
		list.add(new NamedItemList("ASIN", "", null));
		list.add(new NamedItemList("ACOS", "", null));
		list.add(new NamedItemList("ATAN", "", null));
		list.add(new NamedItemList("ATAN2", "", null));
		// Date functions start here with DAY and run through CURRENT.
		list.add(new NamedItemList("DAY", "", null));
		list.add(new NamedItemList("MONTH", "", null));
		list.add(new NamedItemList("WEEKDAY", "", null));
		list.add(new NamedItemList("YEAR", "", null));
		list.add(new NamedItemList("FRACTION", "", null));
		list.add(new NamedItemList("EXTEND", "", null));
		list.add(new NamedItemList("MDY", "", null));
		list.add(new NamedItemList("TODAY", "", null));
		list.add(new NamedItemList("CURRENT", "", null));
		// String-length and substring functions start here with SUBSTR and run through
		// OCTET_LENGTH.
		list.add(new NamedItemList("SUBSTR", "", null));
		list.add(new NamedItemList("LENGTH", "", null));
		list.add(new NamedItemList("CHAR_LENGTH", "", null));
		list.add(new NamedItemList("CHARACTER_LENGTH", "", null));
		list.add(new NamedItemList("OCTET_LENGTH", "", null));
		// LEADING, TRAILING and BOTH are the TRIM qualifiers of standard SQL. Here they are stored
		// as ordinary entries with the same arguments as the functions.
		list.add(new NamedItemList("LEADING", "", null));
		list.add(new NamedItemList("TRAILING", "", null));
		list.add(new NamedItemList("BOTH", "", null));
		// The module names and the large-object file functions close the list. LOTOCOPY is the
		// final entry, which makes 51 in total.
		list.add(new NamedItemList("IFX_RELOAD_MODULE", "", null));
		list.add(new NamedItemList("IFX_REPLACE_MODULE", "", null));
		list.add(new NamedItemList("FILETOBLOB", "", null));
		list.add(new NamedItemList("FILETOCLOB", "", null));
		list.add(new NamedItemList("LOTOFILE", "", null));
		list.add(new NamedItemList("LOTOCOPY", "", null));
	}

	/**
	 * Appends 137 entries. IDENTITY is added twice, once among the system functions and once among
	 * the miscellaneous ones. populateSqlAnywhereCompat adds the same 137 names, so a change made
	 * here must be repeated there if the two lists are to stay equal.
	 */
	protected static void populateSqlAnywhere(ArrayList<NamedItemList> list)
	{
		// LIST is an aggregate here, placed between COUNT and MAX.
		list.add(new NamedItemList("AVG", "", null));
		list.add(new NamedItemList("COUNT", "", null));
		list.add(new NamedItemList("LIST", "", null));
		list.add(new NamedItemList("MAX", "", null));
		list.add(new NamedItemList("MIN", "", null));
		list.add(new NamedItemList("SUM", "", null));
		// Conversion names: CAST, CONVERT, HEXTOINT, INTTOHEX, ISDATE and ISNULL.
		list.add(new NamedItemList("CAST", "", null));
		list.add(new NamedItemList("CONVERT", "", null));
		list.add(new NamedItemList("HEXTOINT", "", null));
		list.add(new NamedItemList("INTTOHEX", "", null));
		list.add(new NamedItemList("ISDATE", "", null));
		list.add(new NamedItemList("ISNULL", "", null));
		// Date functions start here. Both singular and plural forms are kept, for example HOUR and
		// HOURS, or MINUTE and MINUTES, each as its own entry.
		list.add(new NamedItemList("DATEADD", "", null));
		list.add(new NamedItemList("DATEDIFF", "", null));
		list.add(new NamedItemList("DATEFORMAT", "", null));
		list.add(new NamedItemList("DATENAME", "", null));
		list.add(new NamedItemList("DATEPART", "", null));
		list.add(new NamedItemList("DATETIME", "", null));
		list.add(new NamedItemList("DAY", "", null));
		list.add(new NamedItemList("DAYNAME", "", null));
		list.add(new NamedItemList("DAYS", "", null));
		list.add(new NamedItemList("DOW", "", null));
		list.add(new NamedItemList("GETDATE", "", null));
		list.add(new NamedItemList("HOUR", "", null));
		list.add(new NamedItemList("HOURS", "", null));
		list.add(new NamedItemList("MINUTE", "", null));
		list.add(new NamedItemList("MINUTES", "", null));
		list.add(new NamedItemList("MONTH", "", null));
		list.add(new NamedItemList("MONTHNAME", "", null));
		list.add(new NamedItemList("MONTHS", "", null));
		list.add(new NamedItemList("NOW", "", null));
		list.add(new NamedItemList("QUARTER", "", null));
		list.add(new NamedItemList("SECOND", "", null));
		list.add(new NamedItemList("SECONDS", "", null));
		list.add(new NamedItemList("TODAY", "", null));
		list.add(new NamedItemList("WEEKS", "", null));
		list.add(new NamedItemList("YEARS", "", null));
		list.add(new NamedItemList("YMD", "", null));
		// Numeric functions start here with ABS and run through TRUNCNUM. The two-argument
		// arctangent is stored as ATN2.
		list.add(new NamedItemList("ABS", "", null));
		list.add(new NamedItemList("ACOS", "", null));
		list.add(new NamedItemList("ASIN", "", null));
		list.add(new NamedItemList("ATAN", "", null));
		list.add(new NamedItemList("ATN2", "", null));
		list.add(new NamedItemList("CEILING", "", null));
		list.add(new NamedItemList("COS", "", null));
		list.add(new NamedItemList("COT", "", null));
		list.add(new NamedItemList("DEGREES", "", null));
		list.add(new NamedItemList("EXP", "", null));
		list.add(new NamedItemList("FLOOR", "", null));
		list.add(new NamedItemList("LOG", "", null));
		list.add(new NamedItemList("LOG10", "", null));
		list.add(new NamedItemList("MOD", "", null));
		list.add(new NamedItemList("PI", "", null));
		list.add(new NamedItemList("POWER", "", null));
		list.add(new NamedItemList("RADIANS", "", null));
		list.add(new NamedItemList("RAND", "", null));
		list.add(new NamedItemList("REMAINDER", "", null));
		list.add(new NamedItemList("ROUND", "", null));
		list.add(new NamedItemList("SIGN", "", null));
		list.add(new NamedItemList("SIN", "", null));
		list.add(new NamedItemList("SQRT", "", null));
		list.add(new NamedItemList("TAN", "", null));
		list.add(new NamedItemList("TRUNCATE", "", null));
		list.add(new NamedItemList("TRUNCNUM", "", null));
		// String functions start here with ASCII and run through UPPER, including the byte-level
		// BYTE_LENGTH and BYTE_SUBSTR.
		list.add(new NamedItemList("ASCII", "", null));
		list.add(new NamedItemList("BYTE_LENGTH", "", null));
		list.add(new NamedItemList("BYTE_SUBSTR", "", null));
		list.add(new NamedItemList("CHAR", "", null));
		list.add(new NamedItemList("CHARINDEX", "", null));
		list.add(new NamedItemList("CHAR_LENGTH", "", null));
		list.add(new NamedItemList("COMPARE", "", null));
		list.add(new NamedItemList("DIFFERENCE", "", null));
		list.add(new NamedItemList("INSERTSTR", "", null));
		list.add(new NamedItemList("LCASE", "", null));
		list.add(new NamedItemList("LEFT", "", null));
		list.add(new NamedItemList("LENGTH", "", null));
		list.add(new NamedItemList("LOCATE", "", null));
		list.add(new NamedItemList("LOWER", "", null));
		list.add(new NamedItemList("LTRIM", "", null));
		list.add(new NamedItemList("PATINDEX", "", null));
		list.add(new NamedItemList("REPEAT", "", null));
		list.add(new NamedItemList("REPLACE", "", null));
		list.add(new NamedItemList("REPLICATE", "", null));
		list.add(new NamedItemList("RIGHT", "", null));
		list.add(new NamedItemList("RTRIM", "", null));
		list.add(new NamedItemList("SIMILAR", "", null));
		list.add(new NamedItemList("SORTKEY", "", null));
		list.add(new NamedItemList("SOUNDEX", "", null));
		list.add(new NamedItemList("SPACE", "", null));
		list.add(new NamedItemList("STR", "", null));
		list.add(new NamedItemList("STRING", "", null));
		list.add(new NamedItemList("STUFF", "", null));
		list.add(new NamedItemList("SUBSTRING", "", null));
		list.add(new NamedItemList("TRIM", "", null));
		list.add(new NamedItemList("UCASE", "", null));
		list.add(new NamedItemList("UPPER", "", null));
		// System functions start here with CONNECTION_PROPERTY and run through PROPERTY_NUMBER.
		// The first IDENTITY entry is in this run.
		list.add(new NamedItemList("CONNECTION_PROPERTY", "", null));
		list.add(new NamedItemList("DATALENGTH", "", null));
		list.add(new NamedItemList("DB_ID", "", null));
		list.add(new NamedItemList("DB_NAME", "", null));
		list.add(new NamedItemList("DB_PROPERTY", "", null));
		list.add(new NamedItemList("EVENT_CONDITION", "", null));
		list.add(new NamedItemList("EVENT_CONDITION_NAME", "", null));
		list.add(new NamedItemList("EVENT_PARAMETER", "", null));
		// First IDENTITY entry. It is added again in the miscellaneous run below.
		list.add(new NamedItemList("IDENTITY", "", null));
		list.add(new NamedItemList("NEXT_CONNECTION", "", null));
		list.add(new NamedItemList("NEXT_DATABASE", "", null));
		list.add(new NamedItemList("PROPERTY_DESCRIPTION", "", null));
		list.add(new NamedItemList("PROPERTY", "", null));
		list.add(new NamedItemList("PROPERTY_NAME", "", null));
		list.add(new NamedItemList("PROPERTY_NUMBER", "", null));
		// Miscellaneous functions start here with ARGN and run through WATCOMSQL, followed by
		// TEXTPTR.
		list.add(new NamedItemList("ARGN", "", null));
		list.add(new NamedItemList("COALESCE", "", null));
		list.add(new NamedItemList("ERRORMSG", "", null));
		list.add(new NamedItemList("ESTIMATE", "", null));
		list.add(new NamedItemList("ESTIMATE_SOURCE", "", null));
		list.add(new NamedItemList("EXPERIENCE_ESTIMATE", "", null));
		list.add(new NamedItemList("EXPLANATION", "", null));
		// GRAPHICAL_PLAN, GRAPHICAL_ULPLAN, LONG_ULPLAN, PLAN and SHORT_ULPLAN are stored as
		// separate entries, spread through the miscellaneous run in the order written.
		list.add(new NamedItemList("GRAPHICAL_PLAN", "", null));
		list.add(new NamedItemList("GRAPHICAL_ULPLAN", "", null));
		list.add(new NamedItemList("GREATER", "", null));
		// Second IDENTITY entry. The list holds it twice because ArrayList.add does not check for
		// duplicates.
		list.add(new NamedItemList("IDENTITY", "", null));
		list.add(new NamedItemList("IFNULL", "", null));
		list.add(new NamedItemList("INDEX_ESTIMATE", "", null));
		list.add(new NamedItemList("ISNUMERIC", "", null));
		list.add(new NamedItemList("LESSER", "", null));
		list.add(new NamedItemList("LONG_ULPLAN", "", null));
		list.add(new NamedItemList("NULLIF", "", null));
		list.add(new NamedItemList("NUMBER", "", null));
		list.add(new NamedItemList("PLAN", "", null));
		list.add(new NamedItemList("REWRITE", "", null));
		list.add(new NamedItemList("SHORT_ULPLAN", "", null));
		list.add(new NamedItemList("SQLDIALECT", "", null));
		list.add(new NamedItemList("TRACEBACK", "", null));
		list.add(new NamedItemList("TRANSACTSQL", "", null));
		list.add(new NamedItemList("WATCOMSQL", "", null));
		// TEXTPTR is the last of the 137 entries.
		list.add(new NamedItemList("TEXTPTR", "", null));
	}

	/**
	 * Appends the same 137 names, in the same order, as populateSqlAnywhere, including both
	 * IDENTITY entries. The two methods are not linked in code, so editing one leaves the other
	 * unchanged. This is the list pickFunctionList returns for isSybaseIq profiles.
	 */
	protected static void populateSqlAnywhereCompat(ArrayList<NamedItemList> list)
	{
		// The aggregate run matches the one in populateSqlAnywhere, with LIST in third place.
		list.add(new NamedItemList("AVG", "", null));
		list.add(new NamedItemList("COUNT", "", null));
		list.add(new NamedItemList("LIST", "", null));
		list.add(new NamedItemList("MAX", "", null));
		list.add(new NamedItemList("MIN", "", null));
		list.add(new NamedItemList("SUM", "", null));
		list.add(new NamedItemList("CAST", "", null));
		list.add(new NamedItemList("CONVERT", "", null));
		list.add(new NamedItemList("HEXTOINT", "", null));
		list.add(new NamedItemList("INTTOHEX", "", null));
		list.add(new NamedItemList("ISDATE", "", null));
		list.add(new NamedItemList("ISNULL", "", null));
		// The date run matches populateSqlAnywhere and keeps both singular and plural names, such
		// as DAY and DAYS.
		list.add(new NamedItemList("DATEADD", "", null));
		list.add(new NamedItemList("DATEDIFF", "", null));
		list.add(new NamedItemList("DATEFORMAT", "", null));
		list.add(new NamedItemList("DATENAME", "", null));
		list.add(new NamedItemList("DATEPART", "", null));
		list.add(new NamedItemList("DATETIME", "", null));
		list.add(new NamedItemList("DAY", "", null));
		list.add(new NamedItemList("DAYNAME", "", null));
		list.add(new NamedItemList("DAYS", "", null));
		list.add(new NamedItemList("DOW", "", null));
		list.add(new NamedItemList("GETDATE", "", null));
		list.add(new NamedItemList("HOUR", "", null));
		list.add(new NamedItemList("HOURS", "", null));
		list.add(new NamedItemList("MINUTE", "", null));
		list.add(new NamedItemList("MINUTES", "", null));
		list.add(new NamedItemList("MONTH", "", null));
		list.add(new NamedItemList("MONTHNAME", "", null));
		list.add(new NamedItemList("MONTHS", "", null));
		list.add(new NamedItemList("NOW", "", null));
		list.add(new NamedItemList("QUARTER", "", null));
		list.add(new NamedItemList("SECOND", "", null));
		list.add(new NamedItemList("SECONDS", "", null));
		list.add(new NamedItemList("TODAY", "", null));
		list.add(new NamedItemList("WEEKS", "", null));
		list.add(new NamedItemList("YEARS", "", null));
		list.add(new NamedItemList("YMD", "", null));
		// The numeric run matches populateSqlAnywhere, including ATN2, REMAINDER and TRUNCNUM.
		list.add(new NamedItemList("ABS", "", null));
		list.add(new NamedItemList("ACOS", "", null));
		list.add(new NamedItemList("ASIN", "", null));
		list.add(new NamedItemList("ATAN", "", null));
		list.add(new NamedItemList("ATN2", "", null));
		list.add(new NamedItemList("CEILING", "", null));
		list.add(new NamedItemList("COS", "", null));
		list.add(new NamedItemList("COT", "", null));
		list.add(new NamedItemList("DEGREES", "", null));
		list.add(new NamedItemList("EXP", "", null));
		list.add(new NamedItemList("FLOOR", "", null));
		list.add(new NamedItemList("LOG", "", null));
		list.add(new NamedItemList("LOG10", "", null));
		list.add(new NamedItemList("MOD", "", null));
		list.add(new NamedItemList("PI", "", null));
		list.add(new NamedItemList("POWER", "", null));
		list.add(new NamedItemList("RADIANS", "", null));
		list.add(new NamedItemList("RAND", "", null));
		list.add(new NamedItemList("REMAINDER", "", null));
		list.add(new NamedItemList("ROUND", "", null));
		list.add(new NamedItemList("SIGN", "", null));
		list.add(new NamedItemList("SIN", "", null));
		list.add(new NamedItemList("SQRT", "", null));
		list.add(new NamedItemList("TAN", "", null));
		list.add(new NamedItemList("TRUNCATE", "", null));
		list.add(new NamedItemList("TRUNCNUM", "", null));
		// The string run matches populateSqlAnywhere, from ASCII through UPPER.
		list.add(new NamedItemList("ASCII", "", null));
		list.add(new NamedItemList("BYTE_LENGTH", "", null));
		list.add(new NamedItemList("BYTE_SUBSTR", "", null));
		list.add(new NamedItemList("CHAR", "", null));
		list.add(new NamedItemList("CHARINDEX", "", null));
		list.add(new NamedItemList("CHAR_LENGTH", "", null));
		list.add(new NamedItemList("COMPARE", "", null));
		list.add(new NamedItemList("DIFFERENCE", "", null));
		list.add(new NamedItemList("INSERTSTR", "", null));
		list.add(new NamedItemList("LCASE", "", null));
		list.add(new NamedItemList("LEFT", "", null));
		list.add(new NamedItemList("LENGTH", "", null));
		list.add(new NamedItemList("LOCATE", "", null));
		list.add(new NamedItemList("LOWER", "", null));
		list.add(new NamedItemList("LTRIM", "", null));
		list.add(new NamedItemList("PATINDEX", "", null));
		list.add(new NamedItemList("REPEAT", "", null));
		list.add(new NamedItemList("REPLACE", "", null));
		list.add(new NamedItemList("REPLICATE", "", null));
		list.add(new NamedItemList("RIGHT", "", null));
		list.add(new NamedItemList("RTRIM", "", null));
		list.add(new NamedItemList("SIMILAR", "", null));
		list.add(new NamedItemList("SORTKEY", "", null));
		list.add(new NamedItemList("SOUNDEX", "", null));
		list.add(new NamedItemList("SPACE", "", null));
		list.add(new NamedItemList("STR", "", null));
		list.add(new NamedItemList("STRING", "", null));
		list.add(new NamedItemList("STUFF", "", null));
		list.add(new NamedItemList("SUBSTRING", "", null));
		list.add(new NamedItemList("TRIM", "", null));
		list.add(new NamedItemList("UCASE", "", null));
		list.add(new NamedItemList("UPPER", "", null));
		// The system-function run matches populateSqlAnywhere and holds the first of the two
		// IDENTITY entries.
		list.add(new NamedItemList("CONNECTION_PROPERTY", "", null));
		list.add(new NamedItemList("DATALENGTH", "", null));
		list.add(new NamedItemList("DB_ID", "", null));
		list.add(new NamedItemList("DB_NAME", "", null));
		list.add(new NamedItemList("DB_PROPERTY", "", null));
		list.add(new NamedItemList("EVENT_CONDITION", "", null));
		list.add(new NamedItemList("EVENT_CONDITION_NAME", "", null));
		list.add(new NamedItemList("EVENT_PARAMETER", "", null));
		list.add(new NamedItemList("IDENTITY", "", null));
		list.add(new NamedItemList("NEXT_CONNECTION", "", null));
		list.add(new NamedItemList("NEXT_DATABASE", "", null));
		list.add(new NamedItemList("PROPERTY_DESCRIPTION", "", null));
		list.add(new NamedItemList("PROPERTY", "", null));
		list.add(new NamedItemList("PROPERTY_NAME", "", null));
		list.add(new NamedItemList("PROPERTY_NUMBER", "", null));
		// The miscellaneous run matches populateSqlAnywhere and holds the second IDENTITY entry.
		list.add(new NamedItemList("ARGN", "", null));
		list.add(new NamedItemList("COALESCE", "", null));
		list.add(new NamedItemList("ERRORMSG", "", null));
		list.add(new NamedItemList("ESTIMATE", "", null));
		list.add(new NamedItemList("ESTIMATE_SOURCE", "", null));
		list.add(new NamedItemList("EXPERIENCE_ESTIMATE", "", null));
		list.add(new NamedItemList("EXPLANATION", "", null));
		list.add(new NamedItemList("GRAPHICAL_PLAN", "", null));
		list.add(new NamedItemList("GRAPHICAL_ULPLAN", "", null));
		list.add(new NamedItemList("GREATER", "", null));
		list.add(new NamedItemList("IDENTITY", "", null));
		list.add(new NamedItemList("IFNULL", "", null));
		list.add(new NamedItemList("INDEX_ESTIMATE", "", null));
		list.add(new NamedItemList("ISNUMERIC", "", null));
		list.add(new NamedItemList("LESSER", "", null));
		list.add(new NamedItemList("LONG_ULPLAN", "", null));
		list.add(new NamedItemList("NULLIF", "", null));
		list.add(new NamedItemList("NUMBER", "", null));
		list.add(new NamedItemList("PLAN", "", null));
		list.add(new NamedItemList("REWRITE", "", null));
		list.add(new NamedItemList("SHORT_ULPLAN", "", null));
		list.add(new NamedItemList("SQLDIALECT", "", null));
		list.add(new NamedItemList("TRACEBACK", "", null));
		list.add(new NamedItemList("TRANSACTSQL", "", null));
		list.add(new NamedItemList("WATCOMSQL", "", null));
		// Final entry, TEXTPTR, bringing this list to 137 entries, the same count as
		// sqlAnywhereFunctions.
		list.add(new NamedItemList("TEXTPTR", "", null));
	}
	
	/**
	 * Appends 98 entries. BOX and TRUNC are each added twice, and every other name appears once.
	 * The result goes into postgresFunctions.
	 */
	protected static void populatePostgres(ArrayList<NamedItemList> list)
	{
		// The aggregates are AVG, COUNT, MAX, MIN, STDDEV, SUM and VARIANCE, in that stored order.
		list.add(new NamedItemList("AVG", "", null));
		list.add(new NamedItemList("COUNT", "", null));
		list.add(new NamedItemList("MAX", "", null));
		list.add(new NamedItemList("MIN", "", null));
		list.add(new NamedItemList("STDDEV", "", null));
		list.add(new NamedItemList("SUM", "", null));
		list.add(new NamedItemList("VARIANCE", "", null));
		// Numeric functions start here. The first TRUNC entry is among them, and RANDOM is used
		// where other lists use RAND.
		list.add(new NamedItemList("ABS", "", null));
		list.add(new NamedItemList("CBRT", "", null));
		list.add(new NamedItemList("CEIL", "", null));
		list.add(new NamedItemList("DEGREES", "", null));
		list.add(new NamedItemList("EXP", "", null));
		list.add(new NamedItemList("FLOOR", "", null));
		list.add(new NamedItemList("LN", "", null));
		list.add(new NamedItemList("LOG", "", null));
		list.add(new NamedItemList("MOD", "", null));
		list.add(new NamedItemList("PI", "", null));
		list.add(new NamedItemList("POW", "", null));
		list.add(new NamedItemList("RADIANS", "", null));
		list.add(new NamedItemList("RANDOM", "", null));
		list.add(new NamedItemList("ROUND", "", null));
		list.add(new NamedItemList("SQRT", "", null));
		list.add(new NamedItemList("TRUNC", "", null));
		// The trigonometric names follow the other numeric ones as a separate run, from ACOS
		// through TAN.
		list.add(new NamedItemList("ACOS", "", null));
		list.add(new NamedItemList("ASIN", "", null));
		list.add(new NamedItemList("ATAN", "", null));
		list.add(new NamedItemList("ATAN2", "", null));
		list.add(new NamedItemList("COS", "", null));
		list.add(new NamedItemList("COT", "", null));
		list.add(new NamedItemList("SIN", "", null));
		list.add(new NamedItemList("TAN", "", null));
		// String functions start here. The SQL-standard forms come first, CHAR_LENGTH through
		// UPPER, and the other names follow from ASCII through TRANSLATE.
		list.add(new NamedItemList("CHAR_LENGTH", "", null));
		list.add(new NamedItemList("CHARACTER_LENGTH", "", null));
		list.add(new NamedItemList("LOWER", "", null));
		list.add(new NamedItemList("OCTET_LENGTH", "", null));
		list.add(new NamedItemList("POSITION", "", null));
		list.add(new NamedItemList("SUBSTRING", "", null));
		list.add(new NamedItemList("TRIM", "", null));
		list.add(new NamedItemList("UPPER", "", null));
		list.add(new NamedItemList("ASCII", "", null));
		list.add(new NamedItemList("BTRIM", "", null));
		list.add(new NamedItemList("CHR", "", null));
		list.add(new NamedItemList("INITCAP", "", null));
		list.add(new NamedItemList("LPAD", "", null));
		list.add(new NamedItemList("LTRIM", "", null));
		list.add(new NamedItemList("REPEAT", "", null));
		list.add(new NamedItemList("RPAD", "", null));
		list.add(new NamedItemList("RTRIM", "", null));
		list.add(new NamedItemList("STRPOS", "", null));
		list.add(new NamedItemList("SUBSTR", "", null));
		list.add(new NamedItemList("TO_ASCII", "", null));
		list.add(new NamedItemList("TRANSLATE", "", null));
		// Date and formatting functions start here with AGE and run through TO_NUMBER.
		list.add(new NamedItemList("AGE", "", null));
		list.add(new NamedItemList("CURRENT_DATE", "", null));
		list.add(new NamedItemList("CURRENT_TIME", "", null));
		list.add(new NamedItemList("CURRENT_TIMESTAMP", "", null));
		list.add(new NamedItemList("DATE_PART", "", null));
		list.add(new NamedItemList("DATE_TRUNC", "", null));
		list.add(new NamedItemList("EXTRACT", "", null));
		list.add(new NamedItemList("ISFINITE", "", null));
		list.add(new NamedItemList("NOW", "", null));
		list.add(new NamedItemList("TIMEOFDAY", "", null));
		list.add(new NamedItemList("TO_CHAR", "", null));
		list.add(new NamedItemList("TO_DATE", "", null));
		list.add(new NamedItemList("TO_TIMESTAMP", "", null));
		list.add(new NamedItemList("TO_NUMBER", "", null));
		// Geometric functions start here with AREA. LENGTH is added once, in this run.
		list.add(new NamedItemList("AREA", "", null));
		// First BOX entry. It is added again with the geometric type names below.
		list.add(new NamedItemList("BOX", "", null));
		list.add(new NamedItemList("CENTER", "", null));
		list.add(new NamedItemList("DIAMETER", "", null));
		list.add(new NamedItemList("HEIGHT", "", null));
		list.add(new NamedItemList("ISCLOSED", "", null));
		list.add(new NamedItemList("ISOPEN", "", null));
		list.add(new NamedItemList("LENGTH", "", null));
		list.add(new NamedItemList("PCLOSE", "", null));
		list.add(new NamedItemList("NPOINT", "", null));
		list.add(new NamedItemList("POPEN", "", null));
		list.add(new NamedItemList("RADIUS", "", null));
		list.add(new NamedItemList("WIDTH", "", null));
		// Second BOX entry. It starts the type-conversion names, BOX through POLYGON, and so
		// appears twice in the list.
		list.add(new NamedItemList("BOX", "", null));
		list.add(new NamedItemList("CIRCLE", "", null));
		list.add(new NamedItemList("LSEG", "", null));
		list.add(new NamedItemList("PATH", "", null));
		list.add(new NamedItemList("POINT", "", null));
		list.add(new NamedItemList("POLYGON", "", null));
		// Network-address functions start here with BROADCAST and run through ABBREV.
		list.add(new NamedItemList("BROADCAST", "", null));
		list.add(new NamedItemList("HOST", "", null));
		list.add(new NamedItemList("MASKLEN", "", null));
		list.add(new NamedItemList("NETMASK", "", null));
		list.add(new NamedItemList("NETWORK", "", null));
		list.add(new NamedItemList("TEXT", "", null));
		list.add(new NamedItemList("ABBREV", "", null));
		// Second TRUNC entry, after the one in the numeric run.
		list.add(new NamedItemList("TRUNC", "", null));
		// The conditional and session-user names close the list. USER is the final entry, which
		// makes 98 in total.
		list.add(new NamedItemList("COALESCE", "", null));
		list.add(new NamedItemList("NULLIF", "", null));
		list.add(new NamedItemList("CURRENT_USER", "", null));
		list.add(new NamedItemList("SESSION_USER", "", null));
		list.add(new NamedItemList("USER", "", null));
	}

	/**
	 * Appends 156 entries, each name once. The result goes into mysqlFunctions, which
	 * pickFunctionList returns for isMySql profiles.
	 */
	protected static void populateMysql(ArrayList<NamedItemList> list)
	{
		// The aggregates start with COUNT and include the bitwise BIT_OR and BIT_AND.
		list.add(new NamedItemList("COUNT", "", null));
		list.add(new NamedItemList("AVG", "", null));
		list.add(new NamedItemList("MIN", "", null));
		list.add(new NamedItemList("MAX", "", null));
		list.add(new NamedItemList("SUM", "", null));
		list.add(new NamedItemList("VARIANCE", "", null));
		list.add(new NamedItemList("STD", "", null));
		list.add(new NamedItemList("STDDEV", "", null));
		list.add(new NamedItemList("BIT_OR", "", null));
		list.add(new NamedItemList("BIT_AND", "", null));
		// String functions start here with ASCII and run through QUOTE. Synonym pairs such as
		// LCASE and LOWER, or SUBSTRING and MID, each get their own entry.
		list.add(new NamedItemList("ASCII", "", null));
		list.add(new NamedItemList("ORD", "", null));
		list.add(new NamedItemList("CONV", "", null));
		list.add(new NamedItemList("BIN", "", null));
		list.add(new NamedItemList("OCT", "", null));
		list.add(new NamedItemList("HEX", "", null));
		list.add(new NamedItemList("CONCAT", "", null));
		list.add(new NamedItemList("CONCAT_WS", "", null));
		list.add(new NamedItemList("LENGTH", "", null));
		list.add(new NamedItemList("OCTET_LENGTH", "", null));
		list.add(new NamedItemList("CHAR_LENGTH", "", null));
		list.add(new NamedItemList("CHARACTER_LENGTH", "", null));
		list.add(new NamedItemList("BIT_LENGTH", "", null));
		list.add(new NamedItemList("LOCATE", "", null));
		list.add(new NamedItemList("POSITION", "", null));
		list.add(new NamedItemList("INSTR", "", null));
		list.add(new NamedItemList("LPAD", "", null));
		list.add(new NamedItemList("RPAD", "", null));
		list.add(new NamedItemList("LEFT", "", null));
		list.add(new NamedItemList("RIGHT", "", null));
		list.add(new NamedItemList("SUBSTRING", "", null));
		list.add(new NamedItemList("MID", "", null));
		list.add(new NamedItemList("SUBSTRING_INDEX", "", null));
		list.add(new NamedItemList("LTRIM", "", null));
		list.add(new NamedItemList("RTRIM", "", null));
		list.add(new NamedItemList("TRIM", "", null));
		list.add(new NamedItemList("SOUNDEX", "", null));
		list.add(new NamedItemList("SPACE", "", null));
		list.add(new NamedItemList("REPLACE", "", null));
		list.add(new NamedItemList("REPEAT", "", null));
		list.add(new NamedItemList("REVERSE", "", null));
		// ELT, FIELD, FIND_IN_SET, MAKE_SET and EXPORT_SET are kept together as a run inside the
		// string functions.
		list.add(new NamedItemList("ELT", "", null));
		list.add(new NamedItemList("FIELD", "", null));
		list.add(new NamedItemList("FIND_IN_SET", "", null));
		list.add(new NamedItemList("MAKE_SET", "", null));
		list.add(new NamedItemList("EXPORT_SET", "", null));
		list.add(new NamedItemList("LCASE", "", null));
		list.add(new NamedItemList("LOWER", "", null));
		list.add(new NamedItemList("UCASE", "", null));
		list.add(new NamedItemList("UPPER", "", null));
		list.add(new NamedItemList("LOAD_FILE", "", null));
		list.add(new NamedItemList("QUOTE", "", null));
		// Numeric functions start here with ABS and run through TRUNCATE, with both POW and POWER
		// as separate entries.
		list.add(new NamedItemList("ABS", "", null));
		list.add(new NamedItemList("SIGN", "", null));
		list.add(new NamedItemList("MOD", "", null));
		list.add(new NamedItemList("FLOOR", "", null));
		list.add(new NamedItemList("CEILING", "", null));
		list.add(new NamedItemList("ROUND", "", null));
		list.add(new NamedItemList("EXP", "", null));
		list.add(new NamedItemList("LN", "", null));
		list.add(new NamedItemList("LOG", "", null));
		list.add(new NamedItemList("LOG2", "", null));
		list.add(new NamedItemList("LOG10", "", null));
		list.add(new NamedItemList("POW", "", null));
		list.add(new NamedItemList("POWER", "", null));
		list.add(new NamedItemList("SQRT", "", null));
		list.add(new NamedItemList("PI", "", null));
		list.add(new NamedItemList("COS", "", null));
		list.add(new NamedItemList("SIN", "", null));
		list.add(new NamedItemList("TAN", "", null));
		list.add(new NamedItemList("ACOS", "", null));
		list.add(new NamedItemList("ASIN", "", null));
		list.add(new NamedItemList("ATAN", "", null));
		list.add(new NamedItemList("ATAN2", "", null));
		list.add(new NamedItemList("COT", "", null));
		list.add(new NamedItemList("RAND", "", null));
		// LEAST and GREATEST are placed among the numeric functions in stored order.
		list.add(new NamedItemList("LEAST", "", null));
		list.add(new NamedItemList("GREATEST", "", null));
		list.add(new NamedItemList("DEGREES", "", null));
		list.add(new NamedItemList("RADIANS", "", null));
		list.add(new NamedItemList("TRUNCATE", "", null));
		// Date and time functions start here with DAYOFWEEK and run through TIME_TO_SEC.
		list.add(new NamedItemList("DAYOFWEEK", "", null));
		list.add(new NamedItemList("WEEKDAY", "", null));
		list.add(new NamedItemList("DAYOFMONTH", "", null));
		list.add(new NamedItemList("DAYOFYEAR", "", null));
		list.add(new NamedItemList("MONTH", "", null));
		list.add(new NamedItemList("DAYNAME", "", null));
		list.add(new NamedItemList("MONTHNAME", "", null));
		list.add(new NamedItemList("QUARTER", "", null));
		list.add(new NamedItemList("WEEK", "", null));
		list.add(new NamedItemList("YEAR", "", null));
		list.add(new NamedItemList("YEARWEEK", "", null));
		list.add(new NamedItemList("MINUTE", "", null));
		list.add(new NamedItemList("SECOND", "", null));
		list.add(new NamedItemList("PERIOD_ADD", "", null));
		list.add(new NamedItemList("PERIOD_DIFF", "", null));
		list.add(new NamedItemList("DATE_ADD", "", null));
		list.add(new NamedItemList("DATE_SUB", "", null));
		list.add(new NamedItemList("ADDDATE", "", null));
		list.add(new NamedItemList("SUBDATE", "", null));
		list.add(new NamedItemList("EXTRACT", "", null));
		list.add(new NamedItemList("TO_DAYS", "", null));
		list.add(new NamedItemList("FROM_DAYS", "", null));
		list.add(new NamedItemList("DATE_FORMAT", "", null));
		list.add(new NamedItemList("TIME_FORMAT", "", null));
		// The CURDATE and CURRENT_DATE pair, and then the CURTIME and CURRENT_TIME pair, are kept
		// as separate entries next to each other.
		list.add(new NamedItemList("CURDATE", "", null));
		list.add(new NamedItemList("CURRENT_DATE", "", null));
		list.add(new NamedItemList("CURTIME", "", null));
		list.add(new NamedItemList("CURRENT_TIME", "", null));
		list.add(new NamedItemList("NOW", "", null));
		list.add(new NamedItemList("SYSDATE", "", null));
		list.add(new NamedItemList("CURRENT_TIMESTAMP", "", null));
		list.add(new NamedItemList("UNIX_TIMESTAMP", "", null));
		list.add(new NamedItemList("FROM_UNIXTIME", "", null));
		list.add(new NamedItemList("SEC_TO_TIME", "", null));
		list.add(new NamedItemList("TIME_TO_SEC", "", null));
		// AVG_ROW_LENGTH is stored here as an ordinary entry, between the date functions and the
		// interval names.
		list.add(new NamedItemList("AVG_ROW_LENGTH", "", null));
		// DAY_HOUR through YEAR_MONTH are the compound interval units used with DATE_ADD and
		// EXTRACT. Here they are stored as ordinary entries.
		list.add(new NamedItemList("DAY_HOUR", "", null));
		list.add(new NamedItemList("DAY_MINUTE", "", null));
		list.add(new NamedItemList("DAY_SECOND", "", null));
		list.add(new NamedItemList("HOUR_MINUTE", "", null));
		list.add(new NamedItemList("HOUR_SECOND", "", null));
		list.add(new NamedItemList("MINUTE_SECOND", "", null));
		list.add(new NamedItemList("YEAR_MONTH", "", null));
		// CAST, CONVERT and BIT_COUNT come next, followed by the database and user information
		// functions.
		list.add(new NamedItemList("CAST", "", null));
		list.add(new NamedItemList("CONVERT", "", null));
		list.add(new NamedItemList("BIT_COUNT", "", null));
		list.add(new NamedItemList("DATABASE", "", null));
		list.add(new NamedItemList("USER", "", null));
		list.add(new NamedItemList("SYSTEM_USER", "", null));
		list.add(new NamedItemList("SESSION_USER", "", null));
		list.add(new NamedItemList("CURRENT_USER", "", null));
		// Password, encoding, hashing and encryption functions start here with PASSWORD and run
		// through DES_DECRYPT.
		list.add(new NamedItemList("PASSWORD", "", null));
		list.add(new NamedItemList("OLD_PASSWORD", "", null));
		list.add(new NamedItemList("ENCRYPT", "", null));
		list.add(new NamedItemList("ENCODE", "", null));
		list.add(new NamedItemList("DECODE", "", null));
		list.add(new NamedItemList("MD5", "", null));
		list.add(new NamedItemList("SHA1", "", null));
		list.add(new NamedItemList("SHA", "", null));
		list.add(new NamedItemList("AES_ENCRYPT", "", null));
		list.add(new NamedItemList("AES_DECRYPT", "", null));
		list.add(new NamedItemList("DES_ENCRYPT", "", null));
		list.add(new NamedItemList("DES_DECRYPT", "", null));
		// Information, locking and utility functions close the list. FOUND_ROWS is the final
		// entry, which makes 156 in total.
		list.add(new NamedItemList("LAST_INSERT_ID", "", null));
		list.add(new NamedItemList("FORMAT", "", null));
		list.add(new NamedItemList("VERSION", "", null));
		list.add(new NamedItemList("CONNECTION_ID", "", null));
		list.add(new NamedItemList("GET_LOCK", "", null));
		list.add(new NamedItemList("RELEASE_LOCK", "", null));
		list.add(new NamedItemList("IS_FREE_LOCK", "", null));
		list.add(new NamedItemList("BENCHMARK", "", null));
		list.add(new NamedItemList("INET_NTOA", "", null));
		list.add(new NamedItemList("INET_ATON", "", null));
		list.add(new NamedItemList("MASTER_POS_WAIT", "", null));
		list.add(new NamedItemList("FOUND_ROWS", "", null));
	}

	/**
	 * Appends 59 entries, each name once. The result goes into derbyFunctions, the list for the
	 * last branch pickFunctionList tests.
	 */
	protected static void populateDerby(ArrayList<NamedItemList> list)
	{
		// NULLIF comes first, ahead of the aggregates, so it leads the list in stored order.
		list.add(new NamedItemList("NULLIF", "", null));
		list.add(new NamedItemList("AVG", "", null));
		list.add(new NamedItemList("COUNT", "", null));
		list.add(new NamedItemList("MAX", "", null));
		list.add(new NamedItemList("MIN", "", null));
		list.add(new NamedItemList("SUM", "", null));
		// String functions start here with LCASE and run through UPPER.
		list.add(new NamedItemList("LCASE", "", null));
		list.add(new NamedItemList("LENGTH", "", null));
		list.add(new NamedItemList("LOCATE", "", null));
		list.add(new NamedItemList("LOWER", "", null));
		list.add(new NamedItemList("LTRIM", "", null));
		list.add(new NamedItemList("RTRIM", "", null));
		list.add(new NamedItemList("SUBSTR", "", null));
		list.add(new NamedItemList("TRIM", "", null));
		list.add(new NamedItemList("UCASE", "", null));
		list.add(new NamedItemList("UPPER", "", null));
		// Numeric functions start here with ABS and run through TAN. ABSVAL and ABS, and CEIL and
		// CEILING, are kept as separate entries.
		list.add(new NamedItemList("ABS", "", null));
		list.add(new NamedItemList("ABSVAL", "", null));
		list.add(new NamedItemList("ACOS", "", null));
		list.add(new NamedItemList("ASIN", "", null));
		list.add(new NamedItemList("ATAN", "", null));
		list.add(new NamedItemList("CEIL", "", null));
		list.add(new NamedItemList("CEILING", "", null));
		list.add(new NamedItemList("COS", "", null));
		list.add(new NamedItemList("DEGREES", "", null));
		list.add(new NamedItemList("EXP", "", null));
		list.add(new NamedItemList("FLOOR", "", null));
		list.add(new NamedItemList("LN", "", null));
		list.add(new NamedItemList("LOG", "", null));
		list.add(new NamedItemList("LOG10", "", null));
		list.add(new NamedItemList("MOD", "", null));
		list.add(new NamedItemList("PI", "", null));
		list.add(new NamedItemList("RADIANS", "", null));
		list.add(new NamedItemList("SIN", "", null));
		list.add(new NamedItemList("SQRT", "", null));
		list.add(new NamedItemList("TAN", "", null));
		// Date and time functions start here with CURRENT_DATE and run through YEAR.
		list.add(new NamedItemList("CURRENT_DATE", "", null));
		list.add(new NamedItemList("CURRENT_TIME", "", null));
		list.add(new NamedItemList("CURRENT_TIMESTAMP", "", null));
		list.add(new NamedItemList("DATE", "", null));
		list.add(new NamedItemList("DAY", "", null));
		list.add(new NamedItemList("HOUR", "", null));
		list.add(new NamedItemList("MINUTE", "", null));
		list.add(new NamedItemList("MONTH", "", null));
		list.add(new NamedItemList("SECOND", "", null));
		list.add(new NamedItemList("TIME", "", null));
		list.add(new NamedItemList("TIMESTAMP", "", null));
		list.add(new NamedItemList("YEAR", "", null));
		// BIGINT through VARCHAR are SQL type names. Here they are stored as ordinary entries,
		// with the same constructor arguments as the functions.
		list.add(new NamedItemList("BIGINT", "", null));
		list.add(new NamedItemList("CHAR", "", null));
		list.add(new NamedItemList("DOUBLE", "", null));
		list.add(new NamedItemList("INTEGER", "", null));
		list.add(new NamedItemList("SMALLINT", "", null));
		list.add(new NamedItemList("VARCHAR", "", null));
		// Session and identity functions close the list. USER is the final entry, which makes 59
		// in total.
		list.add(new NamedItemList("CURRENT_ISOLATION", "", null));
		list.add(new NamedItemList("CURRENT_SCHEMA", "", null));
		list.add(new NamedItemList("CURRENT_USER", "", null));
		list.add(new NamedItemList("IDENTITY_VAL_LOCAL", "", null));
		list.add(new NamedItemList("USER", "", null));
	}
}
