/*
 * Defines a multiplicity with a required lower node and an optional upper node, both reassignable.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.AstNode

interface AstMultiplicityRange : AstMultiplicity {
    var lower: AstNode
    var upper: AstNode?
}
