/*
 * Definition for consider fragments that uses the consider operator with base operand defaults.
 */
package cn.com.norromex.artstudio.charon.uml.interactions.combinedfragment

import org.eclipse.emf.ecore.EClass
import org.eclipse.uml2.uml.InteractionOperatorKind
import org.eclipse.uml2.uml.UMLPackage

/** 考虑片段类 */
object ConsiderCFDefine : CombinedFragmentAbstractDefine(InteractionOperatorKind.CONSIDER_LITERAL) {

    /**
     * Overridden so the created element is a ConsiderIgnoreFragment rather than a plain
     * CombinedFragment.
     */
    override val eClass: EClass get() = UMLPackage.Literals.CONSIDER_IGNORE_FRAGMENT
}
