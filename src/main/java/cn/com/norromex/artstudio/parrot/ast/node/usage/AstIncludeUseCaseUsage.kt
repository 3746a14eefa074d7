package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * Abstract syntax tree "include use case usage" element class.
 */
interface AstIncludeUseCaseUsage : AstPerformActionUsage, AstUseCaseUsage
