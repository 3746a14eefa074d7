package cn.com.norromex.artstudio.parrot.ast.node.feature

/**
 * Binding connector.
 *
 * A binding connector links two equal features.
 */
interface AstBindingConnector : AstConnector
