package cn.com.norromex.artstudio.parrot.ast.node.def

/**
 * 渲染定义。
 */
interface AstRenderingDefinition : AstPartDefinition
