package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * 需求引用
 *
 */
interface AstRequirementUsage : AstConstraintUsage
