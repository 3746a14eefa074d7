/*
 * Keeps IdentificationFiller::simpleFill as a file-private value, typed by a local alias.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * Parameters run Element, then AstIdentification. Changing the factory's parameter order would
 * stop this reference compiling.
 */
private typealias ConstructorExpressionIdentificationFiller = (Element, AstIdentification) -> Unit

private val constructorExpressionIdentificationFiller: ConstructorExpressionIdentificationFiller =
        IdentificationFiller::simpleFill
