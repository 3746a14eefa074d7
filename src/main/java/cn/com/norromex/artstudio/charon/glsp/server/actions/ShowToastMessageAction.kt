package cn.com.norromex.artstudio.charon.glsp.server.actions

/**
 * 显示toast提示操作
 */
class ShowToastMessageAction(msg: String, id: String) : Action("showToastMessageAction") {

    /**
     * 选项
     *
     * @property timeout 超时时间(毫秒)
     * @property message 提示消息
     * @property position 显示位置
     * @property id 标识
     */
    data class Options(
        private val timeout: Int = 30000,
        private val message: String,
        private val position: String = "center",
        private val id: String,
    )

    /**
     * Only message and id come from the caller; timeout stays 30000 ms and position stays
     * "center".
     */
    private val options: Options = Options(message = msg, id = id)
}
