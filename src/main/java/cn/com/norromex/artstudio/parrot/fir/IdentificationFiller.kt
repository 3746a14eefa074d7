/*
 * Copies the name, short name and id text of a parsed identification onto model elements, either
 * as declared names or as membership member names.
 */
package cn.com.norromex.artstudio.parrot.fir

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Membership

object IdentificationFiller {

  @JvmStatic
  fun simpleFill(symbol: Element, node: AstIdentification) {
    symbol.declaredName = node.getDeclarationNameText()
    symbol.declaredShortName = node.getShortNameText()
    symbol.elementId = node.getElementIdText()
  }

  @JvmStatic
  fun memberFill(symbol: Element, node: AstIdentification) {
    // Elements that are not a Membership are left untouched, so this call does nothing for them.
    if (symbol is Membership) {
      symbol.memberName = node.getDeclarationNameText()
      symbol.memberShortName = node.getShortNameText()
    }
  }
}
