package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * Abstract syntax tree "part usage" element class.
 */
interface AstPartUsage : AstItemUsage
