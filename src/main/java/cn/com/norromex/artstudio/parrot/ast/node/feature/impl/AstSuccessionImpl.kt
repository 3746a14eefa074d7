package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSuccession

/**
 * 成功
 *
 * 实际上来说这玩意也是连接器，即：
 *
 * succession connect black_bird to \`bluetooth_receiver`;
 *
 * 这个示例点击AstConnectorImpl查看。
 */
open class AstSuccessionImpl : AstConnectorImpl(), AstSuccession
