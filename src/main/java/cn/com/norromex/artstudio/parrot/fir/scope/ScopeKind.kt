/*
 * Labels the kinds of scope, each with a lowercase text name.
 */
package cn.com.norromex.artstudio.parrot.fir.scope

enum class ScopeKind (val text: String) {
    GLOBAL("global"),

    LEXICAL("lexical"),

    IMPORT("import"),

    MEMBER("member"),

    CLASS("class"),

    ERROR("error");
}
