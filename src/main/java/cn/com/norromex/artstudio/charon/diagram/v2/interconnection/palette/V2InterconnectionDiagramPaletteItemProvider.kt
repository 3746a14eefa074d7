/*
 * Supplies the interconnection diagram's palette items: each getItems call builds a fresh
 * PaletteContextVisitor over the inherited handlers and walks the shared interconnection profile,
 * returning the list that visit yields.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.interconnection.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.BaseDiagramPaletteItemProvider
import cn.com.norromex.artstudio.charon.diagram.base.palette.PaletteContextVisitor
import cn.com.norromex.artstudio.charon.glsp.server.features.toolpalette.PaletteItem

class V2InterconnectionDiagramPaletteItemProvider
    : BaseDiagramPaletteItemProvider() {

    override fun getItems(args: Map<String, String?>): List<PaletteItem> {
        val visitor = PaletteContextVisitor(handlers)
        return visitor.visit(SysML2InterconnectionDiagramProfile)
    }
}
