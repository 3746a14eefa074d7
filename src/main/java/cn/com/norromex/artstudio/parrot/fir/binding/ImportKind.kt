/*
 * Three import forms: a single name, a wildcard, and a recursive import.
 */
package cn.com.norromex.artstudio.parrot.fir.binding

enum class ImportKind {
    Single,
    Wildcard,
    Recursive
}
