package cn.com.norromex.artstudio.charon.meta.spec.sysmlv2

const val SYSMLV2_PROFILES_PATHMAP = "pathmap://SysMLv2_PROFILES/"

const val SYSMLV2_PROFILE_NAME = "sysmlv2-origin.xmi"

const val SYSMLV2_PATHMAP = "${SYSMLV2_PROFILES_PATHMAP}$SYSMLV2_PROFILE_NAME"

const val KERML_PROFILES_PATHMAP = "pathmap://KerML_PROFILES/"

const val KERML_PROFILE_NAME = "kerml-revised.xmi"

const val KERML_PATHMAP = "$KERML_PROFILES_PATHMAP$KERML_PROFILE_NAME"
