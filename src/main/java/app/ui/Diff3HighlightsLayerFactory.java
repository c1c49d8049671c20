/*
 * Supplies an editor highlights layer from a container that a component has stored under
 * CLIENT_PROPERTY_KEY, so only components carrying that property get these highlights.
 */
package app.ui;

import org.netbeans.spi.editor.highlighting.HighlightsContainer;
import org.netbeans.spi.editor.highlighting.HighlightsLayer;
import org.netbeans.spi.editor.highlighting.HighlightsLayerFactory;
import org.netbeans.spi.editor.highlighting.HighlightsLayerFactory.Context;
import org.netbeans.spi.editor.highlighting.ZOrder;

public class Diff3HighlightsLayerFactory implements HighlightsLayerFactory {
    
    /**
     * Client property for showing the highlights locations.
     */
    public static final String CLIENT_PROPERTY_KEY = "com.torsalor.editor.standalone.api.merge.visualizer.Diff3ContentPanel"; // NOI18N

    @Override
    public HighlightsLayer[] createLayers(Context context) {
        HighlightsContainer container = (HighlightsContainer)
                context.getComponent().getClientProperty(CLIENT_PROPERTY_KEY);
        // Returning null means no layers are added for components without the property.
        if (container == null) {
            return null;
        }
        // One fixed-size layer in the default rack, identified by the same key string.
        return new HighlightsLayer[] {
           HighlightsLayer.create(
           CLIENT_PROPERTY_KEY, ZOrder.DEFAULT_RACK, true, container)
        };
        
    }
}
