/*
 * Specializes V2DiagramModule for the interconnection diagram by giving it its own diagram type
 * identifier and its own palette provider class.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.interconnection

import cn.com.norromex.artstudio.charon.diagram.v2.V2DiagramModule
import cn.com.norromex.artstudio.charon.diagram.v2.interconnection.palette.V2InterconnectionDiagramPaletteItemProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.toolpalette.ToolPaletteItemProvider

class V2InterconnectionDiagramModule : V2DiagramModule() {

    override fun getDiagramType(): String = "v2-interconnection-view"

    /**
     * Returns a class rather than an instance, naming the provider that walks
     * SysML2InterconnectionDiagramProfile.
     */
    override fun bindToolPaletteItemProvider(): Class<out ToolPaletteItemProvider> {
        return V2InterconnectionDiagramPaletteItemProvider::class.java
    }
}
