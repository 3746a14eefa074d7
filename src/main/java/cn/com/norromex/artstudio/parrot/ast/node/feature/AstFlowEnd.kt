/*
 * Declares a feature node type that holds two optional expression references, each reassignable
 * after construction.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

interface AstFlowEnd : AstFeature {
    var featureMember: AstExpression?
    var subsetting: AstExpression?
}
