package cn.com.norromex.artstudio.charon.glsp.server.internal.session.project

data class ProjectConfig(val lspHost: String, val lspPort: Int, val lspEndpoint: String)
{
    override fun toString(): String = "ws://$lspHost:$lspPort${lspEndpoint}"
}
