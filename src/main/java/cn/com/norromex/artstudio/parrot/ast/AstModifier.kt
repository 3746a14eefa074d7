package cn.com.norromex.artstudio.parrot.ast

import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstFeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstPortionKind

/**
 * The prefix keywords of a declaration (abstract, variation, end, constant, derived, direction,
 * composite/ref, portion, individual, var, all). The builders fill it from the prefix rules and
 * SymbolFactory copies it onto the model element.
 */
class AstModifier(
    var isAbstract: Boolean = false,
    var isVariation: Boolean = false,
    var isEnd: Boolean = false,
    var isConstant: Boolean = false,
    var isDerived: Boolean = false,
    var direction: AstFeatureDirectionKind = AstFeatureDirectionKind.NONE,
) {
    var isComposite: Boolean = false
    var isReference: Boolean = false
    var isPortion: Boolean = false
    var isIndividual: Boolean = false
    var portionKind: AstPortionKind = AstPortionKind.NONE
    var isVariable: Boolean = false
    var isSufficient: Boolean = false

    companion object {
        /**
         * A fresh modifier with no keyword set.
         */
        fun default(): AstModifier = AstModifier()
    }
}
