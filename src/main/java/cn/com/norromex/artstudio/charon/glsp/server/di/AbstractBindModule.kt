package cn.com.norromex.artstudio.charon.glsp.server.di

import cn.com.norromex.artstudio.charon.glsp.server.di.project.scope.ProjectSingleton

import com.google.inject.AbstractModule

/**
 * 抽象绑定模块
 *
 * @property source 接口
 * @property target 实现类
 */
abstract class AbstractBindModule<A>(val source: Class<A>, val target: Class<out A>) : AbstractModule() {
    override fun configure() {
        super.configure()
        // Each module binds exactly the one pair given to its constructor.
        bindInstance(source, target)
    }

    /**
     * 在项目单例作用域内将接口绑定到实现类
     *
     * @param source 接口
     * @param target 实现类
     */
    fun bindInstance(source: Class<A>, target: Class<out A>) {
        // The ProjectSingleton scope is fixed here, so subclasses only choose interface and
        // implementation.
        this.bind(source).to(target).`in`(ProjectSingleton::class.java)
    }
}
