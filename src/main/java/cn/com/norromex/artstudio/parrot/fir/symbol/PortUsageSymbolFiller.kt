/*
 * Copies identification data from an Element into an AstIdentification by calling
 * IdentificationFiller.simpleFill and adds nothing else.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * PortUsage 标识填充器
 *
 * 端口使用标识填充工具函数。
 */
internal class PortUsageSymbolFiller : (Element, AstIdentification) -> Unit {
  override fun invoke(element: Element, identification: AstIdentification) {
    // This is the simple fill variant, the same one the port definition filler uses.
    IdentificationFiller.simpleFill(element, identification)
  }
}
