/*
 * Keeps IdentificationFiller::simpleFill as a file-private function value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * It returns Unit, so its work appears only as side effects of the fill call.
 */
private typealias ControlNodeIdentificationFiller = (Element, AstIdentification) -> Unit

private val controlNodeIdentificationFiller: ControlNodeIdentificationFiller = IdentificationFiller::simpleFill
