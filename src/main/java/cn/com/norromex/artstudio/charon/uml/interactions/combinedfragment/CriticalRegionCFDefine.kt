/*
 * Combined fragment definition that fixes the operator to critical and keeps the base defaults.
 */
package cn.com.norromex.artstudio.charon.uml.interactions.combinedfragment

import org.eclipse.uml2.uml.InteractionOperatorKind

object CriticalRegionCFDefine : CombinedFragmentAbstractDefine(InteractionOperatorKind.CRITICAL_LITERAL)
