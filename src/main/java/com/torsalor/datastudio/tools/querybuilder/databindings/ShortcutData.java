package com.torsalor.datastudio.tools.querybuilder.databindings;

import com.torsalor.datastudio.tools.querybuilder.ToolItem;

import javax.swing.KeyStroke;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Data binding class for a shortcut item on the data source shortcut panel.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "shortcut")
public class ShortcutData
{
	@XmlElement(name = "name")
	protected String _name;
	
	@XmlElement(name = "qualifiedName")
	protected String _qualifiedName;
	
	/**
	 * A nested entity without bounds, which getShortcut rebuilds into a new table model.
	 */
	@XmlElement(name = "graphEntity")
	protected GraphEntityData _graphEntity;
	
	@XmlElement(name = "keyStroke")
	protected String _keyStroke;

	@XmlElement(name = "clearTables")
	protected boolean _clearTables;

	/**
	 * Default constructor.
	 */
	public ShortcutData()
	{
	}
	
	/**
	 * Constructs the data binding with the data from the tool item.
	 * @param item - The tool item that represents a shortcut on the shortcut panel.
	 */
	public ShortcutData( ToolItem item )
	{
		_name = item.getName();
		_qualifiedName = item.getQualifiedName();
		_graphEntity = new GraphEntityData( item.getItem() );
		
		if( item.getKeyStroke() != null )
		{
			// Stored in the form produced by KeyStroke.toString() and read back by
			// KeyStroke.getKeyStroke(String). An item with no key stroke leaves this element out
			// and is restored without one.
			_keyStroke = item.getKeyStroke().toString();
		}
		
		// The clearTables element holds isEnabled() and is restored through setEnabled().
		_clearTables = item.isEnabled();
	}
	
	/**
	 * Creates the tool item based on the binding data.
	 * @return The tool item.
	 */
	public ToolItem getShortcut()
	{
		ToolItem item = new ToolItem( _graphEntity.getModel() );
		item.setName( _name );
		item.setQualifiedName( _qualifiedName );
		
		if( _keyStroke != null )
		{
			item.setKeyStroke( KeyStroke.getKeyStroke( _keyStroke ) );
		}
		
		item.setEnabled( _clearTables );
		
		return item;
	}
}
