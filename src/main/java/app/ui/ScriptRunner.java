package app.ui;

import java.io.PrintWriter;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

abstract public class ScriptRunner implements Runnable {

	private String script;
	private ScriptEngine scriptEngine;
	private DatabaseSession runtime;
	private PrintWriter scriptWriter;
	private static ScriptEngineManager scriptEngineManager;

	/**
	 * Subclasses should override this method to handle any actions that must
	 * take place before the script is run - for example displaying a 'running script' message.
	 * Called on the script execution thread.
	 */
	abstract public void onStart();

	abstract public void print(String s);

	/**
	 * Subclasses should override this method to take whatever action is appropriate for a
	 * scripting error. For example removing a 'running script' message if onStart() has displayed one.
	 * Called on the script execution thread.
	 */
	abstract public void error(Throwable e);

	/**
	 * Subclasses should override this method to take whatever action is appropriate when the
	 * script run ends. For example removing a 'running script' message if onStart() has displayed one.
	 * Called on the script execution thread.
	 */
	abstract public void onFinish();

	public ScriptRunner(String script) {
		this.script = script;
		this.scriptWriter = new PrintWriter(new PrintWriterAdapter(this));
	}

	/**
	 * The shared manager is created once under the class lock. A missing JavaScript engine throws,
	 * and run() hands that to error().
	 */
	public static synchronized ScriptEngine getScriptEngine() throws Exception {
		if (scriptEngineManager == null)
			scriptEngineManager = new ScriptEngineManager();

		String lang = "JavaScript";
		ScriptEngine scriptEngine = scriptEngineManager.getEngineByName(lang);
		if (scriptEngine == null)
			throw new Exception("Script engine not found: " + lang);
		return scriptEngine;
	}

	protected DatabaseSession createRuntime() {
		return new ConnectionRuntime(this);
	}

	protected void cleanup() {
		// This assumes createRuntime returned a ConnectionRuntime. If run() failed before the
		// runtime was created, runtime is null, and run() swallows the resulting exception.
		ConnectionRuntime cr = (ConnectionRuntime) runtime;
		cr.cleanup();
	}

	/**
	 * Runs the script in a JavaScript engine, reporting errors other than a requested exit.
	 */
	@Override
	public void run() {

		try {
			scriptEngine = getScriptEngine();

			this.runtime = this.createRuntime();

			// Put references to appropriate objects in the script engine
			// under names that will be known to the user.
			scriptEngine.put("AQRuntime", runtime);
			scriptEngine.put("Util", new ObjectPrinter(this));

			// Script output goes through scriptWriter to print().
			scriptEngine.getContext().setWriter(scriptWriter);

			onStart();

			scriptEngine.eval(script);
		} catch (Throwable e) {
			String m = e.getMessage();
			// exit() is recognised by its marker within the message text, so this check depends on
			// that text surviving. The return still runs the finally block.
			if (m != null && m.contains(EXIT_MARKER))
				return;
			else {
				error(e);
			}

		} finally {
			try {
				cleanup();
			} catch (Throwable t) {
				// cleanup failures are ignored
			}
			// Runs after every outcome, including errors and exit(), and always after cleanup.
			onFinish();
		}

	}

	/**
	 * Must not occur in a real error message, or that error would be silently treated as an exit.
	 */
	protected static final String EXIT_MARKER = "Script~Exited~Normally~AQRuntime.exit()";

	/**
	 * Called by user scripts to request an exit. This is
	 * implemented by throwing an exception which is caught in run() and
	 * ignored.
	 */
	public void exit() {
		throw new RuntimeException(EXIT_MARKER);
	}

}
