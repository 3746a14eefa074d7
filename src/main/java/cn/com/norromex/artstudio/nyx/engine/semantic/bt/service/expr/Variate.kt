/*
 * Arity of an operator; no Operator entry declared here uses Ternary.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr

enum class Variate {
    Unary,
    Binary,
    Ternary
}
