// Stand-in for the standalone editor library's marker of font and colour settings that decorate
// (add to) the editor's defaults, which no registry serves.
package com.torsalor.editor.standalone.spi;

public interface DecorateFontColorSettingsMarker {
}
