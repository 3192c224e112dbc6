/*
 * Boolean setting stored as "1" or "0"; any other stored text, empty included, reads back as
 * false.
 */
package es.zentetec.amtega.xeslin.model.entity.local.parametros

abstract class ParametroBoolean(
    valorPorDefecto: Boolean
) : Parametro<Boolean>(valorPorDefecto) {

    override fun convertirValorEnString(valor: Boolean) = if (valor) "1" else "0"

    override fun convertirStringEnValor(string: String) = "1" == string
}
