package com.torsalor.datastudio.queryanalyzer;

import java.awt.Component;

/**
 * Classes implementing this interface are given a component to customize.
 */
public interface DialogCreationListener {

	/**
	 * Gives this listener an opportunity to customize the given component.
	 * 
	 * @param dialog
	 *            the component to customize.
	 */
	void customizeDialog(Component dialog);

}
