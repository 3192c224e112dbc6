/*
 * Long setting stored with toString; reading text that is not an integer throws
 * NumberFormatException.
 */
package es.zentetec.amtega.xeslin.model.entity.local.parametros

abstract class ParametroLong(
    valorPorDefecto: Long
) : Parametro<Long>(valorPorDefecto) {

    override fun convertirValorEnString(valor: Long) = valor.toString()

    override fun convertirStringEnValor(string: String) = string.toLong()
}
