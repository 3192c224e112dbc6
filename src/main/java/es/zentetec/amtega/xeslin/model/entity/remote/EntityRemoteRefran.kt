/*
 * Proverb with id and text, filled from an untyped map.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

class EntityRemoteRefran(
    val id: Int? = null,
    val texto: String? = null) : EntityRemoteSuper() {

    /**
     * The id arrives as Double and is truncated, and mismatched types give null.
     */
    constructor(map: Map<String, Any?>?) : this (
        (map?.get("TLEX_RFR_ID") as? Double)?.toInt(),
        map?.get("TLEX_RFR_TEXTO") as? String
    )

}
