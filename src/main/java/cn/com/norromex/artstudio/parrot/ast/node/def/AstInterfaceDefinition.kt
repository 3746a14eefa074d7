package cn.com.norromex.artstudio.parrot.ast.node.def

/**
 * 接口定义。
 */
interface AstInterfaceDefinition : AstConnectionDefinition
