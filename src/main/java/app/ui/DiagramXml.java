package app.ui;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.TransformerConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * The DiagramXml class contains static methods which are used
 * for serializing an in-memory diagram to an XML file or de-serializing the file
 * back into memory.
 */
public class DiagramXml {
    /** The XML document format version. */
    public static final String FORMAT_VERSION = "1.0";

    /** The top level diagram element name. */
    public static final String DIAGRAM_ELEMENT = "Diagram";
    /** The table element name. */
    public static final String TABLE_ELEMENT = "Table";
    /** The view element name. */
    public static final String VIEW_ELEMENT = "View";
    /** The note element name. */
    public static final String NOTE_ELEMENT = "Note";
    /** The normal column element name. */
    public static final String COLUMN_ELEMENT = "Column";
    /** The column property element name. */
    public static final String COLUMN_PROPERTY = "CP";
    /** The text element name. */
    public static final String TEXT_ELEMENT = "Text";
    /** The relation element name. */
    public static final String RELATION_ELEMENT = "Relation";
    /** The category/subcategory element name. */
    public static final String SUBCATEGORY_ELEMENT = "Subcategory";
    /** The child element name. */
    public static final String CHILD_ELEMENT = "Child";
    /** The foreign key element name. */
    public static final String FOREIGN_KEY_ELEMENT = "FK";
    /** The primary key element name. */
    public static final String PRIMARY_KEY_ELEMENT = "PK";
    /** The statement element name. */
    public static final String STATEMENT_ELEMENT = "Statement";
    /** The tab page element name. */
    public static final String SHEET_ELEMENT = "Sheet";
    /** The place element name. */
    public static final String PLACE_ELEMENT = "Place";
    /** The region element name. */
    public static final String REGION_ELEMENT = "Region";
    /** The settings element name. */
    public static final String SETTINGS_ELEMENT = "Settings";
    /** The index element name. */
    public static final String INDEX_ELEMENT = "Index";
    /** The index column element name. */
    public static final String INDEX_COLUMN_ELEMENT = "IndexColumn";
    /** The constraint element name. */
    public static final String CONSTRAINT_ELEMENT = "Constraint";
    /** The constraint column element name. */
    public static final String CONSTRAINT_COLUMN_ELEMENT = "ConstraintColumn";
    /** The database options element name. */
    public static final String OPTION_ELEMENT = "Option";

    /** The document version. */
    public static final String VERSION = "version";
    /** The object ID attribute name. */
    public static final String ID = "id";
    /** The type attribute name. */
    public static final String TYPE = "type";
    /**
     * The version major name.
     */
    public static final String VERSION_MAJOR = "versionMajor";
    /**
     * The version minor name.
     */
    public static final String VERSION_MINOR = "versionMinor";

    /** The name attribute. */
    public static final String NAME = "name";
    /** The schema name. */
    public static final String SCHEMA = "schema";
    /** The database name. */
    public static final String DATABASE = "database";
    /** The relation cardinality attribute. */
    public static final String CARDINALITY = "cardinality";
    /** The relation identifying attribute. */
    public static final String IDENTIFYING = "identifying";
    /** The subcategory inclusive attribute. */
    public static final String INCLUSIVE = "inclusive";
    /** The nulls attribute. */
    public static final String NULLS = "nulls";
    /** The table column length. */
    public static final String LENGTH = "length";
    /** The visible attribute. */
    public static final String VISIBLE = "visible";
    /** The options attribute. */
    public static final String OPTIONS = "options";

    /** The background color attribute. */
    public static final String BACKGROUND = "background";

    /** The initial tab page attribute. */
    public static final String SHEET = "sheet";
    /** The diagram zoom factor. */
    public static final String ZOOM = "zoom";
    /** The diagram show entity names. */
    public static final String DISPLAY_ENTITY_NAMES = "disp_en";
    /** The diagram show primary keys only. */
    public static final String DISPLAY_PRIMARY_KEYS = "disp_pk";
    /** The diagram show all attributes. */
    public static final String DISPLAY_ATTRIBUTES = "disp_at";
    /** The diagram show physical names. */
    public static final String DISPLAY_PHYSICAL = "disp_ph";
    /** The diagram show entity comments. */
    public static final String DISPLAY_COMMENTS = "disp_co";
    /** The diagram show relationship names. */
    public static final String DISPLAY_RELATIONS = "disp_re";
    /** The diagram show row numbers. */
    public static final String DISPLAY_ROW_NUMBERS = "disp_rn";

    /** The text content attribute. */
    public static final String TEXT = "text";
    /** The table value attribute. */
    public static final String TABLE = "table";
    /** The sequence value attribute. */
    public static final String SEQUENCE = "sequence";
    /** The ascending direction value attribute. */
    public static final String ASCENDING = "ascending";
    /** The class of an object. */
    public static final String CLASS = "class";
    /** The value of an option. */
    public static final String VALUE = "value";
    /** The check constraint condition. */
    public static final String CONDITION = "condition";
    /** The original inherited column. */
    public static final String ORIGINAL_COLUMN = "original_column";

    /** The boolean type name. */
    public static final String BOOLEAN_TYPE_NAME = "Boolean";
    /** The integer type name. */
    public static final String INTEGER_TYPE_NAME = "Integer";
    /** The text type name. */
    public static final String STRING_TYPE_NAME = "String";

    /** The constraint type name. */
    public static final String CHECK_TYPE = "Check";
    /** The constraint type name. */
    public static final String UNIQUE_TYPE = "Unique";
    /** The constraint type name. */
    public static final String PRIM_KEY_TYPE = "PrimKey";

    static ServiceLogger LOG = ServiceLogger.getCallerLogger();

    /**
     * Reads an XML file into the model.
     *
     * @param in the input stream to read from
     * @return the model
     * @throws SAXException if an XML parsing error occurs
     * @throws IOException if an I/O error occurs
     */
    public static DiagramModel read (InputStream in) throws IOException, SAXException {
        // The reader comes from the SAX factory; the two features set below stop it from fetching
        // external general and parameter entities while parsing.
        XMLReader xmlReader = XMLReaderFactory.createXMLReader();
        // do not resolve external entities
        xmlReader.setFeature ("http://xml.org/sax/features/external-general-entities", false);
        xmlReader.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
        // One handler serves as both content and error handler, so it builds the model and also
        // receives the parser's warnings and errors.
        DiagramSaxHandler saxHandler = new DiagramSaxHandler();
        xmlReader.setContentHandler(saxHandler);
        xmlReader.setErrorHandler(saxHandler);
        xmlReader.parse(new InputSource(in));
        // The diagram is whatever the handler built during parse(); a parse failure throws before
        // this line is reached.
        return saxHandler.getDiagram();
    }

    /**
     * Encodes a rectangle as comma-separated x, y, width and height.
     *
     * @param rect the rectangle to convert
     * @return a string which represents the rectangle
     */
    protected static String rectangleToString (Rectangle rect) {
        // A null rectangle gives null. Otherwise the result is x,y,width,height, e.g. (10, 20,
        // 300, 40) becomes "10,20,300,40", which stringToRectangle reads back.
        return rect == null ? null :
            rect.x + ","+rect.y+","+rect.width+","+rect.height;
    }

    /**
     * Encodes a colour as its RGB value without alpha.
     *
     * @param color the colour to convert
     * @return a string which represents the colour
     */
    protected static String colorToString (Color color) {
        // The mask drops the alpha byte. For example, opaque red has getRGB() 0xFFFF0000, so
        // "16711680" is written. The colour must not be null.
        return String.valueOf (color.getRGB() & 0xffffff);
    }

    /**
     * Encodes a point as comma-separated x and y.
     *
     * @param point the point to convert
     * @return a string which represents the point
     */
    protected static String pointToString (Point2D point) {
        // A null point gives null. The coordinates are written as doubles, e.g. "1.5,2.0", and
        // stringToPoint reads them back as floats.
        return point == null ? null : point.getX()+","+point.getY();
    }

    /**
     * Decodes a comma-separated rectangle.
     *
     * @param input the string
     * @return the rectangle, or null if parsing failed
     */
    protected static Rectangle stringToRectangle (String input) {
        try {
            // Any failure gives null: null input, fewer than four parts, or a part that is not an
            // integer. Parts after the fourth are ignored.
            String [] strings = input.split (",");
            return new Rectangle (
                Integer.parseInt (strings[0]),
                Integer.parseInt (strings[1]),
                Integer.parseInt (strings[2]),
                Integer.parseInt (strings[3]));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes a comma-separated point.
     *
     * @param input the string
     * @return the point, or null if parsing failed
     */
    protected static Point2D stringToPoint (String input) {
        try {
            // As with rectangles, null input, a missing part or a non-number gives null, and extra
            // parts are ignored.
            String [] strings = input.split (",");
            return new Point2D.Float (
                Float.parseFloat (strings[0]),
                Float.parseFloat (strings[1]));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes a flag attribute only if it is set.
     *
     * @param xml the XML writer
     * @param name the flag name
     * @param value the flag value
     */
    protected static void writeFlag (XmlWriter xml, String name, boolean value) {
        // A false flag writes no attribute, so a missing attribute stands for false.
        if (value) {
           xml.addAttribute (name, true);
        }
    }

    /**
     * Writes database-specific options to the XML writer as option elements.
     *
     * @param xml the XML writer
     * @param object the object to write
     * @throws SAXException if an error occurs
     */
    protected static void writeOptions (XmlWriter xml, OptionsHolder object) throws SAXException {
        // A null map writes nothing, and entries with null values are skipped. Element order
        // follows the map's key iteration order.
        Map options = object.getOptions();
        if (options != null) {
            for (Iterator i = options.keySet().iterator(); i.hasNext();) {
                String name = (String) i.next();
                Object value = options.get (name);
                if (value != null) {
                    Class type = value.getClass();
                    String typeName;
                    // Only exact Boolean and Integer instances keep their type. Every other class,
                    // Long for example, is written as String through String.valueOf.
                    if (type == Boolean.class) {
                        typeName = BOOLEAN_TYPE_NAME;
                    } else if (type == Integer.class) {
                        typeName = INTEGER_TYPE_NAME;
                    } else {
                        typeName = STRING_TYPE_NAME;
                    }
                    // Attributes collect in the writer until cleared, and each element takes the
                    // ones pending when it is written. Clearing first keeps the previous element's
                    // attributes from leaking in.
                    xml.clear();
                    xml.addAttribute (NAME, name);
                    xml.addAttribute (CLASS, typeName);
                    xml.addAttribute (VALUE, String.valueOf (value));
                    xml.writeElement (OPTION_ELEMENT, "");
                }
            }
        }
    }

    /**
     * Returns the constraint type string value.
     *
     * @param constraint the constraint
     * @return the type value
     */
    protected static String constraintType (ConstraintBase constraint) {
        // Anything that is neither a TypedTreeNode nor a LeafItem is written as a primary key
        // constraint.
        if (constraint instanceof TypedTreeNode) {
            return CHECK_TYPE;
        } else if (constraint instanceof LeafItem) {
            return UNIQUE_TYPE;
        } else {
            return PRIM_KEY_TYPE;
        }
    }

    /**
     * Saves the diagram model to an XML file.
     *
     * @param model the model to save
     * @param out the stream to write the XML to
     * @throws TransformerConfigurationException if an XML error occurs
     * @throws SAXException if an XML error occurs
     */
    public static void write (DiagramModel model, OutputStream out)
        throws TransformerConfigurationException, SAXException
    {
        // Each object gets an ID string from one shared counter, the map size at insertion. Tables
        // and their columns come first, then relations, notes and sheets. For example, a table is
        // "0", its two columns "1" and "2", and the next table "3".
        XmlWriter xml = new XmlWriter (out);

        // allocate IDs
        Map objectIDs = new HashMap();

        // These attributes are pending when startElement runs, so they belong to the root Diagram
        // element.
        VersionInfo vi = model.getContext().getVersion();
        xml.addAttribute (VERSION, FORMAT_VERSION);
        xml.addAttribute (TYPE, vi.type);
        xml.addAttribute (VERSION_MAJOR, vi.major);
        xml.addAttribute (VERSION_MINOR, vi.minor);
        xml.startElement (DIAGRAM_ELEMENT);

        // Tables and columns must receive IDs before the relation, index, constraint and sheet
        // passes below look them up. A column not found in any table of the model would be looked
        // up as null.
        for (Iterator i = model.getTables().iterator(); i.hasNext();) {
            Table table = (Table) i.next();
            String id = String.valueOf (objectIDs.size());
            objectIDs.put (table, id);
            // Temporary tables are written under the View element name instead of Table.
            String tag = (table.isTemporary() ? VIEW_ELEMENT : TABLE_ELEMENT);
            xml.clear();
            xml.addAttribute (ID, objectIDs.get (table));
            xml.addAttribute (NAME, table.getName());
            xml.addAttribute (SCHEMA, table.getSchema());
            xml.addAttribute (DATABASE, table.getDatabase());
            xml.startElement (tag);

            xml.clear();
            xml.writeElement (TEXT_ELEMENT, table.getComments());

            xml.clear();
            xml.writeElement (STATEMENT_ELEMENT, table.getDefinition());

            for (Iterator j = table.getColumns().iterator(); j.hasNext();) {
                Column column = (Column) j.next();
                id = String.valueOf (objectIDs.size());
                objectIDs.put (column, id);
                xml.clear();
                xml.addAttribute (ID, objectIDs.get (column));
                xml.addAttribute (NAME, column.getName());
                // The column type must be non-null, because its name is read directly.
                xml.addAttribute (TYPE, column.getType().getName());
                xml.addAttribute (LENGTH, column.getLength());
                xml.addAttribute (NULLS, column.isNullable());
                xml.startElement (COLUMN_ELEMENT);
                for (Iterator k = Arrays.asList(column.getProperties()).iterator(); k.hasNext();) {
                    SqlAttribute a = (SqlAttribute) k.next();
                    xml.clear();
                    xml.addAttribute (NAME, a.getID());
                    xml.writeElement (COLUMN_PROPERTY, a.getValue());
                }
                xml.end (COLUMN_ELEMENT);
            }

            xml.end (tag);
        }

        // Relation IDs continue the shared counter after the last column.
        for (Iterator i = model.getRelations().iterator(); i.hasNext();) {
            ERelation relation = (ERelation) i.next();
            objectIDs.put (relation, String.valueOf (objectIDs.size()));
            xml.clear();
            xml.addAttribute (ID, objectIDs.get (relation));
            xml.addAttribute (NAME, relation.getName());

            String type;
            if (relation instanceof SubcategoryRelationship) {
                type = SUBCATEGORY_ELEMENT;
                xml.addAttribute (INCLUSIVE, ((SubcategoryRelationship) relation).isInclusive());
            } else {
                type = RELATION_ELEMENT;
                xml.addAttribute (CARDINALITY, relation.getCardinality().getID());
                xml.addAttribute (IDENTIFYING, relation.isIdentifying());
                xml.addAttribute (NULLS, relation.isAllowNulls());
            }
            xml.startElement (type);
            // Options are written as child elements right after the relation's start tag, before
            // its column references.
            writeOptions (xml, relation);

            // Parent columns are written as FK elements and child columns as PK elements, each
            // holding the column ID assigned in the table pass.
            for (Iterator j = Arrays.asList(relation.getParentColumns()).iterator(); j.hasNext();) {
                Column column = (Column) j.next();
                xml.clear();
                xml.writeElement (FOREIGN_KEY_ELEMENT, (String) objectIDs.get (column));
            }
            for (Iterator j = Arrays.asList(relation.getChildColumns()).iterator(); j.hasNext();) {
                Column column = (Column) j.next();
                xml.clear();
                // An inherited child column also records the ID of its base column.
                if (column.isInherited()) {
                    xml.addAttribute (ORIGINAL_COLUMN, objectIDs.get (column.getBaseColumn()));
                }
                xml.writeElement (PRIMARY_KEY_ELEMENT, (String) objectIDs.get (column));
            }
            // Only subcategory relations name their child table, by its table ID.
            if (relation instanceof SubcategoryRelationship) {
                xml.clear();
                xml.writeElement (CHILD_ELEMENT, (String) objectIDs.get (relation.getChildTable()));
            }

            xml.clear();
            xml.writeElement (TEXT_ELEMENT, relation.getComments());
            xml.end (type);
        }

        // Notes get IDs so that sheet placements can refer to them.
        for (Iterator i = model.getNotes().iterator(); i.hasNext();) {
            NoteItem note = (NoteItem) i.next();
            objectIDs.put (note, String.valueOf (objectIDs.size()));
            xml.clear();
            xml.addAttribute (ID, objectIDs.get (note));
            xml.startElement (NOTE_ELEMENT);

            xml.clear();
            xml.writeElement (TEXT_ELEMENT, note.getText());

            xml.end (NOTE_ELEMENT);
        }

        // Indexes come in a second pass over the tables, after every table, column, relation and
        // note has been written. They point to their table by ID instead of being nested inside
        // it.
        for (Iterator i = model.getTables().iterator(); i.hasNext();) {
            Table table = (Table) i.next();
            for (Iterator j = Arrays.asList(table.getIndexes()).iterator(); j.hasNext();) {
                IndexNode index = (IndexNode) j.next();
                xml.clear();
                xml.addAttribute (TABLE, objectIDs.get (table));
                xml.addAttribute (NAME, index.getName());
                xml.addAttribute (SCHEMA, index.getSchema());
                xml.addAttribute (DATABASE, index.getDatabase());
                xml.startElement (INDEX_ELEMENT);
                writeOptions (xml, index);
                for (Iterator k = index.getColumns().iterator(); k.hasNext();) {
                    SortKey indexedColumn = (SortKey) k.next();
                    // Columns not flagged as indexed are left out of the index element.
                    if (indexedColumn.isIndexed()) {
                        xml.clear();
                        xml.addAttribute (ID, objectIDs.get (indexedColumn.getColumn()));
                        xml.addAttribute (SEQUENCE, indexedColumn.getSequence());
                        xml.addAttribute (ASCENDING, indexedColumn.isAscending());
                        xml.writeElement (INDEX_COLUMN_ELEMENT, "");
                    }
                }
                xml.end (INDEX_ELEMENT);
            }
        }

        for (Iterator i = model.getTables().iterator(); i.hasNext();) {
            Table table = (Table) i.next();
            for (Iterator j = table.getConstraints().iterator(); j.hasNext();) {
                ConstraintBase constraint = (ConstraintBase) j.next();
                xml.clear();
                xml.addAttribute (TABLE, objectIDs.get (table));
                xml.addAttribute (NAME, constraint.getName());
                xml.addAttribute (TYPE, constraintType (constraint));
                // Only check constraints carry a condition attribute.
                if (constraint instanceof TypedTreeNode) {
                    xml.addAttribute (CONDITION, ((TypedTreeNode) constraint).getTypeName2());
                }
                xml.startElement (CONSTRAINT_ELEMENT);
                writeOptions (xml, constraint);
                // A null child list writes the constraint with no column elements.
                if (constraint.getChildren() != null) {
                    for (Iterator k = constraint.getChildren().iterator(); k.hasNext();) {
                        Column column = (Column) k.next();
                        xml.clear();
                        xml.addAttribute (ID, objectIDs.get (column));
                        xml.writeElement (CONSTRAINT_COLUMN_ELEMENT, "");
                    }
                }
                xml.end (CONSTRAINT_ELEMENT);
            }
        }

        // Sheets are numbered last, so their IDs exist before the Settings element looks up the
        // active sheet.
        for (Iterator i = model.getSheets().iterator(); i.hasNext();) {
            GraphCellManager sheet = (GraphCellManager) i.next();
            objectIDs.put (sheet, String.valueOf (objectIDs.size()));
            xml.clear();
            xml.addAttribute (NAME, sheet.getName());
            xml.addAttribute (ID, objectIDs.get (sheet));

            DisplayFlags flags = sheet.getSettings();
            writeFlag (xml, DISPLAY_ENTITY_NAMES, flags.getSelectedOnly());
            writeFlag (xml, DISPLAY_PRIMARY_KEYS, flags.getPrimaryKeys());
            writeFlag (xml, DISPLAY_ATTRIBUTES, flags.getAllColumns());
            writeFlag (xml, DISPLAY_PHYSICAL, flags.getVisibleOnly());
            writeFlag (xml, DISPLAY_COMMENTS, flags.getSortable());
            writeFlag (xml, DISPLAY_ROW_NUMBERS, flags.getEditable());

            xml.startElement (SHEET_ELEMENT);
            for (Iterator j = sheet.getCellStates().iterator(); j.hasNext();) {
                DiagramShape shape = (DiagramShape) j.next();
                // Shapes whose node received no ID in the passes above are not saved.
                String id = (String) objectIDs.get (shape.node);
                if (id == null) {
                    continue;
                }
                xml.clear();
                xml.addAttribute (ID, id);
                xml.addAttribute (VISIBLE, shape.isVisible());
                xml.addAttributeIfNotNull (OPTIONS, sheet.getCellLabel (shape.node));
                // The element text is the shape's laid-out bounds in the rectangle string form.
                // Null bounds give null text.
                xml.writeElement (PLACE_ELEMENT, rectangleToString (shape.applyLayout (sheet)));
            }
            for (Iterator j = sheet.getChanges().iterator(); j.hasNext();) {
                Region region = (Region) j.next();
                xml.clear();
                xml.addAttribute (BACKGROUND, colorToString (region.getBackground()));
                xml.addAttribute (TEXT, region.getText());
                xml.writeElement (REGION_ELEMENT, rectangleToString (region.syncBounds (sheet)));
            }
            xml.end (SHEET_ELEMENT);
        }
        xml.clear();
        // This is written after all sheets so the active sheet's ID is known. If the active sheet
        // is not among the model's sheets, the lookup yields null.
        xml.addAttribute (SHEET, objectIDs.get (model.getActiveSheet()));
        xml.addAttribute (ZOOM, model.getScale());
        xml.writeElement (SETTINGS_ELEMENT, "");
        xml.end (DIAGRAM_ELEMENT);

        xml.endDocument();
    }

}
