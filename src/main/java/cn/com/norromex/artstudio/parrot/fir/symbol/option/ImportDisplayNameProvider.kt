/*
 * Takes the display name from the import node's identifier; a null node gives null.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol.option

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstImport

class ImportDisplayNameProvider(
    val node: AstImport?
) : DisplayNameProvider {
    override fun get(): String? {
        return node?.identifier
    }
}
