package cn.com.norromex.artstudio.parrot.ast.node.def

/**
 * AstViewDefinition is the definition interface of View.
 *
 */
interface AstViewDefinition : AstPartDefinition
