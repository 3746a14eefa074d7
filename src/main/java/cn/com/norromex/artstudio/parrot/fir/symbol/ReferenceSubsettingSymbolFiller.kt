/*
 * Exposes IdentificationFiller.memberFill as an (Element, AstIdentification) -> Unit function
 * value and adds no logic of its own.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * ReferenceSubsetting 标识填充器
 *
 * 引用子集标识填充工具函数，使用 memberFill。
 */
internal class ReferenceSubsettingSymbolFiller : (Element, AstIdentification) -> Unit {
  override fun invoke(element: Element, identification: AstIdentification) {
    // This uses the same memberFill path as the redefinition filler, not the simpleFill the port
    // and predicate fillers use.
    IdentificationFiller.memberFill(element, identification)
  }
}
