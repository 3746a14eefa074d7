package cn.com.norromex.artstudio.parrot.ast.node.def

/**
 * 枚举定义
 */
interface AstEnumerationDefinition : AstAttributeDefinition
