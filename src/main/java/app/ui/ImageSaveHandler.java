/*
 * Single-method callback an action invokes to save a window's content as an image.
 */
package app.ui;

/**
 * A window whose content can be saved as an image file; DiagramEditorSaveImageAction is its Save Image action.
 */
interface ImageSaveHandler
{
	void saveAsImage();
}
