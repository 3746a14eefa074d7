package cn.com.norromex.artstudio.parrot.fir.error

/**
 * 内部诊断码
 */
enum class DiagnosticCode {
    /** 词法错误 */
    LexicalError,
    /** 语法解析错误 */
    SyntaxError,

    /** 未解析名称 */
    UnresolvedName,
    /** 未解析 import */
    UnresolvedImport,
    /** 重复声明 */
    DuplicateDeclaration,
    /** 声明语义错误 */
    DeclarationError,

    /** 有歧义的引用 */
    AmbiguousReference,
    /** 引用类型错误 */
    InvalidReferenceKind,

    /** 隐式语义补充失败 */
    ImpliedRuleError,

    /** 循环继承 */
    CyclicInheritance,
    /** 类型解析错误 */
    TypeResolutionError,
    /** 类型不匹配 */
    TypeMismatch,
    /** 未解析类型 */
    UnresolvedType,
    /** 不兼容类型 */
    IncompatibleTypes,
    /** 内部错误 */
    InternalError,
}
