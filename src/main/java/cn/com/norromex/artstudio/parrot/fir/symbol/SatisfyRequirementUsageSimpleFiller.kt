/*
 * Fills an AstIdentification for a satisfy requirement usage Element through
 * IdentificationFiller.simpleFill, and the class holds no state.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class SatisfyRequirementUsageSimpleFiller : (Element, AstIdentification) -> Unit {
  override fun invoke(element: Element, identification: AstIdentification) {
    // This call is the class's only effect, and simpleFill must return Unit.
    return IdentificationFiller.simpleFill(element, identification)
  }
}
