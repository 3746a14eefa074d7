package cn.com.norromex.artstudio.charon.uml.notation.parse.uml.visibility

import org.eclipse.emf.ecore.change.FeatureChange

/**
 * 解析 Visibility 类型字符串，生成 FeatureChange
 */
interface VisibilityLabelParse {

    /**
     * 根据文本输入框的文本解析
     */
    fun parseVisibility(text: String): FeatureChange

}
