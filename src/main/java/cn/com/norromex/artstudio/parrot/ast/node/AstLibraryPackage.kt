package cn.com.norromex.artstudio.parrot.ast.node

/**
 * 模型库中的包元素。
 * @property isStandard 标准库(标准库 + 引擎库)的成员
 */
interface AstLibraryPackage : AstPackage {
    /**
     * Declared var, so implementations must allow it to be reassigned after construction.
     */
    var isStandard: Boolean
}
