/*
 * Appends one action per graph layout style to a menu, each bound to the same diagram editor. It
 * returns that same menu so calls can be chained.
 */
package app.ui;

/**
 * 
 * A class for generating the Layout submenu.
 * 
 */
public class LayoutMenuBuilder
{
	public static ActionMenu addLayoutItems(DiagramEditor dg, ActionMenu menu)
	{
		// Each label is looked up by key, with the English text as a fallback. The order of these
		// calls is the order the entries appear in the menu.
		menu.add(new SimpleLayoutAction(Messages.get("Layouts.menu simple","Simple"), dg));
		menu.add(new HierarchicalLayoutAction(Messages.get("Layouts.menu hierarchical","Hierarchical"), dg));
		menu.add(new TreeLayoutAction(Messages.get("Layouts.menu tree","Tree"), dg));
		menu.add(new CompactTreeLayoutAction(Messages.get("Layouts.menu compact tree","Compact Tree"), dg));
		menu.add(new RadialTreeLayoutAction(Messages.get("Layouts.menu radial tree","Radial Tree"), dg));
		menu.add(new CircleLayoutAction(Messages.get("Layouts.menu circle","Circle"), dg));
		menu.add(new FastOrganicLayoutAction(Messages.get("Layouts.menu fast organic","Fast Organic"), dg));
		menu.add(new OrganicLayoutAction(Messages.get("Layouts.menu organic","Organic"), dg));
		// The self-organizing entry uses the generic LayoutAction rather than a class of its own.
		menu.add(new LayoutAction(Messages.get("Layouts.menu self-organizing organic","Self-organizing Organic"), dg));

		return menu;
	}
}
