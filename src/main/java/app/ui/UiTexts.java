/*
 * Holds display strings for a storage manager covering tablespaces, datafiles, bufferpools and
 * objects as public static final fields. Each is fetched through Messages.get with the key UiTexts
 * plus the field name and an English text. Because the values come from method calls, they are not
 * compile-time constants, so other classes read them at run time and don't copy the text into
 * their own bytecode.
 */
package app.ui;

/**
 * Texts of the storage manager panel, resolved once when the class loads.
 */
public class UiTexts {
  /**
   * These three keys begin with UiTexts, so they are looked up apart from the same-named fields in
   * UiConstants and UiLabels.
   */
  public static final String ACTION_COLLAPSE = Messages.get("UiTexts.ACTION_COLLAPSE", "Collapse");
  public static final String ACTION_EXPAND = Messages.get("UiTexts.ACTION_EXPAND", "Expand");
  public static final String ACTION_REFRESH = Messages.get("UiTexts.ACTION_REFRESH", "Refresh");
  public static final String ALL_ITEMS = Messages.get("UiTexts.ALL_ITEMS", "All Items");
  /**
   * The fields are sorted by name, which groups the new, edit, drop and properties texts of each
   * kind: bufferpool here, then datafile and tablespace further down.
   */
  public static final String BUFFERPOOL_DROP = Messages.get("UiTexts.BUFFERPOOL_DROP", "Drop Bufferpool");
  public static final String BUFFERPOOL_EDIT = Messages.get("UiTexts.BUFFERPOOL_EDIT", "Edit Bufferpool");
  public static final String BUFFERPOOL_NEW = Messages.get("UiTexts.BUFFERPOOL_NEW", "New Bufferpool");
  public static final String BUFFERPOOL_PROPERTIES = Messages.get("UiTexts.BUFFERPOOL_PROPERTIES", "Bufferpool Properties");
  /**
   * Has the same English text as UiLabels.COPY_HEADER_ROWCOUNT but its own key.
   */
  public static final String COPY_HEADER_ROWCOUNT = Messages.get("UiTexts.COPY_HEADER_ROWCOUNT", "Copy Header Rowcount");
  public static final String DATAFILE_EDIT = Messages.get("UiTexts.DATAFILE_EDIT", "Edit Datafile");
  public static final String DATAFILE_NEW = Messages.get("UiTexts.DATAFILE_NEW", "New Datafile");
  /**
   * DATAFILE_PROPERTIES_ITEM and DATAFILE_PROPERTIES_TIP share the English text but have separate
   * keys, so a translation can word them differently.
   */
  public static final String DATAFILE_PROPERTIES_ITEM = Messages.get("UiTexts.DATAFILE_PROPERTIES_ITEM", "Datafile Properties");
  public static final String DATAFILE_PROPERTIES_TIP = Messages.get("UiTexts.DATAFILE_PROPERTIES_TIP", "Datafile Properties");
  /**
   * EMPTY_ROOT_GROUP and ROOT_GROUP are separate keys with different English texts.
   */
  public static final String EMPTY_ROOT_GROUP = Messages.get("UiTexts.EMPTY_ROOT_GROUP", "Empty Root Group");
  /**
   * The MSG_SELECT_ fields are full sentences, each naming one action and one object kind.
   */
  public static final String MSG_SELECT_BUFFERPOOL_DROP = Messages.get("UiTexts.MSG_SELECT_BUFFERPOOL_DROP", "Select a bufferpool to drop.");
  public static final String MSG_SELECT_BUFFERPOOL_EDIT = Messages.get("UiTexts.MSG_SELECT_BUFFERPOOL_EDIT", "Select a bufferpool to edit.");
  public static final String MSG_SELECT_DATAFILE_EDIT = Messages.get("UiTexts.MSG_SELECT_DATAFILE_EDIT", "Select a datafile to edit.");
  public static final String MSG_SELECT_DATAFILE_VIEW = Messages.get("UiTexts.MSG_SELECT_DATAFILE_VIEW", "Select a datafile to view.");
  public static final String MSG_SELECT_TABLESPACE_DROP = Messages.get("UiTexts.MSG_SELECT_TABLESPACE_DROP", "Select a tablespace to drop.");
  public static final String MSG_SELECT_TABLESPACE_EDIT = Messages.get("UiTexts.MSG_SELECT_TABLESPACE_EDIT", "Select a tablespace to edit.");
  public static final String MSG_SELECT_TABLESPACE_VIEW = Messages.get("UiTexts.MSG_SELECT_TABLESPACE_VIEW", "Select a tablespace to view.");
  public static final String OBJECT_TYPE_LABEL = Messages.get("UiTexts.OBJECT_TYPE_LABEL", "Object Type");
  public static final String RECONNECT = Messages.get("UiTexts.RECONNECT", "Reconnect");
  public static final String ROOT_GROUP = Messages.get("UiTexts.ROOT_GROUP", "Root Group");
  public static final String SIZE_LABEL = Messages.get("UiTexts.SIZE_LABEL", "Size");
  public static final String STORAGE_TITLE = Messages.get("UiTexts.STORAGE_TITLE", "Storage");
  public static final String TABLESPACE_DROP = Messages.get("UiTexts.TABLESPACE_DROP", "Drop Tablespace");
  public static final String TABLESPACE_EDIT = Messages.get("UiTexts.TABLESPACE_EDIT", "Edit Tablespace");
  public static final String TABLESPACE_LABEL = Messages.get("UiTexts.TABLESPACE_LABEL", "Tablespace");
  public static final String TABLESPACE_NEW = Messages.get("UiTexts.TABLESPACE_NEW", "New Tablespace");
  public static final String TABLESPACE_PROPERTIES = Messages.get("UiTexts.TABLESPACE_PROPERTIES", "Tablespace Properties");
  /**
   * The five TAB_ fields are listed alphabetically, not in any display order.
   */
  public static final String TAB_BUFFERPOOLS = Messages.get("UiTexts.TAB_BUFFERPOOLS", "Bufferpools");
  public static final String TAB_FILES = Messages.get("UiTexts.TAB_FILES", "Files");
  public static final String TAB_OBJECTS = Messages.get("UiTexts.TAB_OBJECTS", "Objects");
  public static final String TAB_TABLESPACES = Messages.get("UiTexts.TAB_TABLESPACES", "Tablespaces");
  public static final String TAB_TREE = Messages.get("UiTexts.TAB_TREE", "Tree");
}
