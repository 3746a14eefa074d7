/*
 * Builds the stereotype label on an edge. The semantic model found for info.semanticId selects a
 * keyword, which is wrapped in guillemets and placed halfway along the edge. Usage,
 * ProfileApplication, PackageMerge, PackageImport and ElementImport map to fixed keywords, and any
 * other model falls back to its UML name.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.edge

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GEdgePlacementBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import com.google.inject.Inject
import kotlin.jvm.optionals.getOrNull
import org.eclipse.uml2.uml.ElementImport
import org.eclipse.uml2.uml.PackageImport
import org.eclipse.uml2.uml.PackageMerge
import org.eclipse.uml2.uml.ProfileApplication
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.Usage

class TEdgeStereotypeLabelVisitor:AbstractGVisitor() {

    @Inject
    lateinit var idGenerator: IdGenerator

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement? {
        val index = info.index
        val uLabel = uTypeElement as ULabel

        // The !! throws when the parent edge visit did not record a semantic id.
        val semanticId = info.semanticId!!
        // This is null when no model is found.
        val edgeSemantic = index.getModel(semanticId).getOrNull()

        // PackageImport and ElementImport share the "import" keyword. When there is no model, or
        // no String name, the result is empty and the label reads «».
        val name = when (edgeSemantic) {
            is Usage -> "use"
            is ProfileApplication -> "apply"
            is PackageMerge -> "merge"
            is PackageImport, is ElementImport -> "import"
            else -> {
                edgeSemantic?.eGet(UMLPackage.Literals.NAMED_ELEMENT__NAME)
                    ?.let { it as? String } ?: ""
            }
        }

        val placement = GEdgePlacementBuilder().position(0.5).build()
        return GLabelBuilder(uLabel.gModelType)
            .id(info.idGeneratorPolicy.invoke(uTypeElement))
            .alignment(0.1, 0.2)
            .text("«${name}»")
            .edgePlacement(placement)
            .build()
    }
}
