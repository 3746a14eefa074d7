package cn.com.norromex.artstudio.charon.glsp.server.emf.project

import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException

/**
 * 缺失任意参数其中之一异常，即xxx、yyy必须要有一个
 */
class MissArgException(value: String) : GLSPServerException("must be have args: $value")
