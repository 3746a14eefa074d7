/*
 * Passes all four arguments unchanged to the interface's default calculateQualifiedName, so the
 * identifier stays in the name.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol.option

class DefaultQualifiedNameCalculatorProvider : QualifiedNameCalculatorProvider {
    override fun get(
        qualifier: String?,
        identifier: String?,
        kind: String,
        disambiguator: Int?
    ): String {
        return calculateQualifiedName(qualifier, identifier, kind, disambiguator)
    }
}
