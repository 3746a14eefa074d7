/*
 * Turns one UML property row of a list compartment into a diagram label whose text is the property
 * label followed by its additional multiplicity text, with a CSS class when the property is
 * static; association ends yield no label.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.listelement

import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.PropertyLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.multiplicity.AdditionalMultLabelProvider
import com.google.inject.Inject
import kotlin.jvm.optionals.getOrNull
import org.eclipse.uml2.uml.Property

class TPropertyListVisitor : TAbstractListVisitor() {
    @Inject
    lateinit var idGenerator: IdGenerator

    override fun doVisit(
        uTypeElement: UTypeElement,
        info: VisitInfo
    ): GModelElement? {
        // The non-null cast throws if the index has no element for this id or the element is not a
        // Property.
        val property =
            info.index.getModel(uTypeElement.semantic.elementId).getOrNull() as Property
        // A property that is an end of an association returns null here, so no row label is
        // produced for it.
        if (property.association != null) {
            return null
        }
        val mult = AdditionalMultLabelProvider(property).additionalMult()
        // The multiplicity text is appended straight after this label with no separator added
        // here, so any spacing between them must come from the two providers.
        val initLabel = PropertyLabelProvider(property).provideLabel()
        val builder: GLabelBuilder = GLabelBuilder(uTypeElement.gModelType)
            .id(info.idGeneratorPolicy(uTypeElement))
            .text(initLabel + mult)
            .alignment(1.0, 1.0)

        val cssClasses: List<String>? = listOfNotNull(
            if (property.isStatic) "uml-static" else null,
        ).takeIf { it.isNotEmpty() }
        if (cssClasses != null) {
            builder.apply { addCssClasses(cssClasses) }
        }
        return builder.build()
    }

    override fun applyArgs(
        uNotationElement: UTypeElement,
        info: VisitInfo,
        gModelElement: GModelElement?
    ) {
        super.applyArgs(uNotationElement, info, gModelElement)
    }

}
