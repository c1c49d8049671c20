/*
 * Marker interface that extends NamedObject without adding any methods.
 */
package app.ui;

public interface SqlDataSource extends NamedObject
{

}
