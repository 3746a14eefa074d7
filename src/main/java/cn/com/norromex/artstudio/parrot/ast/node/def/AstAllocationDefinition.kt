/*
 * Allocation definition: a connection definition subtype that adds no members of its own.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def

interface AstAllocationDefinition: AstConnectionDefinition
