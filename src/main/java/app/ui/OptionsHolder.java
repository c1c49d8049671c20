/*
 * Implementers expose their whole option map for reading and accept a replacement map in a single
 * call.
 */
package app.ui;

import java.util.Map;

/**
 * An object whose dialect options are kept as a map from option key to value, read and replaced
 * as a whole by OptionsRegistry.
 */
public interface OptionsHolder {
    Map<String, Object> getOptions();

    void setOptions(Map<String, Object> options);
}
