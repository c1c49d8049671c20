package com.torsalor.datastudio.schematree;

import java.io.Serializable;

/**
 * This is the payload of a schema-tree drag. The non-local flavor carries it by serialization, so
 * every field must stay serializable.
 */
public class SchemaTreeDnD implements Serializable{
	private String _name;
	private String objectType;
	private String serverName;
	private String filePath;
	/**
	 * The constructor never sets this, so it stays false until setAltKey is called.
	 */
	private boolean altKey = false;
	
	public SchemaTreeDnD(String name, String serverName, String objectType, String filePath) {
		this.setName(name);
		this.setObjectType(objectType);
		this.setServerName(serverName);
		this.setFilePath(filePath);
	}

	public String getName() {
		return _name;
	}

	/**
	 * @param name The _name to set.
	 */
	public void setName(String name) {
		this._name = name;
	}

	/**
	 * @return Returns the objectType.
	 */
	public String getObjectType() {
		return objectType;
	}

	/**
	 * @param objectType The objectType to set.
	 */
	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	/**
	 * @return Returns the serverName.
	 */
	public String getServerName() {
		return serverName;
	}

	/**
	 * @param serverName The serverName to set.
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * @return Returns the filePath.
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * @param filePath The filePath to set.
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * @return Returns the altKey.
	 */
	public boolean getAltKey() {
		return altKey;
	}

	/**
	 * @param altKey The altKey to set.
	 */
	public void setAltKey(boolean altKey) {
		this.altKey = altKey;
	}

}
