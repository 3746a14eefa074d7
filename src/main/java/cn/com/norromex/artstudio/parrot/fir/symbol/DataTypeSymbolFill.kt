/*
 * Exposes an IdentificationFiller as a two-argument function value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller


import org.eclipse.syson.sysml.Element

/**
 * Invoking it passes the element and the identification straight to simpleFill, and nothing is
 * returned.
 */
internal class DataTypeSymbolFill(
    receiver: IdentificationFiller
) : Function2<Element, AstIdentification, Unit> by receiver::simpleFill
