/*
 * Usable wherever an (Element, AstIdentification) -> Unit function is expected, it hands both
 * arguments to IdentificationFiller.memberFill and adds no logic of its own.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class StakeholderMembershipFiller : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.memberFill(element, identification)
    }
}
