/*
 * Combined fragment definition that fixes the operator to break and keeps the base defaults.
 */
package cn.com.norromex.artstudio.charon.uml.interactions.combinedfragment

import org.eclipse.uml2.uml.InteractionOperatorKind

object BreakCFDefine : CombinedFragmentAbstractDefine(InteractionOperatorKind.BREAK_LITERAL)
