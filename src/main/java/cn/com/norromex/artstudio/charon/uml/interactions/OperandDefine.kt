/*
 * Builds the command that creates a UML interaction operand inside a combined fragment. doCreate
 * accepts only a CombinedFragment owner. The lambda passed to SemanticNodeCreateCommand adds the
 * operand to the fragment's operands, gives it a generated name and public visibility, and
 * attaches a guard.
 */
package cn.com.norromex.artstudio.charon.uml.interactions

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.CombinedFragment
import org.eclipse.uml2.uml.InteractionOperand
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.VisibilityKind

object OperandDefine : AbstractNodeDefine<InteractionOperand>() {

    override val eClass: EClass get() = UMLPackage.Literals.INTERACTION_OPERAND

    override fun doCreate(
        owner: EObject,
        element: InteractionOperand,
    ): DeferredResultCommand<InteractionOperand> {
        if (owner is CombinedFragment) {
            return SemanticNodeCreateCommand(owner, element) { o: CombinedFragment, e: InteractionOperand ->
                o.operands.add(e)
                e.name = generateNamedElementName(e)
                e.visibility = VisibilityKind.PUBLIC_LITERAL
                // Each new operand gets a public guard0 guard with a public LiteralString0
                // specification, the same shape createOperand builds in
                // CombinedFragmentAbstractDefine.
                e.createGuard("guard0").also {
                    it.visibility = VisibilityKind.PUBLIC_LITERAL
                    it.createSpecification("LiteralString0", null, UMLPackage.Literals.LITERAL_STRING)
                        .also { spec -> spec.visibility = VisibilityKind.PUBLIC_LITERAL }
                }
            }
        }
        // Any owner that is not a CombinedFragment, including an Interaction, is refused here.
        throw IllegalContainerException()
    }
}
