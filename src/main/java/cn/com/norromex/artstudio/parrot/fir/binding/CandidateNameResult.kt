/*
 * Name lookup outcome listing all candidates and those resolved to memberships.
 */
package cn.com.norromex.artstudio.parrot.fir.binding

data class CandidateNameResult(
    override val name: String,
    val candidates: List<Binding>,
    val resolvedCandidates: List<MembershipBinding>
) : NameResolutionResult
