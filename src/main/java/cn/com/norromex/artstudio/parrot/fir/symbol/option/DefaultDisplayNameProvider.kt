/*
 * Supplies the element's declared name as its display name, which may be null.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol.option

import org.eclipse.syson.sysml.Element

class DefaultDisplayNameProvider(
    val symbol: Element
) : DisplayNameProvider {
    override fun get(): String? {
        return symbol.getDeclaredName()
    }
}
