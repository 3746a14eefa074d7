/*
 * Describes one schema property for Jackson output, with the read-only, derived, multiplicity and
 * aggregation values fixed at construction. Type, default value, subsets, derivation sources,
 * inverse and redefined links are set afterwards through mutable members, and each is omitted from
 * JSON when null or empty. Containment is computed from aggregation rather than stored.
 */
package cn.com.norromex.artstudio.charon.meta.obj

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

/**
 * Listed names are written first in this order; redefined is not listed, so Jackson writes it
 * after them.
 */
@JsonPropertyOrder(
    "id",
    "name",
    "qualifiedName",
    "metaclass",
    "isMetaclass",
    "comment",
    "owner",
    "isContainment",
    "isReadOnly",
    "isDerived",
    "multiplicity",
    "aggregation",
    "type",
    "defaultValue",
    "subsets",
    "derivedKind",
    "derivationSources",
    "inverseOf",
)
class SchemaPropertyItem(
    id: String,
    name: String,
    qualifiedName: String,
    metaclass: String,
    comment: String?,
    owner: String?,
    val isReadOnly: Boolean,
    val isDerived: Boolean,
    val multiplicity: Multiplicity,
    val aggregation: AggregationKind = AggregationKind.Composite
) : AbstractItem(id, name, qualifiedName, metaclass, comment, owner) {
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    var type: String? = null

    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    var defaultValue: DefaultValue? = null

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    val subsets: MutableList<String> = ArrayList()

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    val derivationSources: MutableList<String> = ArrayList()

    @JsonInclude(JsonInclude.Include.NON_NULL)
    var inverseOf: String? = null

    @JsonInclude(JsonInclude.Include.NON_NULL)
    var redefined: String? = null

    /**
     * Written to JSON as isContainment but ignored on reading; with the default Composite
     * aggregation it is true unless another kind is passed.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    fun isContainment(): Boolean {
        return aggregation == AggregationKind.Composite
    }

}
