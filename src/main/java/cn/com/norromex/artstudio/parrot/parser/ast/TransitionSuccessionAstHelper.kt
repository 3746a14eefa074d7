/*
 * Wires transitions and successions to their source and next nodes by filling their ends with
 * implied reference usages. bindTransitionSource makes sure a succession exists, then hands off to
 * bindSuccessionFirst. The two bind functions create an implied end when the slot is empty.
 * Otherwise they set the subsetting of an existing reference-usage end, but only if it has none
 * yet. Ends that are not reference usages are left unchanged.
 */
package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstMembership
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstReferenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstTransitionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstReferenceUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstSuccessionAsUsageImpl
import cn.com.norromex.artstudio.parrot.ast.ref.AstReferenceSubsettingEntry

internal fun AstDeclNode.toImpliedReferenceTarget(): AstReferenceSubsettingEntry {
    // A usage gives its declared name. A membership gives its first target's usage name, or
    // failing that the name expression's name. Any other node gives null.
    val name = when (this) {
        is AstUsage -> this.declaration?.identification?.name
        is AstMembership -> (this.targets.firstOrNull() as? AstUsage)?.declaration?.identification?.name
            ?: (this.targets.firstOrNull() as? AstNameExpression)?.name

        else -> null
    }

    // A known name gives a by-name reference. Otherwise the entry holds the node itself: a
    // membership's first target, or the membership when it has no targets.
    val entry = if (name != null) {
        AstReferenceSubsettingEntry(AstNameExpression(name))
    } else {
        val targetNode = if (this is AstMembership) (this.targets.firstOrNull() ?: this) else this
        AstReferenceSubsettingEntry(targetNode = targetNode)
    }
    // Marks the entry as implied rather than written in source.
    entry.putNodeMetaData("isImplied", true)

    return entry
}

internal fun bindTransitionSource(transition: AstTransitionUsage, sourceTarget: AstNode) {
    // Reuses an existing succession. Otherwise it creates one whose then end is the transition's
    // target and stores it on the transition before the first end is bound.
    val succession = transition.succession
        ?: AstSuccessionAsUsageImpl().apply {
            this.then = transition.target
            transition.succession = this
        }
    bindSuccessionFirst(succession, sourceTarget)
}

internal fun bindSuccessionFirst(succession: AstSuccessionAsUsage, sourceTarget: AstNode) {
    if (succession.first == null) {
        succession.first = createImpliedEnd(sourceTarget)
    } else {
        // The safe cast yields null for a first end that is not a reference usage, which makes the
        // call a no-op.
        bindReferenceUsageTarget(succession.first as? AstReferenceUsage, sourceTarget)
    }
}

internal fun bindSuccessionThen(succession: AstSuccessionAsUsage, nextTarget: AstNode) {
    if (succession.then == null) {
        succession.then = createImpliedEnd(nextTarget)
    } else {
        bindReferenceUsageTarget(succession.then as? AstReferenceUsage, nextTarget)
    }
}

internal fun bindReferenceUsageTarget(ref: AstReferenceUsage?, target: AstNode) {
    // Only fills an unset subsetting, so a target that is already bound wins. A null ref does
    // nothing.
    if (ref?.subsetting == null) {
        ref?.subsetting = target
    }
}

/**
 * The new end is marked end, reference and non-composite, and subsets the given target.
 */
internal fun createImpliedEnd(target: AstNode): AstReferenceUsageImpl {
    return AstReferenceUsageImpl().apply {
        this.modifier.isEnd = true
        this.modifier.isReference = true
        this.modifier.isComposite = false
        this.subsetting = target
    }
}

/**
 * Same flags as createImpliedEnd but with no subsetting, so a later bind call can still set the
 * target.
 */
internal fun createEmptyEnd(): AstReferenceUsageImpl {
    return AstReferenceUsageImpl().apply {
        this.modifier.isEnd = true
        this.modifier.isReference = true
        this.modifier.isComposite = false
    }
}
