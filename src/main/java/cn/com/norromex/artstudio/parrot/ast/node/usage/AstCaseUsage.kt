package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * [AstCaseAddition] 虚拟引用
 */
interface AstCaseUsage: AstCalculationUsage{
}
