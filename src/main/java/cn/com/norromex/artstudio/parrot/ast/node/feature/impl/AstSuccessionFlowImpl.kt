package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSuccessionFlow

/**
 * 成功流
 *
 * 示例：succession flow takeCharger; //实际上来说这玩意也是连接器
 *
 * 示例：succession flow enter_zooming then camera_focus;
 */
open class AstSuccessionFlowImpl : AstFlowImpl(), AstSuccessionFlow
