/*
 * Builds the model in one pass over SAX events: startElement creates each object from its
 * attributes and files it under its ID in objects, characters collects element text, and
 * endElement uses that text to set values or link objects by ID. Fields such as table, relation,
 * note, sheet and optionsTarget hold the object being built, so nested elements attach to the most
 * recently opened one. The root element must come first, since every later branch uses diagram.
 */
package app.ui;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds a diagram model from the XML that DiagramXml.write produces. Objects are looked up by
 * the IDs the writer gave them; tables and columns come before the relations, indexes,
 * constraints and sheets that refer to them.
 */
class DiagramSaxHandler extends DefaultHandler {
    private DiagramModel diagram;
    /**
     * Maps an ID from the file to the built object; a missing or unknown ID looks up as null.
     */
    private final HashMap<String, Object> objects = new HashMap<String, Object>();
    /**
     * Cleared at the start and end of every element, so at endElement it holds only the text since
     * the last tag, not text from the children.
     */
    private final StringBuilder text = new StringBuilder();

    private Table table;
    private Column column;
    private ERelation relation;
    private boolean subcategory;
    private Table childTable;
    /**
     * Reused for each relation and cleared when one starts; filled by foreign key and primary key
     * elements.
     */
    private final ArrayList<Column> parentColumns = new ArrayList<Column>();
    private final ArrayList<Column> childColumns = new ArrayList<Column>();
    private NoteItem note;
    private OptionsHolder optionsTarget;
    private IndexNode index;
    private ArrayList<SortKey> indexColumns;
    private ConstraintBase constraint;
    private GraphCellManager sheet;
    private String propertyName;
    private String originalColumn;
    /**
     * Attribute copies, because SAX only guarantees an Attributes object during its startElement
     * call, and these are read at endElement.
     */
    private Attributes place;
    private Attributes region;

    public DiagramModel getDiagram() {
        return diagram;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes a) throws SAXException {
        text.setLength(0);
        if (qName.equals(DiagramXml.DIAGRAM_ELEMENT)) {
            // Version attributes are parsed as int, so a missing one makes the parse throw.
            diagram = new DiagramModel(DatabaseDialect.create(a.getValue(DiagramXml.TYPE),
                    Integer.parseInt(a.getValue(DiagramXml.VERSION_MAJOR)),
                    Integer.parseInt(a.getValue(DiagramXml.VERSION_MINOR))));
        } else if (qName.equals(DiagramXml.TABLE_ELEMENT) || qName.equals(DiagramXml.VIEW_ELEMENT)) {
            String database = a.getValue(DiagramXml.DATABASE);
            String schema = a.getValue(DiagramXml.SCHEMA);
            String name = a.getValue(DiagramXml.NAME);
            table = qName.equals(DiagramXml.VIEW_ELEMENT) ? new DiagramViewNode(diagram, database, schema, name)
                    : new Table(diagram, database, schema, name);
            // A view is built as DiagramViewNode but stored like a table, so columns, statements
            // and text attach to it through table.
            diagram.addTable(table);
            objects.put(a.getValue(DiagramXml.ID), table);
        } else if (qName.equals(DiagramXml.COLUMN_ELEMENT)) {
            column = new Column(diagram.getContext().findCandidate(a.getValue(DiagramXml.TYPE)),
                    a.getValue(DiagramXml.NAME), Boolean.parseBoolean(a.getValue(DiagramXml.NULLS)));
            // LENGTH must be present and numeric; Long.parseLong throws otherwise.
            column.setLength(Long.parseLong(a.getValue(DiagramXml.LENGTH)));
            // Properties start from the type's copyItems result; later column property elements
            // set values on them by matching ID.
            column.setProperties(column.getType().copyItems());
            table.addColumn(column);
            objects.put(a.getValue(DiagramXml.ID), column);
        } else if (qName.equals(DiagramXml.COLUMN_PROPERTY)) {
            propertyName = a.getValue(DiagramXml.NAME);
        } else if (qName.equals(DiagramXml.RELATION_ELEMENT) || qName.equals(DiagramXml.SUBCATEGORY_ELEMENT)) {
            subcategory = qName.equals(DiagramXml.SUBCATEGORY_ELEMENT);
            String name = a.getValue(DiagramXml.NAME);
            relation = subcategory ? new SubcategoryRelationship(name, Boolean.parseBoolean(a.getValue(DiagramXml.INCLUSIVE)))
                    : new ERelation(name, relationType(a.getValue(DiagramXml.CARDINALITY)),
                            Boolean.parseBoolean(a.getValue(DiagramXml.IDENTIFYING)),
                            Boolean.parseBoolean(a.getValue(DiagramXml.NULLS)));
            objects.put(a.getValue(DiagramXml.ID), relation);
            // Options that follow now go to this relation until an index or constraint takes over.
            optionsTarget = relation;
            // Reset so a child table from an earlier relation is not reused.
            childTable = null;
            parentColumns.clear();
            childColumns.clear();
        } else if (qName.equals(DiagramXml.PRIMARY_KEY_ELEMENT)) {
            // Overwritten on every primary key element, so it is null when that element lacks the
            // attribute.
            originalColumn = a.getValue(DiagramXml.ORIGINAL_COLUMN);
        } else if (qName.equals(DiagramXml.NOTE_ELEMENT)) {
            note = new NoteItem(diagram);
            diagram.addNote(note);
            objects.put(a.getValue(DiagramXml.ID), note);
        } else if (qName.equals(DiagramXml.INDEX_ELEMENT)) {
            // The table must already be in objects; an unknown ID gives null and addIndex then
            // throws.
            Table owner = (Table) objects.get(a.getValue(DiagramXml.TABLE));
            // Index columns are appended later to this same list, which is handed to the IndexNode
            // now.
            indexColumns = new ArrayList<SortKey>();
            index = new IndexNode(owner, a.getValue(DiagramXml.NAME), a.getValue(DiagramXml.DATABASE),
                    a.getValue(DiagramXml.SCHEMA), indexColumns);
            owner.addIndex(index);
            optionsTarget = index;
        } else if (qName.equals(DiagramXml.INDEX_COLUMN_ELEMENT)) {
            indexColumns.add(new SortKey((Column) objects.get(a.getValue(DiagramXml.ID)),
                    Integer.parseInt(a.getValue(DiagramXml.SEQUENCE)),
                    Boolean.parseBoolean(a.getValue(DiagramXml.ASCENDING))));
        } else if (qName.equals(DiagramXml.CONSTRAINT_ELEMENT)) {
            Table owner = (Table) objects.get(a.getValue(DiagramXml.TABLE));
            String type = a.getValue(DiagramXml.TYPE);
            String name = a.getValue(DiagramXml.NAME);
            // CHECK builds a TypedTreeNode with its condition, UNIQUE a LeafItem, and any other or
            // missing type a PrimaryKey.
            if (DiagramXml.CHECK_TYPE.equals(type)) {
                constraint = new TypedTreeNode(owner, name, a.getValue(DiagramXml.CONDITION));
            } else if (DiagramXml.UNIQUE_TYPE.equals(type)) {
                constraint = new LeafItem(owner, name);
            } else {
                constraint = new PrimaryKey(owner, name);
            }
            owner.addConstraint(constraint);
            optionsTarget = constraint;
        } else if (qName.equals(DiagramXml.CONSTRAINT_COLUMN_ELEMENT)) {
            constraint.getChildren().add((Column) objects.get(a.getValue(DiagramXml.ID)));
        } else if (qName.equals(DiagramXml.OPTION_ELEMENT)) {
            // Applies to whichever relation, index or constraint started last; optionsTarget is
            // never cleared.
            optionsTarget.getOptions().put(a.getValue(DiagramXml.NAME),
                    optionValue(a.getValue(DiagramXml.CLASS), a.getValue(DiagramXml.VALUE)));
        } else if (qName.equals(DiagramXml.SHEET_ELEMENT)) {
            sheet = diagram.createSheet(a.getValue(DiagramXml.NAME));
            objects.put(a.getValue(DiagramXml.ID), sheet);
            DisplayFlags flags = new DisplayFlags();
            // Each flag is on when its attribute is present at all, whatever its value; an
            // attribute holding false still turns the flag on.
            flags.setSelectedOnly(a.getValue(DiagramXml.DISPLAY_ENTITY_NAMES) != null);
            flags.setPrimaryKeys(a.getValue(DiagramXml.DISPLAY_PRIMARY_KEYS) != null);
            flags.setAllColumns(a.getValue(DiagramXml.DISPLAY_ATTRIBUTES) != null);
            flags.setVisibleOnly(a.getValue(DiagramXml.DISPLAY_PHYSICAL) != null);
            flags.setSortable(a.getValue(DiagramXml.DISPLAY_COMMENTS) != null);
            flags.setEditable(a.getValue(DiagramXml.DISPLAY_ROW_NUMBERS) != null);
            sheet.setSettings(flags);
        } else if (qName.equals(DiagramXml.PLACE_ELEMENT)) {
            place = new org.xml.sax.helpers.AttributesImpl(a);
        } else if (qName.equals(DiagramXml.REGION_ELEMENT)) {
            region = new org.xml.sax.helpers.AttributesImpl(a);
        } else if (qName.equals(DiagramXml.SETTINGS_ELEMENT)) {
            // An ID that is missing or names anything but a sheet leaves the active sheet
            // unchanged.
            String active = a.getValue(DiagramXml.SHEET);
            if (active != null && objects.get(active) instanceof GraphCellManager) {
                diagram.setActiveSheet((GraphCellManager) objects.get(active));
            }
            // ZOOM is required; without it parsing throws.
            diagram.setScale(Double.parseDouble(a.getValue(DiagramXml.ZOOM)));
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String value = text.toString();
        if (qName.equals(DiagramXml.TEXT_ELEMENT)) {
            // Text goes to the open note, else the open relation, else the open table; each field
            // is nulled when its element ends.
            if (note != null) {
                note.setText(value);
            } else if (relation != null) {
                relation.setComments(value);
            } else if (table != null) {
                table.setComments(value);
            }
        } else if (qName.equals(DiagramXml.STATEMENT_ELEMENT)) {
            table.setDefinition(value);
        } else if (qName.equals(DiagramXml.COLUMN_PROPERTY)) {
            // Every property whose ID matches gets the value; a name matching none is ignored.
            for (SqlAttribute property : column.getProperties()) {
                if (property.getID().equals(propertyName)) {
                    property.setValue(value);
                }
            }
        } else if (qName.equals(DiagramXml.TABLE_ELEMENT) || qName.equals(DiagramXml.VIEW_ELEMENT)) {
            table = null;
        } else if (qName.equals(DiagramXml.FOREIGN_KEY_ELEMENT)) {
            // The element's text is a column ID; parent columns are kept in file order.
            parentColumns.add((Column) objects.get(value));
        } else if (qName.equals(DiagramXml.PRIMARY_KEY_ELEMENT)) {
            Column child = (Column) objects.get(value);
            if (originalColumn != null) {
                child.setBaseColumn((Column) objects.get(originalColumn));
            }
            childColumns.add(child);
        } else if (qName.equals(DiagramXml.CHILD_ELEMENT)) {
            childTable = (Table) objects.get(value);
        } else if (qName.equals(DiagramXml.RELATION_ELEMENT) || qName.equals(DiagramXml.SUBCATEGORY_ELEMENT)) {
            // The parent table is the key info of the first parent column, or null if none were
            // listed. The child table comes from a child element when present, else from the first
            // child column: with no child element and child columns c1, c2, it is c1.getKeyInfo().
            Table parent = parentColumns.isEmpty() ? null : parentColumns.get(0).getKeyInfo();
            if (childTable == null && !childColumns.isEmpty()) {
                childTable = childColumns.get(0).getKeyInfo();
            }
            relation.setParentColumns(parent, parentColumns.toArray(new Column[parentColumns.size()]));
            relation.setChildColumns(childTable, childColumns.toArray(new Column[childColumns.size()]));
            diagram.addRelation(relation);
            // Cleared so later text elements fall through to the note or table.
            relation = null;
        } else if (qName.equals(DiagramXml.NOTE_ELEMENT)) {
            note = null;
        } else if (qName.equals(DiagramXml.PLACE_ELEMENT)) {
            // Places attach to the most recently started sheet; a place whose ID or bounds cannot
            // be resolved is dropped.
            NodeItem node = (NodeItem) objects.get(place.getValue(DiagramXml.ID));
            Rectangle bounds = DiagramXml.stringToRectangle(value);
            if (node != null && bounds != null) {
                DiagramShape shape = new DiagramShape(node, bounds,
                        Boolean.parseBoolean(place.getValue(DiagramXml.VISIBLE)));
                shape.setLabel(place.getValue(DiagramXml.OPTIONS));
                sheet.addCellState(shape);
            }
        } else if (qName.equals(DiagramXml.REGION_ELEMENT)) {
            Rectangle bounds = DiagramXml.stringToRectangle(value);
            if (bounds != null) {
                // BACKGROUND is a decimal int read as RGB by Color(int), so any alpha bits are
                // ignored and the color is opaque.
                Region area = new Region(diagram, new Color(Integer.parseInt(region.getValue(DiagramXml.BACKGROUND))),
                        bounds.x, bounds.y, bounds.width, bounds.height);
                area.setText(region.getValue(DiagramXml.TEXT));
                sheet.addChange(area);
            }
        }
        text.setLength(0);
    }

    /**
     * The named kinds by their code, or an exact count.
     */
    private static RelationType relationType(String id) {
        // A null code means ZERO_OR_MORE. A code matching none of the three named IDs is parsed as
        // the exact count; non-numeric text throws NumberFormatException.
        if (RelationType.ONE_OR_MORE.getID().equals(id)) {
            return RelationType.ONE_OR_MORE;
        } else if (RelationType.ZERO_OR_ONE.getID().equals(id)) {
            return RelationType.ZERO_OR_ONE;
        } else if (RelationType.ZERO_OR_MORE.getID().equals(id) || id == null) {
            return RelationType.ZERO_OR_MORE;
        }
        return new RelationType(Integer.parseInt(id));
    }

    /**
     * The class attribute picks the value type: boolean or integer names give Boolean or Integer,
     * and anything else, a missing class included, keeps the string.
     */
    private static Object optionValue(String type, String value) {
        if (DiagramXml.BOOLEAN_TYPE_NAME.equals(type)) {
            return Boolean.valueOf(value);
        } else if (DiagramXml.INTEGER_TYPE_NAME.equals(type)) {
            return Integer.valueOf(value);
        }
        return value;
    }
}
