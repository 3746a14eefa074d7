/*
 * Enumerates the kinds of control a PropertyItem can carry in its controlType field.
 */
package cn.com.norromex.artstudio.charon.meta.property.obj

enum class ControlType {
    Input,
    TextArea,
    NumberPicker,
    Switch,
    MulText,
    ArrayBox,
    ArrayBox_Mul,
    Select,
    Select_RefType,
    ModelSelector,
    ModelSelector_Owner,
    ModelSelector_Single,
}
