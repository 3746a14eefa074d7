package cn.com.norromex.artstudio.charon.transform.mapping

data class TransformIssue(
    val level: IssueLevel,
    val sourceElement: String?,
    val message: String,
    val mappingName: String,
    val throwable: Throwable? = null,
)
