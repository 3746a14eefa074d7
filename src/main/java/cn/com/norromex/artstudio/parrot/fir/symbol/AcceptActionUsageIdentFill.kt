/*
 * Fills an AstIdentification for an accept action usage through IdentificationFiller.simpleFill,
 * as the action usage and action definition fillers also do.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal val acceptActionUsageIdentFill: (Element, AstIdentification) -> Unit =
    { element, identification -> IdentificationFiller.simpleFill(element, identification) }
