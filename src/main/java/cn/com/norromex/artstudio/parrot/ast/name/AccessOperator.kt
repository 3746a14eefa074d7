/*
 * Name segment separators; NULL, with empty text, marks unqualified simple names.
 */
package cn.com.norromex.artstudio.parrot.ast.name

enum class AccessOperator(val text: String) {
    DOT("."),
    DOUBLE_COLON("::"),
    NULL("")
}
