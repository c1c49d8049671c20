/*
 * Adds nothing to BaseObject and only gives it a distinct type.
 */
package app.ui;

public class ExtendedObject extends BaseObject {}
