/*
 * Models one sense of a remote dictionary entry, filled either by Gson through the SerializedName
 * keys or from an untyped map. The map constructor reads each key with safe casts, so a missing
 * key, a null map or a value of another type becomes null instead of throwing. Nested subsenses,
 * synonyms and antonyms are converted recursively through their own map constructors.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

import com.google.gson.annotations.SerializedName

open class EntityRemoteAcepcion(
        @SerializedName("ACEP_ID") val id: Int?,
        @SerializedName("ACEP_SIGNIFICADO") val significado: String?,
        @SerializedName("ACEP_SUBENTRADA") val subentrada: String?,
        @SerializedName("ACEP_CATGRAMATICAL") val categoriaGramatical: String?,
        @SerializedName("ACEP_XENERO") val xenero: String?,
        @SerializedName("DISC_DESC") val nomeDisciplina: String?,
        @SerializedName("SUBACEPCIONS") val subacepcions: List<EntityRemoteAcepcion>?,
        val citas: String?,
        @SerializedName("SINONIMOS") val sinonimos: List<EntityRemoteSinonimo>?,
        @SerializedName("ANTONIMOS") val antonimos: List<EntityRemoteAntonimo>?
) : EntityRemoteSuper() {

    /**
     * Ids are expected as Double, as Gson produces for untyped JSON numbers, and truncated by
     * toInt, so 12.0 becomes 12; citas is read here from ACEP_CITAS, while Gson fills it from the
     * key citas.
     */
    constructor(map: Map<String, Any>?) : this(
            (map?.get("ACEP_ID") as? Double)?.toInt(),
            map?.get("ACEP_SIGNIFICADO") as? String,
            map?.get("ACEP_SUBENTRADA") as? String,
            map?.get("ACEP_CATGRAMATICAL") as? String,
            map?.get("ACEP_XENERO") as? String,
            map?.get("DISC_DESC") as? String,
            (map?.get("SUBACEPCIONS") as? List<Map<String, Any>>)?.map { EntityRemoteAcepcion(it) },
            map?.get("ACEP_CITAS") as? String,
            (map?.get("SINONIMOS") as? List<Map<String, Any>>)?.map { EntityRemoteSinonimo(it) },
            (map?.get("ANTONIMOS") as? List<Map<String, Any>>)?.map { EntityRemoteAntonimo(it) }
    )

}
