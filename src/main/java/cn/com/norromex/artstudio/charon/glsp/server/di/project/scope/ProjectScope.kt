package cn.com.norromex.artstudio.charon.glsp.server.di.project.scope

import cn.com.norromex.artstudio.charon.glsp.server.di.AbstractScope

/**
 * <p>
 * 运行时通过代码构建的Project Module的注入范围
 * </p>
 *
 **/
class ProjectScope : AbstractScope()
