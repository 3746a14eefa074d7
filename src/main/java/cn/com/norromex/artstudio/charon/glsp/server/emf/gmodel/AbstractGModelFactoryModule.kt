package cn.com.norromex.artstudio.charon.glsp.server.emf.gmodel

import cn.com.norromex.artstudio.charon.glsp.server.di.AbstractBindModule
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.GModelFactory

/**
 * [GModelFactory] Guice模块抽象类
 */
abstract class AbstractGModelFactoryModule(target: Class<out GModelFactory>) : AbstractBindModule<GModelFactory>(GModelFactory::class.java, target)
