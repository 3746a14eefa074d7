/*
 * Produces the heading label of a diagram element as a graph label. A combined fragment's own
 * label shows its interaction operator, and any other label shows a heading built from the
 * semantic element of the enclosing diagram. Semantic elements are looked up by id in the visit's
 * index. The heading text comes from getFormattedHeadingText, which is public and accepts any
 * model object.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.label

import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.rule.DefaultEditTextRuleService
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.ViewUsage
import org.eclipse.uml2.uml.CombinedFragment

class THeadingDisplayVisitor : AbstractGVisitor() {
    override val visitType get() = "t-heading-display-label"

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement? {
        val builder = GLabelBuilder(uTypeElement.gModelType)
            .id(info.idGeneratorPolicy(uTypeElement))

        // Get the semantic model element of the label
        val semanticModel = info.semanticId?.let { info.index.getModel(it).getOrNull() }

        // The label's own semantic element is checked first; when its id is absent or not indexed,
        // semanticModel is null and the diagram heading is used instead.
        if (semanticModel is CombinedFragment) {
            // If the label is for a CombinedFragment, use its interactionOperator
            builder.text(semanticModel.interactionOperator.toString())
        } else {
            // Otherwise, get the semantic model of the parent Diagram and format its type and name
            val parentDiagram = info.diagram
            val parentSemanticModel = parentDiagram.semanticId?.let { info.index.getModel(it).getOrNull() }

            // If the diagram has no semantic id, or the id is not in the index, no text is set and
            // the label is built without text.
            if (parentSemanticModel != null) {
                builder.text(getFormattedHeadingText(parentSemanticModel))
            }
        }

        return builder.build()
    }

    /*
     * Formats the heading text based on the semantic element.
     */
    fun getFormattedHeadingText(obj: EObject?): String? {
        if (obj is ViewUsage) {
            // Null or blank edit text becomes empty, so the heading still reads as the view
            // keyword followed by the separator from singleSpace.
            val editText = DefaultEditTextRuleService().build(obj)?.takeIf { it.isNotBlank() } ?: ""
            return "\u00abview\u00bb${singleSpace()}$editText"
        }

        if (obj == null) {
            return null
        }

        // UML packages get a fixed keyword instead of their metaclass name.
        val className = if (obj is org.eclipse.uml2.uml.Package) {
            "package"
        } else {
            // A missing metaclass name yields null, the same result as a null object.
            obj.eClass()?.name ?: return null
        }

        // Splits before each capital letter and lowercases the parts, so a metaclass named
        // PartUsage becomes "part usage"; empty pieces from a split at the start are dropped.
        val formattedName = className.split(Regex("(?=[A-Z])"))
            .filter { it.isNotEmpty() }
            .joinToString(" ") { it.lowercase() }

        // Only SysML elements contribute a name; other objects, including UML packages, and
        // elements with a null name get the bare type words.
        val elementNamed = obj as? Element
        val name = elementNamed?.name

        if (name != null) {
            return "$formattedName $name"
        }
        return formattedName
    }
}
