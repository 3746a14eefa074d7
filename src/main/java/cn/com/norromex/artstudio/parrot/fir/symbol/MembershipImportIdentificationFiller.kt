/*
 * Fills an AstIdentification from a MembershipImport element via IdentificationFiller.simpleFill.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

/**
 * MembershipImport 的标识填充器。
 */
internal class MembershipImportIdentificationFiller : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        // Uses simpleFill like the MembershipExpose filler, whereas the Membership filler calls
        // memberFill.
        IdentificationFiller.simpleFill(element, identification)
    }
}
