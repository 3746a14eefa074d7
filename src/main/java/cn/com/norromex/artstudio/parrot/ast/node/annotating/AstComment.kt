package cn.com.norromex.artstudio.parrot.ast.node.annotating

import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

/**
 * 批注 (ownedComment) 在 xlink 布局中负责表达建模时的说明性文本; 同文档变幻箱中的
 * `body` 则作为关联的富文本存在.
 *
 * > 元数据  => 可注册的变量
 *   批注    => 抽象语法树, 可除去而对算法无影响的数据
 */
interface AstComment :
    AstAnnotatingElement {

    /**
     * UML 中的 `body` 指的是批注中的实际内容, 类型为字符串. 该字段被本体定义为 [AstName]
     */
    val bodies: List<AstName>

    /**
     * 返回批注文本内容
     *
     * 该行为清除了形如 `/**` - `*/` 的注释版式, 并清理批注内每行的缩进使其可读.
     *
     * ### 由于可以通过程序调用取得原始的文本, 此处故仅提供清洁后的内容;
     * 如需其他的字段 (如版式信息进行渲染等), 比如文档所表达信息的具体场景 (作为意见 / 备注 / ...),
     * 应当通过编程的方式从 [bodies] 中提取所需要的具体信息
     */
    fun bodyText(): String?

    /**
     * 返回批注内原始的文本内容
     *
     * 如需了解字段的更多细节, 应当直接从 [bodies] 中通过程序手段获得
     */
    fun bodyRawText(isJoint: Boolean = false): String?

    /**
     * 本体定义了批注的 `locale` 字段, 类型为字符串; 在 Kotlin 中对应的类型为 [AstName]
     */
    var locale: AstName?

    /**
     * 通过清洗得到实际的 `locale` 字段
     *
     * 在 Xlink 中, `locale` 的内容可能被被双引号包裹:
     * ```plaintext
     * ownedComment
     * ...
     * <locale val="zh-CN">
     * ```
     *
     * 此处清除了涉及到的引号, 得到实际的结果
     */
    fun localeText(): String?

    /**
     * 批注字段涉及到的内容, 确保并未说明性质的要求. 其关联关系在程序表达中存在,
     * 在需要主动确定关联关系前提下, 因手段为匹配文本内容.
     *
     * ## 由于如此, 将其与字段 (注册的变量) 区分开是关键;
     * 如果一个字段的值不直接来源于模型文档抽象语法树, 应当从语法树中去除该项.
     */
    val about: List<AstExpression>
}
