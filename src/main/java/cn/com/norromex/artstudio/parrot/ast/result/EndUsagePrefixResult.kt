/*
 * Holds a single flag; two results are equal when isEnd matches.
 */
package cn.com.norromex.artstudio.parrot.ast.result

data class EndUsagePrefixResult(val isEnd: Boolean)
