package cn.com.norromex.artstudio.parrot.ast.node.classifier

/**
 * A predicate is a function that evaluates to a primitive value of `true` or `false`.
 */
interface AstPredicate : AstFunction
