/*
 * String setting stored verbatim, so any text, empty included, round-trips unchanged.
 */
package es.zentetec.amtega.xeslin.model.entity.local.parametros

abstract class ParametroString(
    valorPorDefecto: String
) : Parametro<String>(valorPorDefecto) {

    override fun convertirValorEnString(valor: String) = valor

    override fun convertirStringEnValor(string: String) = string
}
