/*
 * Fills an action usage's AstIdentification through IdentificationFiller.simpleFill, while actor
 * memberships and aliases here use memberFill instead.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal val actionUsageIdentFill: (Element, AstIdentification) -> Unit =
    { element, identification -> IdentificationFiller.simpleFill(element, identification) }
