package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * Abstract syntax tree "rendering usage" element class.
 */
interface AstRenderingUsage : AstPartUsage
