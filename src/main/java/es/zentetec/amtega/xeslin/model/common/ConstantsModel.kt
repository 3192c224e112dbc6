package es.zentetec.amtega.xeslin.model.common

import es.zentetec.amtega.xeslin.model.entity.local.idiomas.EntityIdiomaGallego

/**
 * Model-wide settings; every value is a literal fixed in code, not read at runtime.
 */
object ConstantsModel {
    /**
     * Whether mock data is used.
     */
    val DATOS_MOCK = false

    /**
     * Preset value of the network connection timeout, in seconds.
     */
    val SEGUNDOS_TIMEOUT_CONEXION = 30L

    /**
     * Preset value of how many latest searches are kept.
     */
    val NUMERO_ULTIMAS_BUSQUEDAS = 20

    /**
     * Default language of the app.
     */
    val IDIOMA_DEFECTO: EntityIdiomaGallego = EntityIdiomaGallego
}
