/*
 * Implements Function2 through Kotlin interface delegation, so each call hands an Element and an
 * AstIdentification to IdentificationFiller::simpleFill and returns Unit.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

internal class FlowEndSymbolIdentificationFiller : Function2<Element, AstIdentification, Unit> by IdentificationFiller::simpleFill
