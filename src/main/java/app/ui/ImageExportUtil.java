/*
 * Saves a graph as an image file chosen in a file dialog. `showSaveImageDialog` opens the chooser
 * in the folder last stored under the given settings key and offers PNG and JPEG filters. It
 * stores the chosen folder back into the settings and works out the format and file name. It then
 * passes them to `writeImage`, which renders the graph and writes it through ImageIO. Any failure
 * in the dialog path, including the memory errors raised by `writeImage`, is shown to the user by
 * `GuiUtils.showError` rather than thrown.
 */
package app.ui;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import lombok.SneakyThrows;

import org.jgraph.JGraph;

/**
 * Saves a graph as a PNG or JPEG image.
 */
public class ImageExportUtil {

    public static final String PNG = "png";
    public static final String JPG = "jpg";
    public static final String PNG_FILTER_DESCRIPTION = "PNG (*.png)";
    public static final String JPEG_FILTER_DESCRIPTION = "JPEG (*.jpg)";

    public static void showSaveImageDialog(Frame owner, String exportPathProperty, JGraph graph) {
        try {
            Properties pe = ProductSettings.getInstance2().readProperties();
            String pathOfSQLExport = pe.getProperty(exportPathProperty, "");

            JFileChooser chooser;
            // The stored folder is used only when it is non-empty and still exists; otherwise the
            // chooser opens in its default location.
            if (pathOfSQLExport.length() > 0) {
                if (new File(pathOfSQLExport).exists()) {
                    chooser = new JFileChooser(pathOfSQLExport);
                } else {
                    chooser = new JFileChooser();
                }
            } else {
                chooser = new JFileChooser();
            }

            PngFileFilter pngFilter = new PngFileFilter();
            chooser.addChoosableFileFilter(pngFilter);
            chooser.addChoosableFileFilter(new JpegFileFilter());
            // PNG is the filter selected at first, so it decides the format when the user types a
            // name without an extension.
            chooser.setFileFilter(pngFilter);
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

            if (chooser.showDialog(owner, Messages.get("AFJGraph.DialogTitle-SaveAs", "Save As Image")) == JFileChooser.APPROVE_OPTION) {
                File selectedFile = chooser.getSelectedFile();
                if (selectedFile != null) {
                    // A selected directory is stored as is; for a file, its parent folder is
                    // stored, so the next dialog opens where this image was saved.
                    if (selectedFile.isDirectory()) {
                        pe.setProperty(exportPathProperty, chooser.getSelectedFile().getPath());
                    } else {
                        pe.setProperty(exportPathProperty, chooser.getSelectedFile().getParent());
                    }
                }
                ProductSettings.getInstance2().saveSettings();

                String filename = chooser.getSelectedFile().getAbsolutePath();
                // A suffix is appended only when the file name itself contains no dot at all.
                int lastDot = chooser.getSelectedFile().getName().lastIndexOf(".");
                FileFilter filter = chooser.getFileFilter();
                String suffix = resolveFormat(filename, filter);
                // Example: "chart" with the JPEG filter has no dot, so `suffix` is "jpg" and the
                // file becomes "chart.jpg". "chart.jpg" with the PNG filter keeps its name and is
                // written as JPEG, because the extension wins over the filter.
                if (lastDot == -1 && filter != null) {
                    filename = filename + "." + suffix;
                }

                writeImage(graph, new File(filename), suffix);
            }
        } catch (Exception ex) {
            GuiUtils.showError(owner, ex);
        }
    }

    @SneakyThrows
    public static void writeImage(JGraph graph, File f, String suffix) {
        // The current selection is saved and cleared while the image is captured, then restored
        // once capture succeeds.
        Object[] selection = graph.getSelectionModel().getSelectionCells();
        graph.getSelectionModel().clearSelection();
        String errMessage = Messages.get("AFJGraph.error.need.more.memory",
                "The image you are trying to save is too big.  Please scale it down or increase the amount of memory available to the application.");

        BufferedImage im;
        // A low-memory condition is reported before rendering is attempted, and an
        // `OutOfMemoryError` during rendering is turned into the same `MemoryException` message.
        if (MemoryException.isLowMemory()) {
            throw new MemoryException(errMessage);
        }

        try {
            // Renders the graph on a white background with an inset of 5 pixels.
            im = graph.getImage(Color.white, 5);
        } catch (java.lang.OutOfMemoryError oome) {
            throw new MemoryException(errMessage);
        }

        graph.getSelectionModel().setSelectionCells(selection);

        // @SneakyThrows lets the checked exceptions from opening and writing the file propagate
        // without being declared. The stream is closed quietly whether or not the write succeeds.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
        try {
            ImageIO.write(im, suffix, bos);
        } finally {
            GuiUtils.closeQuietly(bos);
        }
    }

    public static boolean isJpgFile(String filename) {
        String s = filename.toLowerCase();
        return s.endsWith(JPG);
    }

    public static boolean isPngFile(String filename) {
        String s = filename.toLowerCase();
        return s.endsWith(PNG);
    }

    /**
     * The format comes from the file name's ending first, then from the selected filter's
     * description, and defaults to PNG when neither matches.
     */
    private static String resolveFormat(String filename, FileFilter filter) {
        if (isJpgFile(filename)) {
            return JPG;
        }
        if (isPngFile(filename)) {
            return PNG;
        }
        if (filter != null) {
            if (filter.getDescription().equals(JPEG_FILTER_DESCRIPTION)) {
                return JPG;
            }
            if (filter.getDescription().equals(PNG_FILTER_DESCRIPTION)) {
                return PNG;
            }
        }
        return PNG;
    }
}
