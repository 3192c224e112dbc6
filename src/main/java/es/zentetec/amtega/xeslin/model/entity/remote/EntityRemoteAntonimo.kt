/*
 * Holds an antonym's id and lemma, read from CONT_ID and CONT_LEMA; absent or mistyped values
 * become null.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

class EntityRemoteAntonimo(
        val id: Int?,
        val lema: String?
) : EntityRemoteSuper() {

    constructor(map: Map<String, Any>?) : this(
            (map?.get("CONT_ID") as? Double)?.toInt(),
            map?.get("CONT_LEMA") as? String
    )

}
