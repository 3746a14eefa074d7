/*
 * Builds the palette item list by walking the action-flow profile from Config.kt with a visitor
 * over the inherited handlers.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.action.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.BaseDiagramPaletteItemProvider
import cn.com.norromex.artstudio.charon.diagram.base.palette.PaletteContextVisitor
import cn.com.norromex.artstudio.charon.glsp.server.features.toolpalette.PaletteItem

class V2ActionDiagramPaletteItemProvider: BaseDiagramPaletteItemProvider() {
    /**
     * The args map is not read, and a new visitor is created on each call.
     */
    override fun getItems(args: Map<String, String>): List<PaletteItem> {
        return PaletteContextVisitor(handlers).visit(SysML2ActionDiagramProfile)
    }
}
