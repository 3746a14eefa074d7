/*
 * Fills an actor membership's AstIdentification with IdentificationFiller.memberFill rather than
 * simpleFill, the same filler the alias lambda uses.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal val actorMembershipIdentFill: (Element, AstIdentification) -> Unit =
    { element, identification -> IdentificationFiller.memberFill(element, identification) }
