/*
 * Double setting stored with toString; reading text that is not a number throws
 * NumberFormatException.
 */
package es.zentetec.amtega.xeslin.model.entity.local.parametros

abstract class ParametroDouble(
    valorPorDefecto: Double
) : Parametro<Double>(valorPorDefecto) {

    override fun convertirValorEnString(valor: Double) = valor.toString()

    override fun convertirStringEnValor(string: String) = string.toDouble()
}
