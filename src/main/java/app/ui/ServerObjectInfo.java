/*
 * Exposes a schema object's server marker, display name and parameters.
 */
package app.ui;

public interface ServerObjectInfo extends SchemaObject3 {
	
	ConnectionMarker getServer();
	
	String getDisplayName();
	
	TextProvider[] getParameters();

}
