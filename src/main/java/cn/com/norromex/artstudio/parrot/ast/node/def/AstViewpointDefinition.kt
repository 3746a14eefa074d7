package cn.com.norromex.artstudio.parrot.ast.node.def

/**
 * AstViewpointDefinition is the definition interface of Viewpoint.
 *
 */
interface AstViewpointDefinition : AstRequirementDefinition
