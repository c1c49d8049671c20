/*
 * Holds one backup device as a plain value object with public fields: name, description, numeric
 * type code, status, path, owner, group, mode and an untyped list of children. Callers set these
 * fields directly. The static getTypeString maps a type code to a short word, and the instance
 * overload passes its own typeCode to it.
 */
package app.ui;

import java.util.ArrayList;

public final class BackupDevice implements Cloneable
{
  // ---------- Constants ----------

  public static final String NONE = Messages.get("AFAlertOperatorNotification.ComboBox-NONE", "<NONE>");

  /**
   * Type codes accepted by getTypeString; code 1 has no constant and so maps to the empty string.
   */
  public static final int TYPE_NONE = 0;  
  public static final int TYPE_DISK = 2;
  public static final int TYPE_DISK_MIRROR = 3;
  public static final int TYPE_DISK_RAID = 4;  
  public static final int TYPE_TAPE = 5;  
  public static final int TYPE_PIPE = 6;

  // ------------ Members ----------
  
  public String _name;
  public String description; 
  public int typeCode;
  public int _status;

  public String path;
  public String owner;
  public String group;
  public String mode;

  public final ArrayList children = new ArrayList();

  // ---------- Constructor ----------

  public BackupDevice(String name, String description, int typeCode, 
    int status)
  {
    this._name = name;    
    this.description = description;    
    this.typeCode = typeCode;
    this._status = status;
  }

  // ---------- Implementation Methods ----------

  public String getTypeString()
  {
    return getTypeString(typeCode);
  }

  // ---------- Static Methods ----------

  public static String getTypeString(int type)
  {
    // Starting empty means TYPE_NONE and any unrecognized code both return "". All three disk
    // variants give "disk", so TYPE_DISK_RAID (4) yields "disk".
    String typeStr = "";

    if (type == TYPE_NONE)
    {
      typeStr = "";
    }
    else if (type == TYPE_DISK)
    {
      typeStr = "disk";
    }
    else if (type == TYPE_DISK_MIRROR)
    {
      typeStr = "disk";
    }               
    else if (type == TYPE_DISK_RAID)
    {
      typeStr = "disk";
    }           
    else if (type == TYPE_TAPE)
    {
      typeStr = "tape";
    }        
    else if (type == TYPE_PIPE)
    {
      typeStr = "pipe";
    }         

    return typeStr;
  }  
}
