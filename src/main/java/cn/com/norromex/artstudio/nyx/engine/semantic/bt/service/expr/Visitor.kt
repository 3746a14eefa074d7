/*
 * Double-dispatch target: UnaryExpr and ValueExpr call the matching method from accept.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr

interface Visitor {
    fun visitUnary(expr: UnaryExpr): Any
    fun visitBinaryExpr(expr: BinaryExpr): Any
    fun visitValue(expr: ValueExpr): Any
}
