/*
 * Argument matched by position; adds nothing beyond the inherited value.
 */
package cn.com.norromex.artstudio.parrot.ast.expr

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

class AstPositionalArgumentExpression(override val value: AstExpression) :
    AstArgumentExpression(value)
