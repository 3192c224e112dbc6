/*
 * Synonym entry with id and headword, filled from an untyped map.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

class EntityRemoteSinonimo(
    val id: Int? = null,
    val lema: String? = null) : EntityRemoteSuper() {

    /**
     * The id is truncated from Double.
     */
    constructor(map: Map<String, Any?>?) : this (
        (map?.get("CONT_ID") as? Double)?.toInt(),
        map?.get("CONT_LEMA") as? String
    )

}
