/*
 * Fills an AstIdentification for a select expression Element using
 * IdentificationFiller.simpleFill, with no state of its own.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class SelectExpressionSimpleFiller : (Element, AstIdentification) -> Unit {
  override fun invoke(element: Element, identification: AstIdentification) {
    // Both arguments go on unchanged and in order.
    return IdentificationFiller.simpleFill(element, identification)
  }
}
