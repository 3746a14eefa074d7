/*
 * Converts values of the named property into feature direction kinds through
 * FeatureDirectionKindConverter.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

open class FeatureDirectionKindChangeStrategy(propertyName: String) :
    EnumPropertyChangeStrategy(propertyName, FeatureDirectionKindConverter::convert)
