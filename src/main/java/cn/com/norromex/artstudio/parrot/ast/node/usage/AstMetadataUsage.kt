package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstMetadataFeature

/**
 * Abstract syntax tree "metadata usage" element class.
 */
interface AstMetadataUsage : AstItemUsage, AstMetadataFeature
