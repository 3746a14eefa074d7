/*
 * Sets up the action-flow diagram by overriding three hooks of V2DiagramModule. It names the
 * diagram type and supplies the type registry and tool palette provider as Class objects, not
 * instances.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.action

import cn.com.norromex.artstudio.charon.diagram.notation.types.TypeRegistry
import cn.com.norromex.artstudio.charon.diagram.v2.V2DiagramModule
import cn.com.norromex.artstudio.charon.diagram.v2.V2TypeRegistry
import cn.com.norromex.artstudio.charon.diagram.v2.action.palette.V2ActionDiagramPaletteItemProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.toolpalette.ToolPaletteItemProvider

internal class V2ActionDiagramModule : V2DiagramModule() {
    override fun getDiagramType(): String {
        // This string is the diagram type this module is registered under.
        return "v2-action-flow-view"
    }

    override fun bindTypeRegistry(): Class<out TypeRegistry> {
        return V2TypeRegistry::class.java
    }

    override fun bindToolPaletteItemProvider(): Class<out ToolPaletteItemProvider?> {
        return V2ActionDiagramPaletteItemProvider::class.java
    }
}
