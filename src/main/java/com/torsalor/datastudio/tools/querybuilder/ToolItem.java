package com.torsalor.datastudio.tools.querybuilder;

import javax.swing.JButton;
import javax.swing.KeyStroke;

/**
 * An object that holds a shortcut. The shortcut item holds
 * a copy of the table as a {@link QueryTable} object.
 */
public class ToolItem {

	/**
	 * qualifiedName, keyStroke and button stay null, and enabled stays false, until their setters
	 * are called.
	 */
	String name, qualifiedName;
	QueryTable item;
	KeyStroke keyStroke;
	JButton button;
	boolean enabled;

	/**
	 * Constructor
	 * 
	 * @param item
	 */
	public ToolItem( final QueryTable item) {
		// Stores the result of clone(), not the passed table. The name is read from the passed
		// table.
		this.item = item.clone();
		this.name = item.getName();
	}

	/**
	 * Returns the shortcut's display name.
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the shortcut's display name.
	 * 
	 * @param name
	 */
	public void setName( String name) {
		this.name = name;
	}

	/**
	 * Returns the shortcut's qualified name.
	 * 
	 * @return
	 */
	public String getQualifiedName() {
		return qualifiedName;
	}

	/**
	 * Sets the shortcut's qualified name.
	 * 
	 * @param qualifiedName
	 */
	public void setQualifiedName( String qualifiedName) {
		this.qualifiedName = qualifiedName;
	}

	/**
	 * Returns the JButton that makes up the shortcut button.
	 * 
	 * @return
	 */
	public JButton getButton() {
		return button;
	}

	/**
	 * Sets the JButton that makes up the shortcut button.
	 * 
	 * @param button
	 */
	public void setButton( JButton button) {
		this.button = button;
	}

	/**
	 * Returns the shortcut table item.
	 * 
	 * @return
	 */
	public QueryTable getItem() {
		return this.item;
	}

	/**
	 * Sets the shortcut table item.
	 * 
	 * @param item
	 */
	public void setItem( QueryTable item) {
		// Unlike the constructor, this stores the given table as it is, without cloning.
		this.item = item;
	}

	/**
	 * Returns the KeyStroke object for this shortcut.
	 * 
	 * @return KeyStroke object.
	 */
	public KeyStroke getKeyStroke() {
		return keyStroke;
	}

	/**
	 * Sets the KeyStroke object for this shortcut.
	 * 
	 * @param keyStroke
	 */
	public void setKeyStroke( KeyStroke keyStroke) {
		this.keyStroke = keyStroke;
	}

	/**
	 * Returns the enabled flag of the item.
	 * 
	 * @return True if the item is enabled, else false.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sets the enabled flag of the item.
	 * 
	 * @param enabled
	 */
	public void setEnabled( boolean enabled) {
		this.enabled = enabled;
	}
}
