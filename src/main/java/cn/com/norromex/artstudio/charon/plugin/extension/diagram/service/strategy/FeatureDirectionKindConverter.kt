package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import org.eclipse.syson.sysml.FeatureDirectionKind
import java.util.Locale

object FeatureDirectionKindConverter {

    /**
     * 将输入字符串转换为 FeatureDirectionKind 枚举类型。
     *
     * @param value 输入字符串，可能为 `null`
     * @return 对应的 FeatureDirectionKind 枚举值
     *
     * <p>支持以下映射：</p>
     * <ul>
     *   <li>`"in"` -> [FeatureDirectionKind.IN]</li>
     *   <li>`"out"` -> [FeatureDirectionKind.OUT]</li>
     *   <li>`"inout"` -> [FeatureDirectionKind.INOUT]</li>
     * </ul>
     * 其他情况返回 `null`。
     */
    fun convert(value: String?): FeatureDirectionKind? {
        // Lowercasing makes matching case-insensitive, so "IN" or "InOut" match; Locale.ROOT keeps
        // that independent of the default locale. Null input yields null.
        return when (value?.lowercase(Locale.ROOT)) {
            "in" -> FeatureDirectionKind.IN
            "out" -> FeatureDirectionKind.OUT
            "inout" -> FeatureDirectionKind.INOUT
            else -> null
        }
    }
}
