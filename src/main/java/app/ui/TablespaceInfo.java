/*
 * Holds the properties of one tablespace as public mutable fields. Text values default to the
 * empty string, and the BigDecimal size values default to null until set. The children list holds
 * ColumnInfo2 objects: findChild looks one up by its string form, and deepCopy clones the record
 * and copies each child into a new list.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class TablespaceInfo implements Cloneable
{
   /**
    * Read from Messages, falling back to Tablespace when no text is found.
    */
   public static final String TYPE_LABEL = Messages.get("type.Tablespace", "Tablespace");

   public String name         = "";
   public String owner   = "";
   public String comment      = "";
   public String  datafile    = "";
   public String status       = "";
   public String  extent     = "";
   public String autoExtend   = "";
   public String  maxSize    = "";
   public String  blockSize   = "";
   public String  initialSize = "";
   public String  nextSize   = "";
   public String minExtents   = "";
   public String maxExtents   = "";
   public String pctIncrease  = "";
   public String  quota      = "";
   /**
    * Starts as null rather than zero, so readers must check before using it.
    */
   public java.math.BigDecimal sizeLimit = null;
   public java.math.BigDecimal usedSize = null;
   public int segmentCount = 0;
   public String  tableSpaceType = "";
   public String logging = "";
   public String online = "";
   public String readOnly = "";
   public String temporary = "";
   public String encryption = "";
   public String compression = "";
   public String partition = "";
   public String description = "";
   public String fileCount = "";
   public String  freeSpace = "";
   public String  freeBlocks = "";
   public String  mode = "";
   public String  retention = "";
   public String backupState = "";
   public String backupPath = "";
   public int priority = 0;
   public java.math.BigDecimal minSize = null;
	public java.math.BigDecimal avgSize = null;
	public java.math.BigDecimal peakSize = null;
   public java.math.BigDecimal totalSize = null;
   public String storageClass = "";
   public String pathPrefix = "";
   public String ownerRole = "";
   public String accessMode = "";
   public String storageGroup = "";
   public String extraOptions = "";
   public String rawSetting = "";

   /**
    * findChild casts the element it matches and deepCopy casts every element to ColumnInfo2, so
    * other element types fail those casts.
    */
   public ArrayList   children       = new ArrayList();

   public ColumnInfo2 findChild(String name)
   {
      if(children == null) return null;
      for(int ii=0;ii<children.size();ii++)
      {
         Object child = children.get(ii);
         // The first child whose toString equals name is returned. A null name never matches, and
         // a null child throws NullPointerException.
         if(child.toString().equals(name)) return (ColumnInfo2)child;
      }
      return null;
   }
      
   public TablespaceInfo deepCopy()
   {
      TablespaceInfo copy = null;
      
      try
      {
         // clone copies the fields shallowly, so the copy still shares children until the list is
         // replaced below. The String and BigDecimal values are immutable and can be shared.
         copy = (TablespaceInfo)clone();
      }
      catch(Exception e)
      {
      }
      try
      {
         if(copy != null)
         {
            // A fresh list keeps additions to the copy out of this object's children.
            copy.children = new ArrayList();
            for(int ii=0;ii<children.size();ii++)
            {
               ColumnInfo2 child = (ColumnInfo2)children.get(ii);
               // An exception from a cast or a copy is caught below, and the copy comes back with
               // only the children copied so far.
               copy.children.add(child.copy()); 
            }            
         }
      }
      catch(Exception iex)
      {
      }
      // Null only when clone itself failed.
      return copy;
   }
}
