package cn.com.norromex.artstudio.charon.glsp.server.emf.plugin.mapping

import cn.com.norromex.artstudio.charon.glsp.server.registry.Registry

/**
 * 映射注册表
 */
interface MappingRegistry : Registry<String, MappingFiller>
