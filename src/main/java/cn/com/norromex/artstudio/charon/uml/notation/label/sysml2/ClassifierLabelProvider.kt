/*
 * Builds a classifier's supertype label from its subclassification relationships. Implied
 * relationships are dropped unless includeImplied is true. Each remaining superclassifier is named
 * through NameLabelProvider, and the non-blank names are joined with commas. The joined names are
 * then prefixed with subsets().
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.subsets
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.Definition
import org.eclipse.syson.sysml.Subclassification

class ClassifierLabelProvider(
    private val classifier: Classifier,
    private val includeImplied: Boolean = true,
) : LabelProvide {
    override fun provideLabel(): String {

        val supertype = getSubclassifications()
            // 不包含隐含关系时，过滤掉隐含的泛化关系
            .filter {
                includeImplied || !it.isIsImplied
            }
            // 将这些关系转换成一个超类型列表
            .mapNotNull {
                // Relationships without a superclassifier are skipped instead of failing later.
                it.superclassifier
            }
            // 为所有超类型获取标签，然后判空
            .map {
                NameLabelProvider(it).name()
            }
            .filter {
                !it.isNullOrBlank()
            }
            .joinToString(", ")
        // When no named supertype remains, the label is empty, so the subsets() prefix never
        // appears alone. For example, supertypes A and B give subsets() followed by "A, B".
        return if (supertype.isNotBlank()) {
            subsets() + supertype
        } else {
            ""
        }
    }

    /**
     *  获取泛化关系：Definition 直接取 ownedSubclassification，其余元素从 ownedRelationship 中筛选
     *  @see Classifier.ownedSubclassification
     */
    private fun getSubclassifications(): List<Subclassification> =
        if (classifier is Definition) {
            // Definition 直接使用其自有的泛化关系
            classifier.ownedSubclassification.toList()
        } else {
            // 普通元素走关系获取即可
            classifier.ownedRelationship.filterIsInstance<Subclassification>()
        }
}
