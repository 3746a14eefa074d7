/*
 * Fills an AstIdentification for a return parameter membership Element by delegating to
 * IdentificationFiller.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class ReturnParameterMembershipIdentificationFiller :
    (Element, AstIdentification) -> Unit {
  override fun invoke(element: Element, identification: AstIdentification) {
    // memberFill must return Unit for this return statement to compile.
    return IdentificationFiller.memberFill(element, identification)
  }
}
