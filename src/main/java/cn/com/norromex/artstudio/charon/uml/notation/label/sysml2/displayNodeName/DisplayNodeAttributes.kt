package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.displayNodeName

import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.PortionKind

/**
 * 显示节点属性（用于构建显示名称）
 */
data class DisplayNodeAttributes(
    val direction: FeatureDirectionKind? = null,
    val portionKind: PortionKind? = null,

    val isAbstract: Boolean = false,
    val isDerived: Boolean = false,

    val isVariation: Boolean = false,
    val isConstant: Boolean = false,
    val isEnd: Boolean = false,
    val isIndividual: Boolean = false,
    val isNegated: Boolean = false,
    val isComposite: Boolean = false
)
