package cn.com.norromex.artstudio.parrot.fir.error

/**
 * 编译诊断上报器
 *
 * 用于捕获编译过程中所产生的各类信息
 */
interface DiagnosticReporter {
    /**
     * 上报一条编译诊断信息
     *
     * @param diagnostic 编译诊断信息
     */
    fun report(diagnostic: Diagnostic)

    /**
     * 判断当前场景是否存在编译错误
     *
     * @return 是否存在编译错误
     */
    fun hasErrors(): Boolean

    /**
     * 获取所有编译诊断信息
     *
     * @return 编译诊断信息列表
     */
    fun all(): List<Diagnostic>
}
