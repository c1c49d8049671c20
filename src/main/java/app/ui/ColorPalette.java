/*
 * Holds a fixed table of twelve colors, each decoded once from a hex string when the class loads,
 * plus a per-instance color list that starts null.
 */
package app.ui;

import java.awt.Color;
import java.util.List;

public class ColorPalette {
	public static final Color[] COLORS = {
		Color.decode("#FF0000")
		,Color.decode("#FF6000")
		,Color.decode("#FF9A00")
		,Color.decode("#FFCD00")
		,Color.decode("#FEFF00")
		,Color.decode("#BAE806")
		,Color.decode("#2ECE0C")
		,Color.decode("#0C99CE")
		,Color.decode("#0C5BCE")
		,Color.decode("#1F0CCE")
		,Color.decode("#800CCE")
		,Color.decode("#CE0C82")
	};
	
	public List<Color> colors;	
}
