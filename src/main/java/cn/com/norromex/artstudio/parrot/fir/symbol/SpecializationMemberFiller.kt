/*
 * Fills an AstIdentification for a specialization Element through IdentificationFiller.memberFill
 * rather than simpleFill.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class SpecializationMemberFiller : (Element, AstIdentification) -> Unit {
  override fun invoke(element: Element, identification: AstIdentification) {
    // This class adds no checks, so both arguments reach memberFill unchanged.
    return IdentificationFiller.memberFill(element, identification)
  }
}
