/*
 * Supplies a display name only for Membership elements, using their member name; any other element
 * gives null.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol.option

import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Membership

class AliasDisplayNameProvider(
    val symbol: Element
) : DisplayNameProvider {
    override fun get(): String? {
        return (symbol as? Membership)?.memberName
    }
}
