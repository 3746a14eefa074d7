/*
 * Definition for alt fragments that starts with two operands, defaultOperand0 and defaultOperand1,
 * instead of the single operand the base class creates.
 */
package cn.com.norromex.artstudio.charon.uml.interactions.combinedfragment

import org.eclipse.uml2.uml.CombinedFragment
import org.eclipse.uml2.uml.InteractionOperatorKind

object AlternativesCFDefine : CombinedFragmentAbstractDefine(InteractionOperatorKind.ALT_LITERAL) {

    override fun createDefaultOperands(fragment: CombinedFragment) {
        createOperand(fragment, "defaultOperand0")
        createOperand(fragment, "defaultOperand1")
    }
}
