/*
 * Turns one SysML v2 member row of a list compartment into a label whose text depends on the
 * compartment and on the element's kind, then copies compartment and semantic-type arguments from
 * the notation element onto that label. Unlike the UML visitors, a missing index entry yields
 * null, and the id comes from the injected idGenerator.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.listelement

import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.rule.DefaultEditTextRuleService
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.RedefinitionLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.SubsettingLabelProvider
import com.google.inject.Inject
import kotlin.jvm.optionals.getOrNull
import org.eclipse.syson.sysml.Comment
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.EnumerationDefinition
import org.eclipse.syson.sysml.EnumerationUsage
import org.eclipse.syson.sysml.Feature

class TSysML2MemberListVisitor : TAbstractListVisitor() {

    @Inject
    lateinit var idGenerator: IdGenerator

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement? {
        val element =
            info.index.getModel(uTypeElement.semantic.elementId).getOrNull() ?: return null
        val sysmlElement = element as Element
        val title = resolveCompartmentItemText(uTypeElement, sysmlElement)
        return GLabelBuilder(uTypeElement.gModelType)
            .id(idGenerator.getOrCreateId(uTypeElement))
            .text(title)
            .alignment(1.0, 1.0)
            .build()
    }

    /**
     * Checks run in order: a Comment in a "doc_comp" or "objective_comp" compartment shows its
     * trimmed body, and a Feature shows either enumeration-item text or the edit-text service's
     * rendering. An enumeration item is any feature in "enumerations_comp", or an EnumerationUsage
     * owned by an EnumerationDefinition. Anything else shows its name, with "" for any null.
     */
    private fun resolveCompartmentItemText(
        uTypeElement: UTypeElement,
        element: Element
    ): String {
        val compSemanticTypeId = uTypeElement.args["compSemanticTypeId"] as? String
        val isBodyCompartment = compSemanticTypeId == "doc_comp" || compSemanticTypeId == "objective_comp"

        if (isBodyCompartment && element is Comment) {
            return element.body?.trim() ?: ""
        }

        if (element is Feature) {
            val isEnumItem = compSemanticTypeId == "enumerations_comp" ||
                    (element is EnumerationUsage && element.owningDefinition is EnumerationDefinition)

            if (!isEnumItem) {
                val name =
                    DefaultEditTextRuleService().build(element, null, false, true)
                return name ?: ""
            } else {
                // A blank declaredName such as "  " is passed over in favour of name, and the
                // subsetting label and then the redefinition label are appended directly after it.
                return (element.declaredName?.takeIf { it.isNotBlank() } ?: element.name ?: "") +
                        SubsettingLabelProvider(element).provideLabel() +
                        RedefinitionLabelProvider(element).provideLabel()

            }
        }

        return element.name ?: ""
    }

    override fun applyArgs(
        uNotationElement: UTypeElement,
        info: VisitInfo,
        gModelElement: GModelElement?
    ) {
        // The base arguments are applied first, then only the keys present on the notation element
        // are copied onto the label's args; a null label leaves them unwritten.
        super.applyArgs(uNotationElement, info, gModelElement)
        // body语义类型 标识
        uNotationElement.args["compSemanticTypeId"]?.let {
            gModelElement?.args?.put("compSemanticTypeId", it)
        }
        uNotationElement.args["compConstDefine"]?.let {
            gModelElement?.args?.put("compConstDefine", it)
        }
        uNotationElement.args["semanticType"]?.let {
            // semanticType is both set as the label's property and kept in its args; a value that
            // is not a String makes this cast throw.
            gModelElement?.semanticType = it as String
            gModelElement?.args?.put("semanticType", it)
        }
    }

}
