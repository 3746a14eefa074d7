/*
 * Expressions are named with IdentificationFiller's simple fill, which takes the element and its
 * AST identification.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

/**
 * expression 的命名
 */
private typealias ExpressionIdentification = (Element, AstIdentification) -> Unit

/**
 * Nothing is returned, so any naming result comes from what the call changes.
 */
private val expressionIdentificationFun: ExpressionIdentification = IdentificationFiller::simpleFill
