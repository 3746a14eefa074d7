package cn.com.norromex.artstudio.parrot.ast.node.def

/**
 * 部分件定义。
 */
interface AstPartDefinition : AstItemDefinition
