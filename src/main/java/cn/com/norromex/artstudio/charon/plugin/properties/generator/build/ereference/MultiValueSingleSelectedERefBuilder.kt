/*
 * Builds a tree-style reference property VO for a multi-valued feature, tied to the id given at
 * construction. createPropertyVO creates the VO. buildSchemaItem gives a passed-in VO a tree
 * request action keyed by that id and the feature name. Read-only checks stay with the base
 * builder.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.build.ereference

import cn.com.norromex.artstudio.charon.plugin.properties.context.actions.RequestPropertySettableTree
import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.ereference.TreeERefPropertyVO

import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature

/**
 * 多值属性单选树 VO 数据构建类
 */
class MultiValueSingleSelectedERefBuilder(private val selectedId: String) : AbstractMultiValueERefBuilder<TreeERefPropertyVO>() {
    /**
     * The feature is passed on as given, even when null. Only the second constructor argument is
     * fixed, to false.
     */
    override fun createPropertyVO(eStructuralFeature: EStructuralFeature?): TreeERefPropertyVO {
        return TreeERefPropertyVO(eStructuralFeature, false)
    }

    /**
     * Changes the props VO of the given property in place and returns that same instance, not a
     * copy.
     */
    override fun buildSchemaItem(
        eStructuralFeature: EStructuralFeature?,
        selectedElement: EObject?,
        property: TreeERefPropertyVO?,
    ): TreeERefPropertyVO {
        // Both property and eStructuralFeature must be non-null here, or !! throws.
        val propsVO = property!!.getPropsVO()
        // The request key is selectedId and the feature name joined by "*", e.g.
        // "id1*ownedFeature".
        propsVO.setRequestAction(RequestPropertySettableTree(mutableListOf("$selectedId*${eStructuralFeature!!.name}")))
        return property
    }

    /**
     * Passes both arguments straight to the superclass, so read-only behaviour matches the base
     * builder.
     */
    override fun isSpecialReadOnly(selectedElement: EObject?, eStructuralFeature: EStructuralFeature?): Boolean {
        return super.isSpecialReadOnly(selectedElement, eStructuralFeature)
    }

}
