/*
 * Typed setting saved as text, keyed by its concrete class's simple name, with conversion both
 * ways.
 */
package es.zentetec.amtega.xeslin.model.entity.local.parametros

abstract class Parametro<T>(
    val valorPorDefecto: T
) {

    val clave = this::class.java.simpleName

    abstract fun convertirValorEnString(valor: T): String

    abstract fun convertirStringEnValor(string: String): T
}
