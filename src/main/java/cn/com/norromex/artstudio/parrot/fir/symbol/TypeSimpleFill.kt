package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

/**
 * Delegates to simpleFill; TypeFeaturingMemberFill uses memberFill with the same signature.
 */
internal class TypeSimpleFill : Function2<org.eclipse.syson.sysml.Element, AstIdentification, Unit> {
    override fun invoke(p1: org.eclipse.syson.sysml.Element, p2: AstIdentification) = 
        IdentificationFiller.simpleFill(p1, p2)
}
