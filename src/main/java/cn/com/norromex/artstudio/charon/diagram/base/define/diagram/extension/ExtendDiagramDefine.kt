/*
 * Forwards a diagram define's type id, owner set and owner check to another DiagramDefine that a
 * subclass supplies, so the extension shares that define's identity.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram.extension

import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.DiagramDefine
import org.eclipse.emf.ecore.EClass

abstract class ExtendDiagramDefine : DiagramDefine {
    override val diagramTypeId: String
        get() = extendDiagramDefine.diagramTypeId

    override fun canOwner(semanticEClass: EClass): Boolean =
        extendDiagramDefine.canOwner(semanticEClass)

    override val owners: Set<EClass>
        get() = extendDiagramDefine.owners

    /**
     * This is read on every call to the three forwarding members above, so a subclass can return a
     * different define each time.
     */
    abstract val extendDiagramDefine: DiagramDefine
}
