/*
 * Holds a citation's id and text from TLEX_CITA_ID and TLEX_CITA_TEXTO; a Double id is truncated
 * to Int.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

class EntityRemoteCita(
        val id: Int?,
        val texto: String?
) : EntityRemoteSuper() {

    constructor(map: Map<String, Any>?) : this(
            (map?.get("TLEX_CITA_ID") as? Double)?.toInt(),
            map?.get("TLEX_CITA_TEXTO") as? String
    )

}
