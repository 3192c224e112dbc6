/*
 * Remote variant with id and lemma; a non-Double CONT_ID or non-String CONT_LEMA becomes null.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

class EntityRemoteVariante(
        val id: Int?,
        val lema: String?) : EntityRemoteSuper() {

    constructor(data: Map<String, Any?>?)
            : this(
            id = (data?.get("CONT_ID") as? Double)?.toInt(),
            lema = data?.get("CONT_LEMA") as? String)
}
