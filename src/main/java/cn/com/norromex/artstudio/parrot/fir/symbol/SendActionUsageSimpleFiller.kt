/*
 * Fills an AstIdentification for a send action usage Element using
 * IdentificationFiller.simpleFill.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class SendActionUsageSimpleFiller : (Element, AstIdentification) -> Unit {
  override fun invoke(element: Element, identification: AstIdentification) {
    // The arguments pass on unchanged, and simpleFill must yield Unit here.
    return IdentificationFiller.simpleFill(element, identification)
  }
}
