/*
 * Three type-hint modes; the adapter carries the first two as JSON booleans and reads a null as
 * the third.
 */
package cn.com.norromex.artstudio.charon.glsp.server.types

/**
 * 表示动态类型的枚举
 */
enum class TypeHintDynamicEnum {
    MUST_VALID_TYPE_HINT,
    IGNORE_VALID_TYPE_HINT,
    NOT_DYNAMIC
}
