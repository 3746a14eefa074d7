package cn.com.norromex.artstudio.parrot.parser.ast.scrum

/**
 * Ordinals follow declaration order: AST, SCOPE, BINDING, MODELING.
 */
enum class ScrumStage {

    /**
     * Abstract Syntax Tree 实现
     */
    AST,

    SCOPE,

    BINDING,

    MODELING
}
