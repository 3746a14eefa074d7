/*
 * Acts as an (Element, AstIdentification) -> Unit function that forwards the element and
 * identification to IdentificationFiller.simpleFill, with no extra checks or steps.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal object AnnotationFiller: (Element, AstIdentification) -> Unit {

    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }

}
