/*
 * Case definition: a calculation definition that adds a nullable, reassignable result expression.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

interface AstCaseDefinition: AstCalculationDefinition {
    var result: AstExpression?
}
