package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeature

/**
 * 引用
 *
 */
interface AstUsage : AstFeature
