package cn.com.norromex.artstudio.charon.uml.notation.parse.uml.type

import org.eclipse.emf.ecore.change.FeatureChange

/**
 * 解析 Type 类型字符串，生成 FeatureChange
 */
interface TypeLabelParse {

    /**
     * 根据文本输入框的文本解析
     */
    fun parseType(text: String): FeatureChange

}
