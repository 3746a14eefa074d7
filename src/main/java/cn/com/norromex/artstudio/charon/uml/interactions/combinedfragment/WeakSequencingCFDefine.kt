/*
 * Combined fragment definition that fixes the operator to seq and keeps the base defaults.
 */
package cn.com.norromex.artstudio.charon.uml.interactions.combinedfragment

import org.eclipse.uml2.uml.InteractionOperatorKind

object WeakSequencingCFDefine : CombinedFragmentAbstractDefine(InteractionOperatorKind.SEQ_LITERAL)
