/*
 * Combined fragment definition that fixes the operator to neg and keeps the base defaults.
 */
package cn.com.norromex.artstudio.charon.uml.interactions.combinedfragment

import org.eclipse.uml2.uml.InteractionOperatorKind

object NegativeCFDefine : CombinedFragmentAbstractDefine(InteractionOperatorKind.NEG_LITERAL)
