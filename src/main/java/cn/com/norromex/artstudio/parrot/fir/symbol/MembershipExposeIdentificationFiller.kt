/*
 * Fills an AstIdentification from a MembershipExpose element via IdentificationFiller.simpleFill.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

/**
 * MembershipExpose 的标识填充器。
 */
internal class MembershipExposeIdentificationFiller : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        // This takes the same simpleFill path as the MembershipImport filler, unlike the plain
        // Membership filler's memberFill.
        IdentificationFiller.simpleFill(element, identification)
    }
}
