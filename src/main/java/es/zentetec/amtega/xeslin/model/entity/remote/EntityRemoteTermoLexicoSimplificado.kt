/*
 * Holds a term's significado text and its extras, built either by Gson or from a raw map.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

import com.google.gson.annotations.SerializedName

open class EntityRemoteTermoLexicoSimplificado(

    @SerializedName("TLEX_SIGNIFICADO")
    val significado: String?,
    val termo: EntityRemoteTermoExtras?

): EntityRemoteSuper()
{
    /**
     * Reads the same TLEX_SIGNIFICADO key the annotation names.
     */
    constructor(map: Map<String, Any>?)
            : this(
        significado = map?.get("TLEX_SIGNIFICADO") as? String,
        termo = getMap(map, "TERMO", {EntityRemoteTermoExtras(it)})
    )
}
