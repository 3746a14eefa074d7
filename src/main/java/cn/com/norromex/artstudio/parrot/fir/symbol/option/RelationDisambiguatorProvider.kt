/*
 * Indexes a relation by its parent's current number of owned relationships; a null parent gives
 * null.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol.option

import org.eclipse.syson.sysml.Element

class RelationDisambiguatorProvider(
    val parentSymbol: Element?,
) : DisambiguatorProvider {
    override fun get(identifier: String?): Int? {
        return parentSymbol?.getOwnedRelationship()?.size
    }
}
