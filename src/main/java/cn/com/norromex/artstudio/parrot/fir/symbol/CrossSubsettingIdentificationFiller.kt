/*
 * Keeps IdentificationFiller::simpleFill as a file-private value typed by a local alias.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * An Element and an AstIdentification go in and Unit comes out, matched against the filler at
 * compile time.
 */
private typealias CrossSubsettingIdentificationFiller = (Element, AstIdentification) -> Unit

private val crossSubsettingIdentificationFiller: CrossSubsettingIdentificationFiller = IdentificationFiller::simpleFill
