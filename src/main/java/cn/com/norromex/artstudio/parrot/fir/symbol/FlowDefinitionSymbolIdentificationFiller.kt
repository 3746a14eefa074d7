/*
 * Passes an Element and an AstIdentification to IdentificationFiller::simpleFill, the same
 * delegate used by every identification filler in this package.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

internal class FlowDefinitionSymbolIdentificationFiller : Function2<Element, AstIdentification, Unit> by IdentificationFiller::simpleFill
