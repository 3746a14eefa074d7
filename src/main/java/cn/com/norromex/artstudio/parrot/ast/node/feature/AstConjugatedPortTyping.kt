package cn.com.norromex.artstudio.parrot.ast.node.feature

/**
 * ConjugatedPortTyping.
 *
 * Marker interface for conjugated port typing.
 */
interface AstConjugatedPortTyping : AstFeatureTyping
