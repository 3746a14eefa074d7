/*
 * Turns one UML operation row of a list compartment into a diagram label: the operation is fetched
 * from the model index by the notation element's semantic id, its text is visibility, name and
 * bracket joined in that order, and static or abstract flags become CSS classes.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.listelement

import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import com.google.inject.Inject
import kotlin.jvm.optionals.getOrNull
import org.eclipse.uml2.uml.Operation

class TOperationListVisitor: TAbstractListVisitor() {
	
	@Inject
	lateinit var idGenerator: IdGenerator
	
	override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
		val operation = info.index.getModel(uTypeElement.semantic.elementId).getOrNull() as Operation
		val visibility = visibility(operation.visibility)
		val name = name(operation)
		val bracket = bracket(operation)
		val builder: GLabelBuilder = GLabelBuilder(uTypeElement.gModelType)
			.id(info.idGeneratorPolicy(uTypeElement))
			.text(visibility + name + bracket)

		// The empty list becomes null via takeIf, so an operation that is neither static nor
		// abstract gets no classes, while a static abstract one gets both.
		val cssClasses: List<String>? = listOfNotNull(
			if (operation.isStatic) "uml-static" else null,
			if (operation.isAbstract) "uml-abstract" else null,
		).takeIf { it.isNotEmpty() }
		if (cssClasses != null) {
			builder.apply { addCssClasses(cssClasses) }
		}
		return builder.build()
	}
	
}
