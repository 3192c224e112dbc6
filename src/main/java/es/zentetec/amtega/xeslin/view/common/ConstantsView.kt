package es.zentetec.amtega.xeslin.view.common

/**
 * Constantes de la vista.
 */
object ConstantsView {

    /**
     * Duración de la imagen inicial del proyecto.
     */
    val SPLASH_DURATION_IN_MILLISECONDS: Long = 2000

    /**
     * Fixed at 8 and shared by every caller.
     */
    val NUMERO_TERMINOS_ALEATORIOS_VISUALIZAR : Int = 8

}
