package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * 验证用例引用
 *
 */
interface AstVerificationCaseUsage : AstCaseUsage
