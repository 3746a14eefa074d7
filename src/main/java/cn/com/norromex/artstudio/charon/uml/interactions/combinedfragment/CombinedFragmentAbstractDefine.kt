/*
 * Shared base for combined fragment definitions: each subclass object passes its operator kind,
 * which every fragment it creates receives. doCreate wraps creation in a SemanticNodeCreateCommand
 * whose lambda adds the fragment to an Interaction or InteractionOperand, names it, sets the
 * operator and public visibility, then calls createDefaultOperands. Subclasses override
 * createDefaultOperands to change how many operands are created and eClass to change the created
 * metaclass. getTriggerAction builds the action that starts creating this subtype.
 */
package cn.com.norromex.artstudio.charon.uml.interactions.combinedfragment

import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerNodeCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.CombinedFragment
import org.eclipse.uml2.uml.Interaction
import org.eclipse.uml2.uml.InteractionOperand
import org.eclipse.uml2.uml.InteractionOperatorKind
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.VisibilityKind

abstract class CombinedFragmentAbstractDefine(
    private val interactionOperator: InteractionOperatorKind,
) : AbstractNodeDefine<CombinedFragment>() {

    override val eClass: EClass get() = UMLPackage.Literals.COMBINED_FRAGMENT

    override fun doCreate(
        owner: EObject,
        element: CombinedFragment,
    ): DeferredResultCommand<CombinedFragment> {
        // Only interactions and interaction operands may hold the fragment, so fragments can nest
        // inside another fragment's operand.
        if (owner is Interaction || owner is InteractionOperand) {
            return SemanticNodeCreateCommand(owner, element) { o: EObject, e: CombinedFragment ->
                when (o) {
                    is Interaction -> o.fragments.add(e)
                    is InteractionOperand -> o.fragments.add(e)
                }
                e.name = generateNamedElementName(e)
                e.interactionOperator = interactionOperator
                e.visibility = VisibilityKind.PUBLIC_LITERAL

                /** 创建默认操作数 */
                createDefaultOperands(e)
            }
        }
        // Any other owner, such as a CombinedFragment itself, is refused.
        throw IllegalContainerException()
    }

    /** 创建CombinedFragment的默认Operand */
    protected open fun createDefaultOperands(fragment: CombinedFragment) = createOperand(fragment, "defaultOperand0")

    /**
     * Adds a named public operand through the UML factory method, with a public guard0 guard
     * holding a public LiteralString0 specification; the null argument leaves the specification's
     * type unset.
     */
    protected open fun createOperand(fragment: CombinedFragment, operandName: String) {
        fragment.createOperand(operandName).also {
            it.visibility = VisibilityKind.PUBLIC_LITERAL

            it.createGuard("guard0").also {
                it.visibility = VisibilityKind.PUBLIC_LITERAL
                it.createSpecification("LiteralString0", null, UMLPackage.Literals.LITERAL_STRING)
                    .also { spec -> spec.visibility = VisibilityKind.PUBLIC_LITERAL }
            }
        }
    }


    open fun getTriggerAction(): TriggerElementCreationAction {
        // The type id is "node:" plus semanticTypeId, and the subType argument holds the
        // subclass's simple name; for LoopCFDefine the args are subType to LoopCFDefine.
        val s = "node:${semanticTypeId}"
        val pairs = arrayOf("subType" to this::class.simpleName)
        return TriggerNodeCreationActionExtension(s, mutableMapOf(*pairs))
    }

    @Suppress("ULifyBase")
    internal class TriggerNodeCreationActionExtension(elementTypeId: String?, args: Map<String, String?>) :
        TriggerNodeCreationAction(elementTypeId, args)
}
