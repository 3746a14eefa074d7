/*
 * Conjugated port definition: a port definition that exposes a read-only, non-null port
 * conjugation node.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def

import cn.com.norromex.artstudio.parrot.ast.AstNode

interface AstConjugatedPortDefinition: AstPortDefinition {
    val portConjugation: AstNode
}
