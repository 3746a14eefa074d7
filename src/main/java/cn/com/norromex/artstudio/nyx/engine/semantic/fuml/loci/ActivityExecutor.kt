package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci

import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.AbstractExecutor
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Locus

import com.google.inject.Inject

/**
 * 活动执行器
 *
 * 用于FUML的活动语义执行
 */
class ActivityExecutor @Inject constructor (@ActivityLocusAnnotation locus:Locus): AbstractExecutor(locus) {
}
