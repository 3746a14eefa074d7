package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * Abstract syntax tree "perform action usage" element class.
 */
interface AstPerformActionUsage : AstActionUsage, AstEventOccurrenceUsage
