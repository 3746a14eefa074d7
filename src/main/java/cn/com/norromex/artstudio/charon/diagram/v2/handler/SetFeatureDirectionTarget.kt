package cn.com.norromex.artstudio.charon.diagram.v2.handler

/**
 * 特性方向设置目标（对应 [org.eclipse.syson.sysml.Feature] 上的方向关键字，NONE 表示取消方向）。
 */
enum class SetFeatureDirectionTarget {
    IN,
    INOUT,
    OUT,
    /**
     * Also clears the direction on every UPort notation of the feature.
     */
    NONE
}
