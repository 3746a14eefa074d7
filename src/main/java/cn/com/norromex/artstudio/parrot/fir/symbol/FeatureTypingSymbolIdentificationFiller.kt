/*
 * Delegates invoke to IdentificationFiller::simpleFill, which receives an Element and the
 * AstIdentification to fill, so no logic of its own lives here.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

internal class FeatureTypingSymbolIdentificationFiller : Function2<Element, AstIdentification, Unit> by IdentificationFiller::simpleFill
