/*
 * Shared string keys for entries in action and operation argument maps, along with the guillemet
 * marks and a numeric distance used by operations in this package.
 */
package cn.com.norromex.artstudio.charon.glsp.server.operations

/**
 * Key under which the extension properties in Helper.kt store and read the semantic type id.
 */
const val SEMANTIC_TYPE_ID = "semanticTypeId"
const val PORT_SIDE = "portSide"
const val SEMANTIC_TYPE = "semanticType"
const val CORNER_RADIUS = "cornerRadius"
const val PORTIONKINDTYPE = "portKindType"
const val TIMESLICE = "timeslice"
const val SNAPSHOT = "snapshot"
const val DYNAMIC = "dynamic"
const val LEFT_MARK = "«"
const val RIGHT_MARK = "»"
const val TABLE_DIAGRAM_ID_NAME = "tablediagramid"
const val TO_EDGE_DIS = 3.0
const val ARG_PREFIX_MODIFIERS = "prefixModifiers"
const val ARG_PREFIX_DIRECTION = "prefixDirection"
const val ARG_PREFIX_FULL = "prefixFull"
const val ARG_PREFIX_TEXTUAL = "prefixTextual"
const val ARG_SUFFIX_NO_IMPLIED = "suffixNoImplied"
const val ARG_SUFFIX_IMPLIED = "suffixImplied"
const val ARG_DECLARED_NAME = "declaredName"
const val ARG_SHORT_NAME_TOKEN = "shortNameToken"
