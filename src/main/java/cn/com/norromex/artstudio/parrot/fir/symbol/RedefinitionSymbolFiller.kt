/*
 * Fills an AstIdentification from an Element by delegating to IdentificationFiller.memberFill,
 * exposed as an (Element, AstIdentification) -> Unit function value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * Redefinition 标识填充器
 *
 * 重新定义标识填充工具函数，使用 memberFill。
 */
internal class RedefinitionSymbolFiller : (Element, AstIdentification) -> Unit {
  override fun invoke(element: Element, identification: AstIdentification) {
    // This calls memberFill where the port and predicate fillers call simpleFill.
    IdentificationFiller.memberFill(element, identification)
  }
}
