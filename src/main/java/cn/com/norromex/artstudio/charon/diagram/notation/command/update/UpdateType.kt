package cn.com.norromex.artstudio.charon.diagram.notation.command.update

/**
 * 語義更新後的顯示更新型別。
 *
 * 各值說明：
 * - UPDATE_TEXT：僅更新文字內容
 * - UPDATE_STEREOTYPE：僅更新 stereotype 文字
 * - BOTH：同時更新文字與 stereotype
 * - NONE：不處理顯示更新
 */
enum class UpdateType {
  UPDATE_TEXT,
  UPDATE_STEREOTYPE,
  BOTH,
  NONE
}
