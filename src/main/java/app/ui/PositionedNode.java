package app.ui;

/**
 * Marker type of parse nodes that track their column span, such as AstNode. Nothing is called
 * through it.
 */
public interface PositionedNode {
}
