package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * 用例引用
 *
 */
interface AstUseCaseUsage : AstCaseUsage
