package cn.com.norromex.artstudio.charon.glsp.server.ext.plugin

import cn.com.norromex.artstudio.charon.glsp.server.di.GLSPModule

/**
 * 有模型存在时的扩展
 */
abstract class AbstractDiagramExtensionExistModule : GLSPModule(), DiagramExtensionExistModule
