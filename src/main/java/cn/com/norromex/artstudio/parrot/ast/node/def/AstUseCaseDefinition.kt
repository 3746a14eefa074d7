package cn.com.norromex.artstudio.parrot.ast.node.def

/**
 * 用例定义。
 */
interface AstUseCaseDefinition : AstCaseDefinition
