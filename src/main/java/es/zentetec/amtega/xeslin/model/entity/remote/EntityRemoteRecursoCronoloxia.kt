/*
 * Holds one dated event of a resource (date parts, century, flags, place, text), filled from an
 * untyped key-value map.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

class EntityRemoteRecursoCronoloxia(
    val ano: Int? = null,
    val mes: Int? = null,
    val dia: Int? = null,
    val seculo: Int? = null,
    val ac: Boolean? = null,
    val dubidosa: Boolean? = null,
    val coordenadas: String? = null,
    val lugar: String? = null,
    val feitoTitulo: String? = null,
    val feitoTexto: String? = null) : EntityRemoteSuper() {

    /**
     * Numbers arrive as Double and are truncated (1936.0 becomes 1936), and other types give null;
     * flags and strings use a plain cast that throws on a mismatched type.
     */
    constructor(map: Map<String, Any>?) : this (
        (map?.get("TENC_CRONO_ANO") as? Double)?.toInt(),
        (map?.get("TENC_CRONO_MES") as? Double)?.toInt(),
        (map?.get("TENC_CRONO_DIA") as? Double)?.toInt(),
        (map?.get("TENC_CRONO_SECULO") as? Double)?.toInt(),
        map?.get("TENC_CRONO_AC") as Boolean?,
        map?.get("TENC_CRONO_DUBIDOSA") as Boolean?,
        map?.get("TENC_CRONO_COORDS") as String?,
        map?.get("TENC_CRONO_LUGAR") as String?,
        map?.get("TENC_CRONO_FEITO_TITULO") as String?,
        map?.get("TENC_CRONO_FEITO_TEXTO") as String?
    )

}
