/*
 * Concern definition: a requirement definition subtype that declares no members of its own.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def

interface AstConcernDefinition: AstRequirementDefinition
