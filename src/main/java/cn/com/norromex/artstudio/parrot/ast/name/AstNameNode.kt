/*
 * Holds an optional name; nameText yields its qualified text or null.
 */
package cn.com.norromex.artstudio.parrot.ast.name

import cn.com.norromex.artstudio.parrot.ast.AbstractAstNode

class AstNameNode(val name: AstName?) : AbstractAstNode() {
    val nameText: String?
        get() = name?.qualifiedName
}
