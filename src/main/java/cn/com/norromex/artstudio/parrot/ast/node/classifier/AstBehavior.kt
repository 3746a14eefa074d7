package cn.com.norromex.artstudio.parrot.ast.node.classifier

/**
 * A behavior is a type of class that defines how objects change their state over time.
 */
interface AstBehavior : AstClass
