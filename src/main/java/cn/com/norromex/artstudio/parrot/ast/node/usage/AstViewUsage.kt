package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * 视图引用
 *
 */
interface AstViewUsage : AstPartUsage
