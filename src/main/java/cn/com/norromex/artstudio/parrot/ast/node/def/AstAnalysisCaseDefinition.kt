/*
 * Analysis case definition: a case definition subtype that adds no members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def

interface AstAnalysisCaseDefinition: AstCaseDefinition
