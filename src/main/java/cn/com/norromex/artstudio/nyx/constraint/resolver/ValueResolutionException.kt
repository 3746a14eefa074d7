package cn.com.norromex.artstudio.nyx.constraint.resolver

/**
 * 值解析异常
 */
class ValueResolutionException(message: String) : RuntimeException(message)
