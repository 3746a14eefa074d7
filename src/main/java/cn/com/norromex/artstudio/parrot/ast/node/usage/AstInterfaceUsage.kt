package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * Abstract syntax tree "interface usage" element class.
 */
interface AstInterfaceUsage : AstConnectionUsage
