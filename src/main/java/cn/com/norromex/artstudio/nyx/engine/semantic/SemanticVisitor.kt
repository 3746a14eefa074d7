/*
 * Contract for visitors that expose their environment context and bracket execution with
 * beginIsolation and endIsolation.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic

import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.EnvironmentContext

interface SemanticVisitor {

    /**
     * 获取当前运行场所
     * */
    fun getEnvironmentContext(): EnvironmentContext

    /**
     * 进入执行
     **/
    fun beginIsolation()


    /**
     * 退出执行
     */
    fun endIsolation()

}
