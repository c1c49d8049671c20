package app.ui;

/**
 * A window whose content can be saved as an image file; ExecuteAction4 is its Save Image action.
 */
interface ImageSaveHandler
{
	void saveAsImage();
}
