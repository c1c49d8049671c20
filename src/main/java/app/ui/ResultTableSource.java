/*
 * Marker interface that adds no members to SchemaItem; it serves only as a type for implementers
 * to declare.
 */
package app.ui;

public interface ResultTableSource extends SchemaItem {

}
