package cn.com.norromex.artstudio.parrot.ast.node.classifier

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

/**
 * A function is a type of behavior that defines how inputs are mapped to outputs through
 * evaluation with no side-effects. Paramaters of a function model both distinct inputs that can
 * enter into the data flow as well as outputs.
 */
interface AstFunction : AstBehavior {
    /**
     * Nullable, so a function may be declared with no expression to evaluate.
     */
    var expression: AstExpression?
}
