package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * Abstract syntax tree "item usage" element class.
 */
interface AstItemUsage : AstOccurrenceUsage
