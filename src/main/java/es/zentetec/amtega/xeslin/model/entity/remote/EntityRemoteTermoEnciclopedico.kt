package es.zentetec.amtega.xeslin.model.entity.remote

import com.google.gson.annotations.SerializedName

/**
 * cronoloxia has no SerializedName, so Gson maps it by its property name.
 */
open class EntityRemoteTermoEnciclopedico(

    @SerializedName("TENC_ARTIGO")
    val artigo: String?,

    @SerializedName("TIPOTERMO_ID")
    val tipoTermoId: Int?,

    @SerializedName("TIPOTERMO_NOME")
    val tipoTermoNome: String?,

    @SerializedName("TIPOTERMO_ID_PAI")
    val tipoTermoIdPai: Int?,

    @SerializedName("TIPOTERMO_NOME_PAI")
    val tipoTermoNomePai: String?,

    @SerializedName("IMAXE")
    val imaxe: String?,

    @SerializedName("CONT_NUMERACION")
    val superIndice: Int?,

    @SerializedName("TENC_NOMECIENTIFICO")
    val nomeCientifico: String?,

    val cronoloxia: List<EntityRemoteRecursoCronoloxia>?

) : EntityRemoteSuper() {

    /**
     * Built from the untyped CAMPOS map. A null map, a missing key or a value of another type
     * gives null. Numbers arrive as Double, so the Int fields are read as Double and truncated.
     */
    constructor(map: Map<String, Any>?) : this (

        artigo = map?.get("TENC_ARTIGO") as? String,
        tipoTermoId = (map?.get("TIPOTERMO_ID") as? Double)?.toInt(),
        tipoTermoNome = map?.get("TIPOTERMO_NOME") as? String,
        tipoTermoIdPai = (map?.get("TIPOTERMO_ID_PAI") as? Double)?.toInt(),
        tipoTermoNomePai = map?.get("TIPOTERMO_NOME_PAI") as? String,
        imaxe = map?.get("IMAXE") as? String,
        superIndice = (map?.get("CONT_NUMERACION") as? Double)?.toInt(),
        nomeCientifico = map?.get("TENC_NOMECIENTIFICO") as? String,
        cronoloxia = getList(map, "CRONOLOXIA", { EntityRemoteRecursoCronoloxia(it) })

    )

}
