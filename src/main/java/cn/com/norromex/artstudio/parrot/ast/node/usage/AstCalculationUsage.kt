/*
 * Calculation usage is both an action usage and an expression, adding no members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

interface AstCalculationUsage : AstActionUsage, AstExpression
