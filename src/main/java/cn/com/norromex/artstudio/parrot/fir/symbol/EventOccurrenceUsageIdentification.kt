/*
 * Event occurrence usages are named with IdentificationFiller's simple fill, the same call that
 * enumeration usages use.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

/**
 * event occurrence usage 的命名
 */
private typealias EventOccurrenceUsageIdentification = (Element, AstIdentification) -> Unit

/**
 * Takes the element first and the AST identification second, and returns nothing.
 */
private val eventOccurrenceUsageIdentificationFun: EventOccurrenceUsageIdentification = IdentificationFiller::simpleFill
