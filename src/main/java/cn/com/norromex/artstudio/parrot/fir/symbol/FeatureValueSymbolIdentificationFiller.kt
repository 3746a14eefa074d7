/*
 * Hands each Element and AstIdentification pair to IdentificationFiller::simpleFill through
 * Function2 delegation and produces no result value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

internal class FeatureValueSymbolIdentificationFiller : Function2<Element, AstIdentification, Unit> by IdentificationFiller::simpleFill
