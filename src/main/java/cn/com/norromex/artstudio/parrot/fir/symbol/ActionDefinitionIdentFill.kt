/*
 * Fills an AstIdentification for an action definition with IdentificationFiller.simpleFill, so
 * definitions and usages share one identification path here.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal val actionDefinitionIdentFill: (Element, AstIdentification) -> Unit =
    { element, identification -> IdentificationFiller.simpleFill(element, identification) }
