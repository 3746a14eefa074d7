/*
 * Names an enumeration usage by passing its element and AST identification to
 * IdentificationFiller's simple fill.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

/**
 * enumeration usage 的命名
 */
private typealias EnumerationUsageIdentification = (Element, AstIdentification) -> Unit

/**
 * The call returns Unit, so any naming result comes from what the call itself changes.
 */
private val enumerationUsageIdentificationFun: EnumerationUsageIdentification = IdentificationFiller::simpleFill
