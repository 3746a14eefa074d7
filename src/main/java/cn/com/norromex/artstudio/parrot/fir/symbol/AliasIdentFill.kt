/*
 * Fills an alias's AstIdentification through IdentificationFiller.memberFill, sharing the actor
 * membership path rather than the simpleFill path.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal val aliasIdentFill: (Element, AstIdentification) -> Unit =
    { element, identification -> IdentificationFiller.memberFill(element, identification) }
