/*
 * Marker interface making an analysis case usage a case usage, adding nothing.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage

interface AstAnalysisCaseUsage : AstCaseUsage
