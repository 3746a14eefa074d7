/*
 * Exhibit state usages are named through IdentificationFiller's simple fill, like the other usage
 * kinds.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

/**
 * exhibit state usage 的命名
 */
private typealias ExhibitStateUsageIdentification = (Element, AstIdentification) -> Unit

/**
 * Takes the element first and the AST identification second, and returns Unit.
 */
private val exhibitStateUsageIdentificationFun: ExhibitStateUsageIdentification = IdentificationFiller::simpleFill
