package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * Abstract syntax tree "occurrence usage" element class.
 */
interface AstOccurrenceUsage : AstUsage
