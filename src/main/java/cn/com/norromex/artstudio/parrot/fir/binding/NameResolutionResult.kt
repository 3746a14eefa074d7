/*
 * Sealed result of looking up a name: one binding, several candidates, or an error.
 * requireSingleBinding passes an error on as its error binding, while requireResolvedBinding
 * throws for both candidates and errors, quoting the diagnostic's message.
 */
package cn.com.norromex.artstudio.parrot.fir.binding

sealed interface NameResolutionResult {
    val name: String

    fun requireSingleBinding(): Binding {
        return when (this) {
            is SingleNameResult -> binding
            is CandidateNameResult -> error("Expected single binding, got candidates")
            is ErrorNameResult -> errorBinding
        }
    }

    fun requireResolvedBinding(): MembershipBinding {
        return when (this) {
            is SingleNameResult -> resolvedBinding
            is CandidateNameResult -> error("Expected single binding, got candidates")
            is ErrorNameResult -> error("Expected resolved binding: ${errorBinding.diagnostic.message}")
        }
    }
}
