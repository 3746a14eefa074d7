/*
 * Forwards each invoke call to IdentificationFiller.simpleFill by interface delegation, so the
 * Element and AstIdentification arrive there exactly as passed.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller


import org.eclipse.syson.sysml.Element

private class ConnectionDefinitionIdentificationFiller : Function2<Element, AstIdentification, Unit> by IdentificationFiller::simpleFill
