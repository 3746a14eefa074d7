package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * Abstract syntax tree "loop action usage" element class.
 * <p>
 * loop [until E]; loop [action] {}[until E]
 */
interface AstLoopActionUsage : AstActionUsage
