/*
 * Reference usage node that extends a plain usage with an optional reference multiplicity and
 * subsetting node.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange

/**
 * Abstract syntax tree "reference usage" element class.
 */
interface AstReferenceUsage : AstUsage {
    /**
     * getReferenceFeature is true only while this holds a value; subsetting has no effect on it.
     */
    var referenceMultiplicity: AstMultiplicityRange?
    var subsetting: AstNode?

    fun getReferenceFeature(): Boolean = referenceMultiplicity != null
}
