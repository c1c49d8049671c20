/*
 * Named object contract that looks up label text and hint text by key.
 */
package app.ui;

public interface TextProvider extends NamedObject
{
	String lookupLabel(String key);
	String lookupHint(String key);
}
