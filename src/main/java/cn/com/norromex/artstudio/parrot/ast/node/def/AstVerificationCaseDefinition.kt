package cn.com.norromex.artstudio.parrot.ast.node.def

/**
 * 验证用例定义。
 */
interface AstVerificationCaseDefinition : AstCaseDefinition
