/*
 * Acts as a two-argument function whose invoke hands an Element and an AstIdentification to
 * IdentificationFiller::simpleFill and returns nothing.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

internal class FeatureSymbolIdentificationFiller : Function2<Element, AstIdentification, Unit> by IdentificationFiller::simpleFill
