/*
 * How a binding entered its scope: declared, imported or error.
 */
package cn.com.norromex.artstudio.parrot.fir.binding

enum class BindingOrigin {
    Declaration,
    ExplicitImport,
    WildcardImport,
    RecursiveImport,

    Alias,

    Implicit,
    Error
}
