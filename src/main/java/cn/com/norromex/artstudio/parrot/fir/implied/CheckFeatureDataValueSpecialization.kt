/*
 * When invoked, passes a feature to subsettingFeature with Base::dataValues if any of its owned
 * typings points at a data type.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.DataType
import org.eclipse.syson.sysml.Feature

internal class CheckFeatureDataValueSpecialization(
    private val symbol: Feature,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        // any is false on an empty typing list, so an untyped feature gets nothing; one DataType
        // typing among several is enough.
        if (symbol.ownedTyping.any { it.type is DataType }) {
            owner.subsettingFeature(symbol, "Base::dataValues")
        }
    }
}
