package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * StoredProcedure - Class for storing stored procedure attributes.
 */
public class StoredProcedure extends SchemaObject4 implements Cloneable
{

	public static final String TYPE_NAME = Messages.get("type.Procedure", "Procedure"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final String RETURNS = "RETURNS"; //$NON-NLS-1$

	public static final String DYNAMIC_RESULT_SETS = "DYNAMIC_RESULT_SETS"; //$NON-NLS-1$
	public static final String RESULT_SETS = "RESULT SETS"; //$NON-NLS-1$
	public static final String LANGUAGE = "LANGUAGE"; //$NON-NLS-1$
	public static final String EXTERNAL_NAME = "EXTERNAL NAME"; //$NON-NLS-1$
	public static final String PARAMETER_STYLE = "PARAMETER STYLE"; //$NON-NLS-1$

	public static final String NO_SQL = "NO SQL"; //$NON-NLS-1$
	public static final String MODIFIES_SQL_DATA = "MODIFIES SQL DATA"; //$NON-NLS-1$
	public static final String CONTAINS_SQL = "CONTAINS SQL"; //$NON-NLS-1$
	public static final String READS_SQL_DATA = "READS SQL DATA"; //$NON-NLS-1$

	public static final String RETURNS_NULL_ON_NULL_INPUT = "RETURNS NULL ON NULL INPUT"; //$NON-NLS-1$
	public static final String CALLED_ON_NULL_INPUT = "CALLED ON NULL INPUT"; //$NON-NLS-1$

	public String _database; // database
	public String _catalog = null;
	public String _schema; // owner
	public String _name; // procedure_name
	public String description = "";
	public String body = "";
	public String source;
	public String returnType; // return_type
	public String _language; // language
	public String determinism; // determinism
	public String dataAccess; // data access
	public String security; // security
	public String comment = ""; //$NON-NLS-1$
	public String status = "VALID"; //$NON-NLS-1$
	public String options = null;
	public String specificName = "";
	public String specificSchema = "";
	public String packageName;
	public String overload;
	public String signature = "";
	public String parmSignature = "";
	public String argTypes = "";
	public String routineName = "";
	public String ownerName = "";
	public String parameterStyle = "";
	public String parameterStyleName = ""; //$NON-NLS-1$
	public String deterministic = "";
	public String fenced = "";
	public String nullCall = "";
	public String nullInput = "";
	public String containsSql = "";
	public String access = "";
	public String dbInfo = "";
	public String language = ""; //$NON-NLS-1$
	public String implementation = "";
	public String externalName = ""; //$NON-NLS-1$
	public String routineBody = "";
	public String returns = "";
	public String maxResultSets = ""; //$NON-NLS-1$
	public String programType = ""; //$NON-NLS-1$
	public String debugMode = ""; //$NON-NLS-1$
	public String savepointLevel = ""; //$NON-NLS-1$
	public String commitOnReturn = ""; //$NON-NLS-1$
	public String volatility = ""; //$NON-NLS-1$
	public String chainMode = ""; //$NON-NLS-1$
	public String encrypted = "No";
	public boolean runsAsDefiner = false;
	public String sqlDataAccess = "NO_SQL"; // sql access
	public String tableKind = ""; //$NON-NLS-1$
	public boolean parallelSafe = false;
	public String visibility = ""; //$NON-NLS-1$
	public String originDescription = ""; //$NON-NLS-1$
	public String validity = ""; //$NON-NLS-1$
	public String alterScript = ""; //$NON-NLS-1$
	public String dependencies = ""; //$NON-NLS-1$
	public String sourceText = ""; //$NON-NLS-1$
	public String definitionText = ""; //$NON-NLS-1$
	public String bodyText = ""; //$NON-NLS-1$
	public int resultSets = 0;
	public int paramIndex = -1;
	public boolean securityDefiner = false;
	public boolean deterministicFlag = false;
	public String versionTag = "v"; //$NON-NLS-1$
	public boolean logged = false;
	public ArrayList parsedParams = null;

	public String sourceName;
	public ParamInfo returnParameter = null; // ParamInfo for return type
	public ArrayList parameters = new ArrayList(); // Arraylist of parameter definitions (ParamInfo)

	public StoredProcedure(String database, String schema, String name, String returnType,
			String language, String determinism, String dataAccess, String security)
	{
		// _catalog stays null and every other attribute keeps its field default until set
		// elsewhere.
		super();
		this._database = database;
		this._schema = schema;
		this._name = name;
		this.returnType = returnType;
		this._language = language;
		this.determinism = determinism;
		this.dataAccess = dataAccess;
		this.security = security;
	}

	/**
	 * Method getName
	 * @return String
	 */
	@Override
	public String getName()
	{
		return _name;
	}

	/**
	 * Method getQualifier
	 * @return String
	 */
	@Override
	public String getQualifier()
	{
		return _schema;
	}

	/**
	 * Method getDisplayName
	 * @return String
	 */
	@Override
	public String getDisplayName()
	{
		return TYPE_NAME;
	}

	/**
	 * Add stored procedure parameter definition.
	 * @param param a column ParamInfo representing a procedure parameter.
	 */
	public void addParameter(ParamInfo param)
	{
		parameters.add(param);
	}

	/**
	 * Clear all procedure parameter definitions.
	 */
	public void clearParameters()
	{
		parameters.clear();
		// The return parameter is cleared along with the list, so a cleared procedure has no
		// signature left.
		returnParameter = null;
	}

	/**
	 * Add stored procedure return parameter definition.
	 * @param param a column ParamInfo representing the procedure return type.
	 */
	public void setReturnParameter(ParamInfo param)
	{
		returnParameter = param;
	}

	/**
	 * Gets the determinism
	 * @return Returns a String
	 */
	public String getDeterminism()
	{
		return determinism;
	}

	/**
	 * Gets the dataAccess
	 * @return Returns a String
	 */
	public String getDataAccessClause()
	{
		return dataAccess;
	}

	/**
	 * Gets the security
	 * @return Returns a String
	 */
	public String getSecurityClause()
	{
		return security;
	}

	/**
	 * Convenience method to return the parameter signature code for a list of stored procedure parameters.
	 * @param params the StoredProcedure parameters to process
	 * @return String - a string representing the parameter signature defined by this sequence.
	 */
	public static String buildSignatureCode(List<ParamInfo> params)
	{
		String paramSig = ""; //$NON-NLS-1$
		for (ParamInfo param : params)
		{
			// Zero-precision parameters add nothing. Each value
			// becomes four hex digits with its two bytes swapped: 300 gives "012c", then "2c01".
			int precision = param.precision;
			if ( precision == 0 ) continue;
			String hex = Integer.toHexString(precision);
			// Values above 0xFFFF are not cut to four digits. 0x12345 gives "34512", because only
			// the first two digits move to the end.
			while (hex.length() < 4)
				hex = "0" + hex; //$NON-NLS-1$
			String temp = hex.substring(0, 2);
			hex = hex.substring(2) + temp;
			paramSig += hex;
		}
		return paramSig;
	}

	/**
	 * Create a list of named argument data types in parantheses (.) e.g. format (int, integer, date)
	 * @param profile source ConnectionProfile for database connection.
	 * @return String
	 */
	public String getArgumentList(ConnectionProfile profile)
	{
		StringBuilder list = new StringBuilder();
		ParamInfo param = null;
		Iterator iter = parameters.iterator();
		int count = 0;
		list.append(" ("); //$NON-NLS-1$
		if ( iter != null )
			while (iter.hasNext())
			{
				count++;
				if ( count > 1 ) list.append(", "); //$NON-NLS-1$
				param = (ParamInfo) iter.next();
				// Appends each parameter's defaultValue. The type suffix is left out for Postgres
				// and Informix, and an empty list yields " ()".
				list.append(param.defaultValue);
				if ( !profile.isPostgres() && !profile.isInformix() )
					list.append(TableColumn2.buildTypeSuffix(profile, param.defaultValue, param.comment, param.dataType,
							param.domain, null, null));
			}
		list.append(")"); //$NON-NLS-1$
		return list.toString();
	}

	/**
	 * Build a list of function parameter declarations for this stored procedure.
	 * Example - methods = (int, varchar(20), decimal(3,2) ), query = get_value( int, varchar(20), decimal(3,2) )
	 * @return String
	 */
	public String getParameterDeclarations(ConnectionProfile profile)
	{
		StringBuilder list = new StringBuilder();
		ParamInfo param = null;
		Iterator iter = parameters.iterator();
		int count = 0;
		list.append(" ("); //$NON-NLS-1$
		if ( iter != null )
			while (iter.hasNext())
			{
				count++;
				if ( count > 1 ) list.append(", "); //$NON-NLS-1$
				param = (ParamInfo) iter.next();
				// Mode word: primaryKey and unique give INOUT, primaryKey alone IN, unique alone
				// OUT, neither none.
				if ( param.primaryKey && param.unique )
					list.append("INOUT "); //$NON-NLS-1$
				else if ( param.primaryKey )
					list.append("IN "); //$NON-NLS-1$
				else if ( param.unique ) list.append("OUT "); //$NON-NLS-1$
				if ( param._name != null ) list.append(param._name + " "); //$NON-NLS-1$
				list.append(param.defaultValue);
				// Unlike getArgumentList, only Postgres skips the suffix here; Informix gets it.
				if ( !profile.isPostgres() )
					list.append(TableColumn2.buildTypeSuffix(profile, param.defaultValue, param.comment, param.dataType,
							param.domain, null, null));
			}
		list.append(")"); //$NON-NLS-1$
		return list.toString();
	}

	/**
	 * Returns the name of the procedure/function
	 * @param profile connection profile
	 * @param quoted boolean
	 * @return qualified function name
	 */
	public String getQualifiedName(ConnectionProfile profile, boolean quoted, String database, String schema)
	{
		return buildQualifiedName(profile, quoted, database, schema, _schema, _name);
	}

	/**
	 * Method isEmpty - check if the StoredProcedure name is set
	 * @return boolean
	 */
	public boolean isEmpty()
	{
		boolean empty = false;
		// A name that is only whitespace still counts as not empty.
		if ( (this._name == null) || (_name.length() == 0) ) empty = true;
		return empty;
	}

	/**
	 * Create and return a deep copy of this StoredProcedure object.
	 * @return StoredProcedure
	 */
	public StoredProcedure copy()
	{
		StoredProcedure sproc = null;
		try
		{
			// Returns null if cloning fails. Strings are shared with the original, while
			// parameters and returnParameter get their own copies below.
			sproc = (StoredProcedure) super.clone();
		}
		catch (Exception e)
		{}

		try
		{
			if ( sproc != null )
			{
				if ( returnParameter != null ) sproc.returnParameter = returnParameter.copy();
				else sproc.returnParameter = null;
				if ( parameters != null )
				{
					sproc.parameters = new ArrayList();
					for (int i = 0; i < parameters.size(); i++)
						sproc.parameters.add(((ParamInfo) parameters.get(i)).copy());
				}
				else sproc.parameters = null;
			}
		}
		catch (Exception e)
		{}
		return sproc;
	}

	/**
	 * toString method returns a string representation of the fully qualified object name
	 * @return java.lang.String
	 */
	@Override
	public String toString()
	{
		String name = ""; //$NON-NLS-1$
		// Order is database, schema, catalog, then name, each part skipped when null or empty. For
		// example, "db", "dbo" and "p" give "db.dbo.p".
		if ( _database != null && _database.length() > 0 )
		{
			name += _database + "."; //$NON-NLS-1$
		}
		if ( _schema != null && _schema.length() > 0 )
		{
			name += _schema + "."; //$NON-NLS-1$
		}
		if ( _catalog != null && _catalog.length() > 0 )
		{
			name += _catalog + "."; //$NON-NLS-1$
		}
		name += _name;
		return name;
	}
}
