/*
 * Builds a label that shows one property of a SysML requirement stereotype as name = "value". The
 * property name comes from the notation's "prefixLabel" argument. The first applied stereotype
 * whose simple name is in the requirement list is chosen. The property is then looked up among the
 * structural features of that stereotype application's EClass. When it is found, the id gets a
 * suffix built from the stereotype's qualified name and the property name, and the text is set if
 * the value is non-null. Otherwise the text stays empty and the id ends with a bare "*".
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.label.multiline

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.label.TNamedLabelVisitor

import kotlin.jvm.optionals.getOrNull

import org.eclipse.uml2.uml.NamedElement

class TRequirementMultiLineLabelVisitor : TNamedLabelVisitor() {

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        // The notation must be a ULabel; the cast throws otherwise.
        uTypeElement as ULabel
        // A missing args map, a missing key or a non-string value all default to "".
        val prefixLabel = uTypeElement.args?.get("prefixLabel") as? String ?: ""
        val labelBuilder = GLabelBuilder(uTypeElement.gModelType)
            .alignment(1.0, 1.0)
            .position(0.0, 0.0)

        var text = ""
        val semantic = uTypeElement.semantic?.elementId?.let {
            info.index.getModel(it).getOrNull() as? NamedElement
        }
        var placeholderExpressTag = ""
        val stereotype = semantic?.run {
            // 判断是哪个构造型
            val requirementSysmlStereotypes = listOf(
                "Requirement",
                "ExtendedRequirement",
                "FunctionalRequirement",
                "InterfaceRequirement",
                "PerformanceRequirement",
                "PhysicalRequirement",
            )
            // Stereotypes are matched by simple name, not by qualified name, taking the first
            // match in application order.
            return@run this.appliedStereotypes?.firstOrNull {
                requirementSysmlStereotypes.contains(it.name)
            }
        }
        if (semantic != null && stereotype != null) {
            // eAllStructuralFeatures includes inherited features, so properties declared on a
            // parent requirement stereotype are found too.
            val targetProperty = semantic.getStereotypeApplication(stereotype).eClass().eAllStructuralFeatures
                .firstOrNull { it.name == prefixLabel }
            if (targetProperty != null) {
                // Qualified name "A::B::Requirement" with prefixLabel "id" gives
                // "A_B_Requirement_id".
                placeholderExpressTag =
                    "${stereotype.qualifiedName}::${targetProperty.name}".replace("::", "_")

                semantic.getValue(stereotype, prefixLabel)?.also {
                    // A value "R1" gives id = "R1"; a null value leaves text as "".
                    text = "${prefixLabel} = \"${it}\""
                }
            }

        }
        labelBuilder.text(text)
            .id("${info.idGeneratorPolicy(uTypeElement)}*${placeholderExpressTag}")
        return labelBuilder.build()
    }

    /**
     * Adds nothing beyond the parent's handling.
     */
    override fun applyArgs(
        uNotationElement: UTypeElement, info: VisitInfo, gModelElement: GModelElement?
    ) {
        super.applyArgs(uNotationElement, info, gModelElement)

    }

}
