/*
 * Combined fragment definition that fixes the operator to strict and keeps the base defaults.
 */
package cn.com.norromex.artstudio.charon.uml.interactions.combinedfragment

import org.eclipse.uml2.uml.InteractionOperatorKind

object StrictSequencingCFDefine : CombinedFragmentAbstractDefine(InteractionOperatorKind.STRICT_LITERAL)
