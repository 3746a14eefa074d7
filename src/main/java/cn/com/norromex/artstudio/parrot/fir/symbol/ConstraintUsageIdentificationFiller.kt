/*
 * Keeps IdentificationFiller::simpleFill as a file-private function value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * It returns Unit, so its work shows only as side effects. The reference must match the Element
 * and AstIdentification parameters.
 */
private typealias ConstraintUsageIdentificationFiller = (Element, AstIdentification) -> Unit

private val constraintUsageIdentificationFiller: ConstraintUsageIdentificationFiller = IdentificationFiller::simpleFill
