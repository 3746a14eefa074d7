package cn.com.norromex.artstudio.charon.uml.notation.parse.uml.name

import org.eclipse.emf.ecore.change.FeatureChange

/**
 * 解析
 */
interface NameLabelParse {
    /**
     * 根据文本输入框的文本解析
     */
    fun parseName(text: String): FeatureChange
}
