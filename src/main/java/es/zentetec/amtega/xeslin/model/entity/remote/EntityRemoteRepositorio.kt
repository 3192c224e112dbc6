/*
 * Describes a repository: id, full and short name, active and container flags, and credits,
 * characteristics and abbreviations texts in two variants, each mapped from a serialized key.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

import com.google.gson.annotations.SerializedName

/**
 * Open so other types can extend it; the Gl fields read REP_X keys and the Es fields read their
 * REP_X_ES counterparts.
 */
open class EntityRemoteRepositorio (
    @SerializedName("REP_ID")
    val id: Int,
    @SerializedName("REP_NOME")
    val nome: String,
    @SerializedName("REP_NOME_CURTO")
    val nomeCurto: String?,
    @SerializedName("REP_ACTIVO")
    val activo: Boolean,
    @SerializedName("REP_CONTENEDOR")
    val contenedor: Boolean,
    @SerializedName("REP_CREDITOS")
    val creditosGl: String?,
    @SerializedName("REP_CARACTERISTICAS")
    val caracteristicasGl: String?,
    @SerializedName("REP_ABREVIATURAS")
    val abreviaturasGl: String?,
    @SerializedName("REP_CREDITOS_ES")
    val creditosEs: String?,
    @SerializedName("REP_CARACTERISTICAS_ES")
    val caracteristicasEs: String?,
    @SerializedName("REP_ABREVIATURAS_ES")
    val abreviaturasEs: String?
) : EntityRemoteSuper()
