/*
 * Option flags attached to an expression node; AbstractPolicy fills cast from its isChange flag.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr

data class ExprOps(
    /**
     * 强制转型
     */
    val cast: Boolean = false,
)
