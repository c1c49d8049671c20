package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Data holder for a server login with public fields, most starting null; the lists are stored and
 * returned by reference.
 */
public final class ServerUser implements Cloneable {

	private ArrayList roles = null;
	private ArrayList permissions = null;
	private ArrayList groups = null;
	private ArrayList mappings = null;

	public String _name;
	public String _password = null;
	public String passwordHash = null;
	public String mergeFlag1, mergeFlag2, mergeFlag3, mergeFlag4;
	public String mergeFlag5, mergeFlag6, mergeFlag7, mergeFlag8;
	public String mergeFlag9;
	public String authType = null;
	public String text7 = null;
	public String text8 = null;
	public String text32 = null;
	public String text33 = null;
	public String text34 = null;
	public String text35 = null;
	public String text52 = null;
	public String text36;
	public String text37;
	public String text38;
	public String text39;
	public String text40;
	public String text41;
	public String text42;
	public String text43;
	public String text44;
	public String text45;
	public String text46;
	public String text47;
	public String text48;
	public String text49;
	public String text50;
	public String text51;
	public String text53;
	public String text54;
	public String text55;
	public String text56;
	public String text1, text2, text3, text4, text5, text6, text9, text10, text11,
			text12, text13, text14, text15, text16, text17, text18, text19, text20,
			text21, text22, text23, text24, text25, text26, text27, text28, text29,
			text30, text31;

	public boolean option1, option2, option3, option4, option5, option6, option7, option8, option9;

	public int level;

	public float ratio1;
	public float ratio2;
	public float ratio3;

	public Timestamp lastModified, date1, date2, date3, date4, date5, date6;

	public Integer count;

	public static final String TYPE_NAME = Messages.get("type.ServerUser", "Server User");
	public static final String SALT = "AqUa~`!@#^><";

	public static final String AUTH_NONE = "NONE";
	public static final String AUTH_PASSWORD = "PASSWORD";
	public static final String AUTH_GLOBAL = "GLOBAL";
	public static final String AUTH_EXTERNAL = "EXTERNAL";
	public static final String AUTH_ANONYMOUS = "ANONYMOUS";
	public static final String AUTH_WINDOWS_DENY = "WINDOWS_DENY";
	public static final String AUTH_WINDOWS_GRANT = "WINDOWS_GRANT";
	public static final String AUTH_SQLSERVER = "SQLSERVER";

	public ServerUser(String name) {
		_name = name;
	}

	/**
	 * This constructor stores the password in text36 and leaves _password null.
	 */
	public ServerUser(String name, String password) {
		this._name = name;
		this.text36 = password;
	}

	public ArrayList getRoles() {
		return roles;
	}

	public void setRoles(ArrayList roles) {
		this.roles = roles;
	}

	public ArrayList getPermissions() {
		return permissions;
	}

	public void setPermissions(ArrayList permissions) {
		this.permissions = permissions;
	}

	public ArrayList getGroups() {
		return groups;
	}

	public void setGroups(ArrayList groups) {
		this.groups = groups;
	}

	public ArrayList getMappings() {
		return mappings;
	}

	public void setMappings(ArrayList mappings) {
		this.mappings = mappings;
	}

	/**
	 * A user with a null or empty name counts as empty.
	 */
	public boolean isEmpty() {
		return (_name == null || _name.length() == 0);
	}

	/**
	 * Returns the name, so null for an unnamed user.
	 */
	public String toString() {
		return _name;
	}

	/**
	 * Merges only the nine flags with right's values; every other field keeps this object's value.
	 */
	public void mergeFrom(ServerUser right) {
		mergeFlag1 = mergeFlag(mergeFlag1, right.mergeFlag1);
		mergeFlag2 = mergeFlag(mergeFlag2, right.mergeFlag2);
		mergeFlag3 = mergeFlag(mergeFlag3, right.mergeFlag3);
		mergeFlag4 = mergeFlag(mergeFlag4, right.mergeFlag4);
		mergeFlag5 = mergeFlag(mergeFlag5, right.mergeFlag5);
		mergeFlag6 = mergeFlag(mergeFlag6, right.mergeFlag6);
		mergeFlag7 = mergeFlag(mergeFlag7, right.mergeFlag7);
		mergeFlag8 = mergeFlag(mergeFlag8, right.mergeFlag8);
		mergeFlag9 = mergeFlag(mergeFlag9, right.mergeFlag9);
	}

	/**
	 * A null on either side yields the other value; otherwise "Y" in either, ignoring case, wins.
	 * So ("y","N") gives "Y" and ("X","n") gives "N".
	 */
	public static String mergeFlag(String left, String right) {
		if (left == null) {
			return right;
		}
		if (right == null) {
			return left;
		}
		if (left.equalsIgnoreCase("Y") || right.equalsIgnoreCase("Y")) {
			return "Y";
		} else {
			return "N";
		}
	}
}
