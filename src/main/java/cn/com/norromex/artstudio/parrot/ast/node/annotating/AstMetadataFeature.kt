package cn.com.norromex.artstudio.parrot.ast.node.annotating

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeature

/**
 * 元模型扩容将作为表达式普遍地存于语法树中. 其意义相当于可扩展的自定义字段, 在 `ownedNodes`
 * 仅仅作为可以忽略的额外信息的同时又可以参与表达
 *
 * ## 工作原理
 * 表达式将作为无条件的表达直接使用, 由于与常规模型配合二分语法树, 因此模型设计规范不要在模型 `ownedNodes`,
 * `nodes`, `elements` 中注册额外的字段, 防止混乱
 *
 * ## 该元模型在 [AstFeature] 的基础上, 额外提供 [about] 字段指示与元模型相关与的语法树节点
 */
interface AstMetadataFeature :
    AstAnnotatingElement,
    AstFeature {

    /**
     * 作为程序算法依赖, 必然涉及到其他的内容
     */
    val about: List<AstExpression>
}
