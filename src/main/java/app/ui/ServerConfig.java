/*
 * Holds one server entry's name, address, log file and child path references, plus a run state
 * made of a started flag, a stale flag and the last exception, which the three state setters
 * partly reset in each other. Equality and hashing use the name alone, and toSettingsString
 * flattens everything but the name into one comma-separated line.
 */
package app.ui;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class ServerConfig {
	private String name;
	private String host;
	private int port;
	private String logFile;
	private Exception exception;
	private boolean started;
	private boolean stale;
	private List<FilePathRef> children = new ArrayList<FilePathRef>();
	
	/**
	 * The port text goes through Integer.parseInt first, so a non-numeric or out-of-range value
	 * throws NumberFormatException before any other field is set.
	 */
	public ServerConfig(String name,String host,String port,String logFile) {
		this.port = Integer.parseInt(port);
		this.host = host;
		this.name = name;
		this.logFile = logFile;
	}
	
	/**
	 * Keeps the host as its textual IP address from getHostAddress, not as a host name.
	 */
	public ServerConfig(String name,InetAddress host,int port,String logFile) {
		this.name = name;
		this.host = host.getHostAddress();
		this.port = port;
		this.logFile = logFile;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the host
	 */
	public String getHost() {
		return host;
	}

	/**
	 * @return the port
	 */
	public int getPort() {
		return port;
	}
	
	public String getLogFile() {
		return logFile;
	}
	
	/**
	 * Two configs with the same name are equal even when host, port or log file differ, so a list
	 * or set holds at most one entry per name.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof ServerConfig) {
			return ((ServerConfig)obj).name.equals(name);
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return name.hashCode();
	}
	
	@Override
	public String toString() {
		return getName();
	}
	
	/**
	 * Returns the live list, so changes a caller makes show up in toSettingsString.
	 */
	public List<FilePathRef> getChildren() {
		return children;
	}
	
	void addAllChildren(List<FilePathRef> children) {
		this.children.addAll(children);
	}
	
	public void addChild(FilePathRef child) {
		this.children.add(child);
	}
	
	public void removeChild(FilePathRef child) {
		this.children.remove(child);
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * Setting either value also clears the stale mark and any recorded exception.
	 */
	public void setStarted(boolean started) {
		this.started = started;
		this.stale = false;
		this.exception = null;
	}
	
	public boolean hasError() {
		return this.exception != null;
	}
	
	/**
	 * Call only after hasError returns true; with no exception recorded this throws
	 * NullPointerException.
	 */
	public String getErrorMessage() {
		return this.exception.getMessage();
	}
	
	/**
	 * After a failure, hasError is true and isStarted and isStale are both false.
	 */
	public void setException(Exception exception) {
		this.exception = exception;
		this.stale = false;
		this.started = false;
	}
	
	public Exception getException() {
		return exception;
	}
	
	public String toSettingsString() {
		StringBuilder buf = new StringBuilder();
		buf.append(host).append(",").append(port).append(",").append(logFile);
		buf.append(",").append(isStarted());
		if (children != null) {
			for (int i=0;i<children.size();++i) {
				buf.append(",").append((children.get(i).path));
			}
		}
		return buf.toString();
	}

	public boolean isStale() {
		return stale;
	}

	/**
	 * Unlike setStarted, this leaves the started flag as it was and clears only the exception.
	 */
	public void setStale(boolean stale) {
		this.stale = stale;
		this.exception = null;
	}
}
