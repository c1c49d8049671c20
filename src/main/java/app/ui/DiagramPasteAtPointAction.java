/*
 * Pastes the shapes held by GraphClipboard into the active sheet of a DiagramEditor, shifted so
 * the copy point lands on the paste point. Containers, tables, notes and regions are copied one by
 * one; the pasted tables are then used to rebuild the relations among them, and all new cells end
 * up selected. The action form fixes a snapped point and its enabled state at construction, while
 * the static paste accepts any point.
 */
package app.ui;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.AbstractAction;

public class DiagramPasteAtPointAction
extends AbstractAction
{
	private DiagramEditor diagram;
	private Point point;

	public DiagramPasteAtPointAction(DiagramEditor diagram, Point point)
	{
		super(Messages.get("EGraphPasteAction.name", "Paste"));

		this.diagram = diagram;
		// The paste point is snapped to the grid once, when the action is built.
		this.point = diagram.snapToGrid(point);

		// Enabled state is checked once here; later clipboard changes do not update it.
		setEnabled(GraphClipboard.canPasteInto(diagram));
	}

	public void actionPerformed(ActionEvent e)
	{
		paste(diagram, point);
	}

	/**
	 * Moves a shape by the offset from the copy point to the paste point and keeps its size.
	 * Copied at (100,50), pasted at (300,80): a shape at (120,60) lands at (320,90).
	 */
	private static Rectangle offsetBounds(Point pasteData, Point copyData, Rectangle rect)
	{
		return new Rectangle(rect.x - copyData.x + pasteData.x, rect.y - copyData.y + pasteData.y, rect.width, rect.height);
	}

	/**
	 * Does nothing when the clipboard holds no copies, leaving the selection as it was; the given
	 * point is used as is, without grid snapping.
	 */
	public static void paste(DiagramEditor diagram, Point pasteData)
	{
		DiagramModel model = diagram.getDiagram();
		DiagramShape data[] = GraphClipboard.getCopies();

		if (data != null)
		{
			Point copyData = GraphClipboard.getPoint();
			ArrayList addedObjects = new ArrayList();

			// Maps each original table to its pasted copy, so relations can be rebuilt below.
			HashMap tableMap = new HashMap();
			// One assigner, built from the target diagram, is shared by every rename in this
			// paste.
			UniqueNameAssigner nameAssigner = new UniqueNameAssigner(diagram.getDiagram());

			for (int i = 0; i < data.length; i++)
			{
				// Each shape passes its own bounds to offsetBounds, since shapes are used here as
				// Rectangles; a shape matching none of the four kinds is skipped.
				if (data[i].isContainerNode())
				{
					DiagramViewNode package1 = new DiagramViewNode(data[i].asContainerNode());
					package1.setParent(model);
					// Names pass through the assigner before the node is added.
					nameAssigner.renamePackage(package1, package1.getName());

					addedObjects.add((Object) diagram.getActiveSheet().addNode(package1, offsetBounds(pasteData, copyData, data[i])));
				}
				else if (data[i].isTable())
				{
					Table table = new Table(data[i].asTable());
					// The key is the clipboard's table, not the copy, because its relations are
					// read from it below.
					tableMap.put(data[i].asTable(), table);
					table.setParent(model);
					nameAssigner.renameClass(table, table.getName());

					addedObjects.add((Object) diagram.getActiveSheet().addNode(table, offsetBounds(pasteData, copyData, data[i])));
				}
				else if (data[i].isViewNode())
				{
					NoteItem textArea = new NoteItem(data[i].asViewNode());
					textArea.setParent(model);

					addedObjects.add((Object) diagram.getActiveSheet().addNote(textArea, offsetBounds(pasteData, copyData, data[i])));
				}
				else if (data[i].isRegion())
				{
					Region region = new Region(data[i].asRegion());
					region.setDiagram(model);
					// Regions take their bounds before being added, whereas nodes and notes get
					// theirs through the add call.
					region.setBounds(offsetBounds(pasteData, copyData, data[i]));

					addedObjects.add((Object) diagram.getActiveSheet().addRegion(region));
				}
			}
			// recreate relations whose both ends were pasted
			for (Iterator i = tableMap.keySet().iterator(); i.hasNext();)
			{
				Table oldTable = (Table) i.next();

				for (Iterator<?> j = oldTable.getRelations().iterator(); j.hasNext();)
				{
					ERelation relation = (ERelation) j.next();
					// Every relation is reached from both of its tables. Handling it only at its
					// parent keeps it from being copied twice.
					if (oldTable != relation.getParentTable())
						continue;

					// Never null, since oldTable is a key of the map.
					Table newTable1 = (Table) tableMap.get(oldTable);
					// A relation whose child is a pasted table, including the parent itself for a
					// relation to its own table, is copied between the matching new tables.
					Table newTable2 = (Table) tableMap.get(relation.getChildTable());

					// Relations whose child table was not pasted are dropped.
					if (newTable2 != null)
					{
						ERelation newRelation = ERelation.copyOf(newTable1, newTable2, relation);
						newRelation.setDiagram(model);
						nameAssigner.renameResource(newRelation, newRelation.getName());
						addedObjects.add((Object) diagram.getActiveSheet().addRelation(newRelation, false));
					}
				}
			}
			// Leaves everything just pasted selected.
			diagram.getActiveSheet().getGraph().setSelectionCells(addedObjects.toArray());
		}
	}
}
