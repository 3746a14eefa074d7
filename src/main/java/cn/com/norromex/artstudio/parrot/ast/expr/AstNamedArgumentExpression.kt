/*
 * Argument bound to a named parameter; its name is read once from parameter at construction.
 */
package cn.com.norromex.artstudio.parrot.ast.expr

import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

class AstNamedArgumentExpression(val parameter: AstNameExpression, override val value: AstExpression) :
    AstArgumentExpression(value) {
    val name: AstName = parameter.name
}
