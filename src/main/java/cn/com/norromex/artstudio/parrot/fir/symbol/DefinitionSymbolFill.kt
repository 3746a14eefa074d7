/*
 * Exposes an IdentificationFiller as a two-argument function value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller


import org.eclipse.syson.sysml.Element

/**
 * Each call forwards the element and the identification to simpleFill on the receiver given at
 * construction.
 */
internal class DefinitionSymbolFill(
    receiver: IdentificationFiller
) : Function2<Element, AstIdentification, Unit> by receiver::simpleFill
