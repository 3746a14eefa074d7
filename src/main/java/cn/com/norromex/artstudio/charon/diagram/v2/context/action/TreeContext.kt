package cn.com.norromex.artstudio.charon.diagram.v2.context.action

// 树图上下文：diagramId、diagramType、diagramName（用于 [CenterActionExtension] / [SelectActionExtension] 构造）
data class TreeContext(val diagramId: String, val diagramType: String, val diagramName: String)
