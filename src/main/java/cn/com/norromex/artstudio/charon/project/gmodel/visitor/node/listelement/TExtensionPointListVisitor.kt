/*
 * Renders a list entry for a UML ExtensionPoint as a label with its name, using the name helper
 * from TAbstractListVisitor.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.listelement

import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import com.google.inject.Inject
import org.eclipse.uml2.uml.ExtensionPoint
import kotlin.jvm.optionals.getOrNull

class TExtensionPointListVisitor : TAbstractListVisitor() {

    @Inject
    lateinit var idGenerator: IdGenerator

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement? {
        // The semantic element must be in the index and be an ExtensionPoint, otherwise the cast
        // fails.
        val extensionPoint = info.index.getModel(uTypeElement.semantic.elementId).getOrNull() as ExtensionPoint
        val name = name(extensionPoint)
        // The id is kept per notation element through getOrCreateId, and the alignment is fixed at
        // (1.0, 1.0).
        return GLabelBuilder(uTypeElement.gModelType)
            .id(idGenerator.getOrCreateId(uTypeElement))
            .text("$name")
            .alignment(1.0, 1.0)
            .build()
    }
}
