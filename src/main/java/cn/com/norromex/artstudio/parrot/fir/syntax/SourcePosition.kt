/*
 * Holds a 1-based line and column, as built by SourceFile.positionOf.
 */
package cn.com.norromex.artstudio.parrot.fir.syntax

data class SourcePosition(
    val line: Int,
    val column: Int,
)
