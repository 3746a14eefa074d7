package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

/**
 * visibilityKind 枚举属性修改策略。
 * 支持 Public、Protected、Private 三种可见性。
 */
open class VisibilityKindChangeStrategy(
    propertyName: String
) : EnumPropertyChangeStrategy(propertyName, VisibilityKindConverter::convert)
