/*
 * Holds a resolved name together with its binding and its resolved membership binding.
 */
package cn.com.norromex.artstudio.parrot.fir.binding

data class SingleNameResult(
    override val name: String,
    val binding: Binding,
    val resolvedBinding: MembershipBinding,
) : NameResolutionResult
