/*
 * Assert constraint usage is both a constraint usage and an invariant, adding nothing.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvariant

interface AstAssertConstraintUsage : AstConstraintUsage, AstInvariant
