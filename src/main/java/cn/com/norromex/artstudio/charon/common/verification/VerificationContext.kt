package cn.com.norromex.artstudio.charon.common.verification

/**
 * 装载验证时的新上下文
 */
open class VerificationContext<V>(
    /**
     * 经过验证的上下文
     */
    val verified: V,
    /**
     * 新上下文
     */
    val newValue: Any? = null
)
