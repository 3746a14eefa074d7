/*
 * Top-level semantic categories a symbol is sorted into, from packages and namespaces to
 * functions, variables and an error fallback.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

/**
 * 符号的顶级语义分类。
 */
enum class SymbolKind {
    PACKAGE,
    ROOT_NAMESPACE,
    MEMBER,
    CLASSIFIER,
    FEATURE,
    IMPORT,
    FUNCTION,
    VARIABLE,

    /**
     * 节点分类无法被正确解析，引用未解析，命名空间未解析，类型未解析等情况
     */
    ERROR,

    /**
     * If Action Usage 类别
     */
    IfActionUsage,
}
