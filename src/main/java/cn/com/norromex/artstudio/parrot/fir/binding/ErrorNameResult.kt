/*
 * Pairs a looked-up name with the error binding that requireSingleBinding returns for it.
 */
package cn.com.norromex.artstudio.parrot.fir.binding

data class ErrorNameResult(override val name: String, val errorBinding: ErrorBinding) : NameResolutionResult
