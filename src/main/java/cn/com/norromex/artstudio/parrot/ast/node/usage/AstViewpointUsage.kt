package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * 视点引用
 *
 */
interface AstViewpointUsage : AstRequirementUsage
