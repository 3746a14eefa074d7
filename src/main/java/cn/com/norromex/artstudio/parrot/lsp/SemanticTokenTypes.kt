/*
 * Lists the semantic token types that a token's type field refers to. Each index equals the
 * entry's position in the semanticTokenTypes name list, so a token with type 5 is sent to the
 * client as "function" and one with type 27 as "id". That list is built from the entries in
 * declaration order.
 */
package cn.com.norromex.artstudio.parrot.lsp

/**
 * 语义 token 类型；[index] 与声明顺序一致。
 */
enum class SemanticTokenTypes(
    val value: String,
    val index: Int,
) {
    CLASS(value = "class", index = 0),
    COMMENT(value = "comment", index = 1),
    ENUM(value = "enum", index = 2),
    ENUM_MEMBER(value = "enumMember", index = 3),
    EVENT(value = "event", index = 4),
    FUNCTION(value = "function", index = 5),
    INTERFACE(value = "interface", index = 6),
    KEYWORD(value = "keyword", index = 7),
    MACRO(value = "macro", index = 8),
    METHOD(value = "method", index = 9),
    MODIFIER(value = "modifier", index = 10),
    NAMESPACE(value = "namespace", index = 11),
    NUMBER(value = "number", index = 12),
    OPERATOR(value = "operator", index = 13),
    PARAMETER(value = "parameter", index = 14),
    PROPERTY(value = "property", index = 15),
    REGEXP(value = "regexp", index = 16),
    STRING(value = "string", index = 17),
    STRUCT(value = "struct", index = 18),
    TYPE(value = "type", index = 19),
    TYPE_PARAMETER(value = "typeParameter", index = 20),
    VARIABLE(value = "variable", index = 21),

    /**
     * A new type must go at the end and take the next number, here 28; anything else makes index
     * and list position diverge and mislabels tokens.
     */
    DECORATOR(value = "decorator", index = 22),
    ANNOTATION(value = "annotation", index = 23),
    ANNOTATION_BODY(value = "annotationBody", index = 24),
    RELATIONSHIP(value = "relationship", index = 25),
    METACLASS(value = "metaclass", index = 26),
    ID(value = "id", index = 27),
}
