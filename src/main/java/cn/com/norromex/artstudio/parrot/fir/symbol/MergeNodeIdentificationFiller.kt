/*
 * Fills an AstIdentification from a MergeNode element via IdentificationFiller.simpleFill.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

/**
 * MergeNode 的标识填充器。
 */
internal class MergeNodeIdentificationFiller : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        // Matches the LoopActionUsage filler; only the Membership filler uses memberFill instead.
        IdentificationFiller.simpleFill(element, identification)
    }
}
