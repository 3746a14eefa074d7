/*
 * Combined fragment definition that fixes the operator to loop and keeps the base defaults.
 */
package cn.com.norromex.artstudio.charon.uml.interactions.combinedfragment

import org.eclipse.uml2.uml.InteractionOperatorKind

object LoopCFDefine : CombinedFragmentAbstractDefine(InteractionOperatorKind.LOOP_LITERAL)
