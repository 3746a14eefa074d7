/*
 * Generic base for feature node defines that adds nothing to AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.syson.sysml.Feature

abstract class AbstractFeatureDefine<E : Feature> : AbstractV2NodeDefine<E>()
