/*
 * Holds one nullable text per language, built from a raw key/value map keyed by CONT_ codes.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

class EntityRemoteTraduccions (

    val portugues: String?,
    val ingles: String?,
    val castellano: String?,
    val italiano: String?,
    val aleman: String?,
    val chino: String?,
    val frances: String?

): EntityRemoteSuper()
{
    /**
     * Each CONT_ key fills one field. A null map, an absent key or a non-String value leaves that
     * field null.
     */
    constructor(map: Map<String, Any>?)
            : this(
        portugues = map?.get("CONT_PT") as? String,
        ingles = map?.get("CONT_EN") as? String,
        castellano = map?.get("CONT_ES") as? String,
        italiano = map?.get("CONT_IT") as? String,
        aleman = map?.get("CONT_DE") as? String,
        chino = map?.get("CONT_CH") as? String,
        frances = map?.get("CONT_FR") as? String
    )
}
