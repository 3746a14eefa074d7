package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference

/**
 * 特性特化
 */
data class FeatureSpecializationPartResult(
    val multiplicityPartResult: MultiplicityPartResult? = null,
    val references: List<AstTypeReference> = emptyList()
)
