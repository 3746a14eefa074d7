package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.displayNodeName

/**
 * 显示节点名称
 * 包含不同格式的完整名称
 * @property prefixDirection 前缀方向（例如 in、out、inout）
 * @property prefixModifiers 前缀修饰符（例如 abstract、derived、ref、composite、individual）
 * @property prefixModifiersFull 完整前缀修饰符（无缩写）
 * @property prefixFull 完整前缀
 * @property prefixTextual 文本前缀
 * @property shortNameToken 短名称
 * @property declaredName 声明名称
 * @property suffixNoImplied 不含隐式名称的后缀
 * @property suffixImplied 含隐式名称的后缀
 */
data class DisplayNodeName(
    val prefixDirection: String = "",
    val prefixModifiers: String = "",
    val prefixModifiersFull: String = "",
    val prefixFull: String = "",
    val prefixTextual: String = "",
    val shortNameToken: String = "",
    val declaredName: String = "",
    val suffixNoImplied: String = "",
    val suffixImplied: String = ""
)
