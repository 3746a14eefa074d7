package cn.com.norromex.artstudio.nyx.constraint.parser

/**
 * 约束表达式解析异常。
 */
class ConstraintParseException(message: String) : RuntimeException(message)
