/*
 * Registers the diagram editor's actions with the inherited binding table, one per action id
 * constant, each with a localized description and an optional default keystroke. The constructor
 * runs every registration in turn, and all four helpers end in putBinding. addDefaultKeyStroke
 * adds the inherited menuShortcutMask to a key, addKeyStroke takes any key and modifier pair,
 * addStroke takes a ready KeyStroke, and add registers with no keystroke. Several actions share a
 * key and are kept apart only by their modifiers.
 */
package app.ui;

import java.awt.Event;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class DiagramKeyBindings2 extends MenuActionBase
{
    /**
     * Action ids passed as the binding name; each carries the ER_ prefix, repeating the "ER"
     * string the constructor gives the superclass.
     */
    public static final String NEW = "ER_NEW";
    public static final String OPEN = "ER_OPEN";
    public static final String SAVE = "ER_SAVE";
    public static final String SAVE_AS = "ER_SAVE_AS";
    public static final String SAVE_AS_IMAGE = "ER_SAVE_AS_IMAGE";
    public static final String GENERATE_SCRIPT = "ER_GENERATE_SCRIPT";
    public static final String CONVERT = "ER_CONVERT";
    public static final String PRINT = "ER_PRINT";
    public static final String CLOSE = "ER_CLOSE";
    public static final String ZOOM_ONE_TO_ONE = "ER_ZOOM_ONE_TO_ONE";
    public static final String ZOOM_IN = "ER_ZOOM_IN";
    public static final String ZOOM_OUT = "ER_ZOOM_OUT";
    public static final String ZOOM_ALL = "ER_ZOOM_ALL";
    public static final String NEW_TABLE = "ER_NEW_TABLE";
    public static final String NEW_VIEW = "ER_NEW_VIEW";
    public static final String NEW_NOTE = "ER_NEW_NOTE";
    public static final String NEW_RELATION = "ER_NEW_RELATION";
    public static final String NEW_SUBCATEGORY = "ER_NEW_SUBCATEGORY";
    public static final String NEW_INDEX = "ER_NEW_INDEX";
    public static final String NEW_CONSTRAINT_PK = "ER_NEW_CONSTRAINT_PK";
    public static final String NEW_CONSTRAINT_UN = "ER_NEW_CONSTRAINT_UN";
    public static final String NEW_CONSTRAINT_CH = "ER_NEW_CONSTRAINT_CH";
    public static final String NEW_REGION = "ER_NEW_REGION";
    public static final String COPY = "ER_COPY";
    public static final String PASTE = "ER_PASTE";
    public static final String DELETE = "ER_DELETE";
    public static final String RENAME = "ER_RENAME";
    public static final String SELECT_ALL = "ER_SELECT_ALL";
    public static final String PROPERTIES = "ER_PROPERTIES";
    public static final String SHOW_HIDE = "ER_SHOW_HIDE";

    public static final String ADD_SHEET = "ER_ADD_SHEET";
    public static final String RENAME_SHEET = "ER_RENAME_SHEET";
    public static final String DELETE_SHEET = "ER_DELETE_SHEET";

    public static final String TOGGLE_MODEL = "ER_TOGGLE_MODEL";
    public static final String TOGGLE_OBJECT_PROPERTIES = "ER_TOGGLE_OBJECT_PROPERTIES";
    public static final String TOGGLE_OVERVIEW = "ER_TOGGLE_OVERVIEW";
    public static final String TOGGLE_PALETTE = "ER_TOGGLE_PALETTE";
	public static final String ATTRIBUTE_LEVEL = "ER_ATTRIBUTE_LEVEL";
	public static final String PK_LEVEL = "ER_PK_LEVEL";
	public static final String ENTITY_LEVEL = "ER_ENTITY_LEVEL";
	public static final String PHYSICAL_LEVEL = "ER_PHYSICAL_LEVEL";
	public static final String COMMENTS = "ER_COMMENTS";
	public static final String RELATION_NAMES = "ER_RELATION_NAMES";

    /**
     * Registered without a keystroke, like SHOW_HIDE and PROPERTIES.
     */
    public static final String PRINT_GRID = "ER_PRINT_GRID";

    public DiagramKeyBindings2()
    {
        super("ER");
        addDefaultKeyStroke(NEW,
            Messages.get("ERKeyBindings.File.New", "File: New"),KeyEvent.VK_N);
        addDefaultKeyStroke(OPEN,
            Messages.get("ERKeyBindings.File.Open", "File: Open"),KeyEvent.VK_O);
        addDefaultKeyStroke(SAVE,
            Messages.get("ERKeyBindings.File.Save", "File: Save"),KeyEvent.VK_S);
        // Uses the same S key as SAVE, told apart by Shift; Event.SHIFT_MASK has the same value as
        // KeyEvent.SHIFT_MASK, so mixing the two constants gives identical strokes.
        addKeyStroke(SAVE_AS,
            Messages.get("ERKeyBindings.File.Save.As", "File: Save As"), KeyEvent.VK_S,
                    menuShortcutMask | Event.SHIFT_MASK);
        addDefaultKeyStroke(PRINT,
            Messages.get("ERKeyBindings.File.Print", "File: Print"),KeyEvent.VK_P);
        // Close takes the inherited closeKey stroke as it is, instead of a key plus the menu
        // shortcut mask.
        addStroke(CLOSE, Messages.get("ERKeyBindings.File.Close", "File: Close"), closeKey);
        addDefaultKeyStroke(COPY,
            Messages.get("ERKeyBindings.Edit.Copy", "Edit: Copy"),KeyEvent.VK_C);
        addDefaultKeyStroke(PASTE,
            Messages.get("ERKeyBindings.Edit.Paste", "Edit: Paste"),KeyEvent.VK_V);

         // Modifier 0 binds the bare Delete and F3 keys; Delete with the menu shortcut goes to
         // DELETE_SHEET further down.
         addKeyStroke(DELETE, Messages.get("ERKeyBindings.Edit.Delete", "Edit: Delete"),KeyEvent.VK_DELETE,0);
         addKeyStroke(RENAME, Messages.get("ERKeyBindings.Edit.Rename", "Edit: Rename"),KeyEvent.VK_F3,0);

        addDefaultKeyStroke(SELECT_ALL,
            Messages.get("ERKeyBindings.Edit.Select.All", "Edit: Select All"),KeyEvent.VK_A);

        // No keystroke here: these two actions get a description but no default key.
        add(SHOW_HIDE, Messages.get("ERKeyBindings.Edit.Show.Hide", "Edit: Show/Hide"));
        add(PROPERTIES, Messages.get("ERKeyBindings.Edit.Properties", "Edit: Properties"));
        // Object creation uses Alt plus a letter and reuses letters of menu-shortcut actions:
        // Alt+V new view against shortcut+V paste, Alt+N note against New, Alt+S subcategory
        // against Save, Alt+C check constraint against Copy.
        addKeyStroke(NEW_TABLE,
                Messages.get("ERKeyBindings.Edit.New.Table", "Edit: New Table"),KeyEvent.VK_T, KeyEvent.ALT_MASK);
        addKeyStroke(NEW_VIEW,
                Messages.get("ERKeyBindings.Edit.New.View", "Edit: New View"),KeyEvent.VK_V, KeyEvent.ALT_MASK);
        addKeyStroke(NEW_NOTE,
                Messages.get("ERKeyBindings.Edit.New.Note", "Edit: New Note"),KeyEvent.VK_N, KeyEvent.ALT_MASK);
        addKeyStroke(NEW_RELATION,
                Messages.get("ERKeyBindings.Edit.New.Relationship", "Edit: New Relationship"),KeyEvent.VK_F, KeyEvent.ALT_MASK);
        addKeyStroke(NEW_SUBCATEGORY,
                Messages.get("ERKeyBindings.Edit.New.Subcategory", "Edit: New Subcategory"),KeyEvent.VK_S, KeyEvent.ALT_MASK);
        addKeyStroke(NEW_REGION,
                Messages.get("ERKeyBindings.Edit.New.Region", "Edit: New Region"),KeyEvent.VK_R, KeyEvent.ALT_MASK);
        addKeyStroke(NEW_INDEX,
                Messages.get("ERKeyBindings.Edit.New.Index", "Edit: New Index"),KeyEvent.VK_I, KeyEvent.ALT_MASK);
        addKeyStroke(NEW_CONSTRAINT_PK,
                Messages.get("ERKeyBindings.Edit.New.Primary.Key.Constraint", "Edit: New Primary Key Constraint"),KeyEvent.VK_P, KeyEvent.ALT_MASK);
        addKeyStroke(NEW_CONSTRAINT_UN,
                Messages.get("ERKeyBindings.Edit.New.Unique.Constraint", "Edit: New Unique Constraint"),
                KeyEvent.VK_U, KeyEvent.ALT_MASK);
        addKeyStroke(NEW_CONSTRAINT_CH,
                Messages.get("ERKeyBindings.Edit.New.Check.Constraint", "Edit: New Check Constraint"),
                KeyEvent.VK_C, KeyEvent.ALT_MASK);
        // Zoom takes digits 1 and 0 and the equals and minus keys with the menu shortcut; digits 2
        // to 7 go to the display levels further down, so a new digit binding must avoid both.
        addDefaultKeyStroke(ZOOM_ONE_TO_ONE,
            Messages.get("ERKeyBindings.View.Zoom.OneToOne", "View: 1:1 Scale"),KeyEvent.VK_1);
        addDefaultKeyStroke(ZOOM_IN,
            Messages.get("ERKeyBindings.View.Zoom.In", "View: Zoom In"),KeyEvent.VK_EQUALS);
        addDefaultKeyStroke(ZOOM_OUT,
            Messages.get("ERKeyBindings.View.Zoom.Out", "View: Zoom Out"),KeyEvent.VK_MINUS);
        addDefaultKeyStroke(ZOOM_ALL,
            Messages.get("ERKeyBindings.View.Zoom.All", "View: Fit to Width"),KeyEvent.VK_0);

        // Sheet (tab) actions
        addKeyStroke(ADD_SHEET, Messages.get("ERKeyBindings.Sheet.Add", "Sheet: Add"), KeyEvent.VK_T, menuShortcutMask| KeyEvent.ALT_MASK);
        // Menu shortcut plus Alt keeps sheet add and rename apart from Alt+T new table and Alt+R
        // new region.
        addKeyStroke(RENAME_SHEET,Messages.get("ERKeyBindings.Sheet.Rename", "Sheet: Rename"),KeyEvent.VK_R,
                menuShortcutMask | KeyEvent.ALT_MASK);
        addDefaultKeyStroke(DELETE_SHEET, Messages.get("ERKeyBindings.Sheet.Delete", "Sheet: Delete"),KeyEvent.VK_DELETE);

        // Tools actions
        addKeyStroke(SAVE_AS_IMAGE, Messages.get("ERKeyBindings.Tools.Save.Image.As", "Tools: Save As Image"),
                KeyEvent.VK_I, menuShortcutMask| KeyEvent.SHIFT_MASK);
        addKeyStroke(GENERATE_SCRIPT, Messages.get("ERKeyBindings.Tools.Generate.Script", "Tools: Generate DDL Script"),
                KeyEvent.VK_G, menuShortcutMask| KeyEvent.SHIFT_MASK);
        addKeyStroke(CONVERT, Messages.get("ERKeyBindings.Tools.Convert model", "Tools: Convert Model"),
                KeyEvent.VK_C, menuShortcutMask| KeyEvent.SHIFT_MASK);

        // Display menu actions
        addDefaultKeyStroke(ATTRIBUTE_LEVEL, Messages.get("ERKeyBindings.Display.AttributeLevel", "Display: Attribute Level"),KeyEvent.VK_2);
        // Display levels take menu shortcut plus 2 to 5, with comments and relationship names on 6
        // and 7.
        addDefaultKeyStroke(PK_LEVEL, Messages.get("ERKeyBindings.Display.PrimaryKeyLevel", "Display: Primary Key Level"),KeyEvent.VK_3);
        addDefaultKeyStroke(ENTITY_LEVEL, Messages.get("ERKeyBindings.Display.EntityLevel", "Display: Entity Level"),KeyEvent.VK_4);
        addDefaultKeyStroke(PHYSICAL_LEVEL, Messages.get("ERKeyBindings.Display.PhysicalSchemaLevel", "Display: Physical Schema Level"),KeyEvent.VK_5);
        addDefaultKeyStroke(COMMENTS, Messages.get("ERKeyBindings.Display.Comments", "Display: Comments"),KeyEvent.VK_6);
        addDefaultKeyStroke(RELATION_NAMES, Messages.get("ERKeyBindings.Display.RelationshipNames", "Display: Relationship Names"),KeyEvent.VK_7);

        add(PRINT_GRID, Messages.get("ERKeyBindings.Display.printing(adj) grid", "Display: Printing Grid"));

        // Window menu actions
        addKeyStroke(TOGGLE_MODEL,
                Messages.get("ERKeyBindings.Window.Toggle.Model", "Window: Show/Hide Model"), KeyEvent.VK_F9, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);
        // Window toggles use Ctrl plus Alt on F9 to F12 through CTRL_MASK itself, not
        // menuShortcutMask, so they keep Ctrl wherever the menu shortcut key differs.
        addKeyStroke(TOGGLE_OBJECT_PROPERTIES,
                Messages.get("ERKeyBindings.Window.Toggle.ObjectProperties", "Window: Show/Hide Object Properties"), KeyEvent.VK_F10, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);
        addKeyStroke(TOGGLE_OVERVIEW,
                Messages.get("ERKeyBindings.Window.Toggle.Overview", "Window: Show/Hide Overview"), KeyEvent.VK_F11, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);
        addKeyStroke(TOGGLE_PALETTE,
                Messages.get("ERKeyBindings.Window.Toggle.Palette", "Window: Show/Hide Palette"), KeyEvent.VK_F12, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);
    }

    /**
     * The false argument makes a key-pressed stroke rather than a key-released one; every helper
     * here passes true as the third putBinding argument.
     */
    protected void addKeyStroke(String name, String description, int key, int modifier)
    {
        putBinding(name, description, true, KeyStroke.getKeyStroke(key, modifier, false));
    }

    /**
     * Example: addDefaultKeyStroke(SAVE, ..., KeyEvent.VK_S) becomes addKeyStroke with VK_S and
     * menuShortcutMask.
     */
    protected void addDefaultKeyStroke(String name, String description, int key)
    {
        addKeyStroke(name, description, key, menuShortcutMask);
    }

    /**
     * A null stroke leaves the action listed with its description but without a default key.
     */
    protected void add(String name, String description)
    {
        putBinding(name, description, true, null);
    }

    /**
     * Takes a prebuilt KeyStroke, so any modifiers or release setting it holds are kept; the
     * constructor uses it only for CLOSE.
     */
    protected void addStroke(String name, String description, KeyStroke stroke)
    {
        putBinding(name, description, true, stroke);
    }
}
