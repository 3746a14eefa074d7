/*
 * Builds common multiplicity ranges, and each call returns a new AstMultiplicityRangeImpl with new
 * literal bounds.
 */
package cn.com.norromex.artstudio.parrot.ast.decl

import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstLiteralInfinityImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstLiteralIntegerImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstMultiplicityRangeImpl

/**
 * An upper of null marks a range that gives only a lower bound, and in manyLower that lower bound
 * is the infinity literal, not an integer.
 */
object AstMultiplicityFactory {
  
  /** 创建 [1..1] 多重性 */
  fun one() = AstMultiplicityRangeImpl(
    lower = AstLiteralIntegerImpl(1),
    upper = AstLiteralIntegerImpl(1)
  )
  
  /** 创建下界为 1、无上界的多重性 */
  fun oneLower() = AstMultiplicityRangeImpl(
    lower = AstLiteralIntegerImpl(1),
    upper = null
  )
  
  /** 创建下界为 *、无上界的多重性 */
  fun manyLower() = AstMultiplicityRangeImpl(
    lower = AstLiteralInfinityImpl(),
    upper = null
  )
}
