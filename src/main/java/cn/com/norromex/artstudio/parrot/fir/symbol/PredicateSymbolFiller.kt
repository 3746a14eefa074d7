/*
 * Fills an AstIdentification from an Element via IdentificationFiller.simpleFill, exposed as an
 * (Element, AstIdentification) -> Unit function value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * Predicate 标识填充器
 *
 * 布尔谓词标识填充工具函数。
 */
internal class PredicateSymbolFiller : (Element, AstIdentification) -> Unit {
  override fun invoke(element: Element, identification: AstIdentification) {
    // This is the simple variant, unlike the memberFill used for redefinitions.
    IdentificationFiller.simpleFill(element, identification)
  }
}
