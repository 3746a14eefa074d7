/*
 * Port usage node holding an optional reference multiplicity and an optional subsetting node.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange

/**
 * Abstract syntax tree "port usage" element class.
 */
interface AstPortUsage : AstOccurrenceUsage {
    /**
     * A non-null value here is what makes getReferenceFeature return true.
     */
    var referenceMultiplicity: AstMultiplicityRange?
    var subsetting: AstNode?

    fun getReferenceFeature(): Boolean = referenceMultiplicity != null
}
