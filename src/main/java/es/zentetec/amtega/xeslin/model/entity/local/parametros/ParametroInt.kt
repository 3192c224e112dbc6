/*
 * Int setting stored with toString; reading text that is not an integer throws
 * NumberFormatException.
 */
package es.zentetec.amtega.xeslin.model.entity.local.parametros

abstract class ParametroInt(
    valorPorDefecto: Int
) : Parametro<Int>(valorPorDefecto) {

    override fun convertirValorEnString(valor: Int) = valor.toString()

    override fun convertirStringEnValor(string: String) = string.toInt()
}
