/*
 * Wraps a CacheSettings for scripting. getSchemaName2 and getDatabaseName2 return
 * CacheScriptBuilder output rather than names, using the line separator, batch separator and
 * quotes from getOptions.
 */
package app.ui;

/**
 * Scripting node for a Sybase ASE named cache. Its scripts are built from the CacheSettings.
 */
public class CacheSettingsNode extends DatabaseObject implements Marker3 {
	/**
	 * Set once in the constructor. Its _name is also passed to the superclass as the object name.
	 */
	private CacheSettings cache;

	@Override
	public String getTypeName() {
		return CacheSettings.NAME;
	}

	public CacheSettingsNode(ServerConnection info, CacheSettings settings) {
		super(info, settings._name);
		cache = settings;
	}

	@Override
	public String getSchemaName2() {
		ScriptOptions cs = getOptions();
		// Returns the configuration script of the cache and its bindings.
		return CacheScriptBuilder.generateConfigScript(getDatabaseInfo(), cache, cs.getLineSeparator(),
				cs.getBatchSeparator(), cs.getOpenQuote(), cs.getCloseQuote(), true);
	}

	@Override
	public String getDatabaseName2() {
		// The final false argument turns off the cache-exists guard, so each unbind statement runs
		// without a condition.
		ScriptOptions cs = getOptions();
		// Returns the script that unbinds the cache's items.
		return CacheScriptBuilder.generateUnbindScript(getDatabaseInfo(), cache, cs.getLineSeparator(),
				cs.getBatchSeparator(), cs.getOpenQuote(), cs.getCloseQuote(), true, false);
	}
}
