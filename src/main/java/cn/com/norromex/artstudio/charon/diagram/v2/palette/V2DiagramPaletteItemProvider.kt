/*
 * Supplies the v2 diagram's palette items by walking sysML2DiagramProfile with a
 * PaletteContextVisitor built from the inherited handlers.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.BaseDiagramPaletteItemProvider
import cn.com.norromex.artstudio.charon.diagram.base.palette.PaletteContextVisitor
import cn.com.norromex.artstudio.charon.glsp.server.features.toolpalette.PaletteItem

class V2DiagramPaletteItemProvider : BaseDiagramPaletteItemProvider() {
    override fun getItems(args: Map<String, String>): List<PaletteItem> {
        // A new visitor is created on every call, so no visitor state carries over from one
        // request to the next.
        with(PaletteContextVisitor(handlers)) {
            return visit(
                sysML2DiagramProfile
            )
        }
    }
}
