/*
 * Turns one UML reception row of a list compartment into a diagram label whose text is the name
 * and bracket strings; unlike the operation visitor, no visibility prefix is added. Static and
 * abstract flags become CSS classes, and the label id comes from the visit's id policy.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.listelement

import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import com.google.inject.Inject
import kotlin.jvm.optionals.getOrNull
import org.eclipse.uml2.uml.Reception

class TReceptionListVisitor: TAbstractListVisitor() {
    
    @Inject
    lateinit var idGenerator: IdGenerator
    
    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement  {
        // The cast throws when the index holds no element for this id or the element is not a
        // Reception, so no label is built in that case.
        val reception = info.index.getModel(uTypeElement.semantic.elementId).getOrNull() as Reception
        val name = name(reception)
        val bracket = bracket(reception)
        val builder: GLabelBuilder = GLabelBuilder(uTypeElement.gModelType)
            .id(info.idGeneratorPolicy(uTypeElement))
            .text(name + bracket)

        val cssClasses: List<String>? = listOfNotNull(
            if (reception.isStatic) "uml-static" else null,
            if (reception.isAbstract) "uml-abstract" else null,
        ).takeIf { it.isNotEmpty() }
        if (cssClasses != null) {
            builder.apply { addCssClasses(cssClasses) }
        }
        return builder.build()
    }
    
}
