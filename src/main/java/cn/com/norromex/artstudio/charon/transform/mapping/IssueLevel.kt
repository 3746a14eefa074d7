package cn.com.norromex.artstudio.charon.transform.mapping

/** 转换问题严重级别 */
enum class IssueLevel { ERROR, WARNING, INFO }
