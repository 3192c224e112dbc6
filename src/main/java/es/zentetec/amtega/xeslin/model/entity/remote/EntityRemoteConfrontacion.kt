/*
 * Holds an id and lemma from CONT_ID and CONT_LEMA, the same keys EntityRemoteAntonimo reads;
 * missing values give null.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

class EntityRemoteConfrontacion(
        val id: Int?,
        val lema: String?
) : EntityRemoteSuper() {

    constructor(map: Map<String, Any>?) : this(
            (map?.get("CONT_ID") as? Double)?.toInt(),
            map?.get("CONT_LEMA") as? String
    )

}
