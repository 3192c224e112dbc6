/*
 * Holds an id and text from TLEX_FINC_ID and TLEX_FINC_TEXTO; a Double id is truncated to Int,
 * other types give null.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

class EntityRemoteFormaIncorrecta(
        val id: Int?,
        val texto: String?
) : EntityRemoteSuper() {

    constructor(map: Map<String, Any>?) : this(
            (map?.get("TLEX_FINC_ID") as? Double)?.toInt(),
            map?.get("TLEX_FINC_TEXTO") as? String
    )

}
