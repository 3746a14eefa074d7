package cn.com.norromex.artstudio.charon.diagram.v2.state

import cn.com.norromex.artstudio.charon.diagram.v2.V2DiagramModule

/**
 * State Transition View: serves the "v2-state-transition-view" diagrams with the General View's
 * bindings, type registry and palette (whose States group holds the state and transition tools).
 */
class V2StateDiagramModule : V2DiagramModule() {
    /**
     * Key this module is registered under; the same id as V2StateDiagramDefine and
     * V2StateDiagramCreateHandler.
     */
    override fun getDiagramType(): String = "v2-state-transition-view"
}
