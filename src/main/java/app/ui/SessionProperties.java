/*
 * Session-level property store and command dispatcher. All properties live in one untyped map, and
 * the typed getters fall back to a default when a key is absent or null. TypedValue variables
 * share that map under a "variable." prefix. Commands are looked up by upper-cased name, and the
 * running command is kept in currentCommand so clearState can refresh it while it executes.
 */
package app.ui;

import java.util.HashMap;

public class SessionProperties implements PropertyStore {
    
    private DbCommand currentCommand = null;
    
    /** Generic property bag */
    protected HashMap properties = new HashMap();

    protected HashMap commands = new HashMap();

    @Override
    public void clearState() {

        try {
            // Exceptions from refresh are swallowed, so clearState does not pass them on.
            if(currentCommand != null)
                currentCommand.refresh();
        } catch (Exception ign) {
            String s = ign.getMessage();
        }
    }

    @Override
    public boolean executeCommand(String name, ExecutionResult3 cmdArgs, Object[] arguments) throws Exception {

        // The name is upper-cased before lookup, so "select" only finds a command stored under
        // "SELECT".
        DbCommand command = (DbCommand) commands.get(name.toUpperCase());
        if (command == null)
            throw new Exception(Messages.getFormatted(
                "abstractSession.CommandNotFound",
                "Command [{0}] not found",
                name));

        // currentCommand is set only while execute runs and is cleared on every exit path; a
        // thrown exception propagates unchanged to the caller.
        try {
            currentCommand = command;
            command.execute(this, cmdArgs, arguments);
        } catch (Exception x) {
            currentCommand = null;
            throw x;
        } finally {
            currentCommand = null;
        }
        return true;
    }

    @Override
    public Object getProperty(String name, String val) {
        Object s = properties.get(name);
        // Only a missing key or a stored null yields val; any other stored object is returned as
        // it is, without conversion.
        if (s == null)
            return val;
        else
            return s;

    }
    /**
     * Extract integer property value.
     * Default value returned if property undefined or
     * contains invalid value.
     */

    @Override
    public int getPropertyInt(String name, int defaultValue) {

        Object s = properties.get(name);
        if (s == null) {
            return defaultValue;
        } else {

            if (s instanceof Integer)
                return ((Integer) s).intValue();

            // Values that are not Integers go through toString: "42" gives 42, while "" or "4x"
            // give defaultValue.
            String ss = s.toString();
            if (ss.length() == 0)
                return (defaultValue);
            int result = defaultValue;
            try {
                result = Integer.parseInt(ss);
            } catch (Exception e) {
                // ignore
            }
            return result;
        }
    }

    /**
     * Extract boolean property value.
     * Default value returned if property undefined or
     * contains invalid value.
     */

    @Override
    public boolean getPropertyBoolean(String name, boolean defaultValue) {

        Object s = properties.get(name);
        if (s == null) {
            return defaultValue;
        } else {

            if (s instanceof Boolean)
                return ((Boolean) s).booleanValue();

            boolean result = defaultValue;
            try {
                // Only the exact text "true" is true; "TRUE", "yes" or "1" give false, not
                // defaultValue.
                if (s.toString().equals("true"))
                    result = true;
                else
                    result = false;
            } catch (Exception e) {
                // ignore
            }
            return result;
        }
    }

    @Override
    public void setProperty(String name, Object value) {

        // A null value can be stored here; the getters then treat the key as missing and return
        // their defaults.
        properties.remove(name);
        properties.put(name, value);

    }
    
    /**
     * Must be a TypedValue
     */
    @Override
    public TypedValue getPropertyObject(String name) {
        // The prefix maps name "x" to key "variable.x"; if a non-TypedValue was stored under that
        // key through setProperty, the cast throws ClassCastException.
        return (TypedValue) properties.get("variable." + name);
    }

    @Override
    public void setPropertyObject(String name, TypedValue object) {
        properties.put("variable." + name, object);
    }    
    
}
