/*
 * Fills an AstIdentification from an Element by delegating to IdentificationFiller.simpleFill,
 * exposed as an (Element, AstIdentification) -> Unit function value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * PortDefinition 标识填充器
 *
 * 端口定义标识填充工具函数。
 */
internal class PortDefinitionSymbolFiller : (Element, AstIdentification) -> Unit {
  override fun invoke(element: Element, identification: AstIdentification) {
    // This uses simpleFill, not the memberFill that the redefinition fillers call.
    IdentificationFiller.simpleFill(element, identification)
  }
}
