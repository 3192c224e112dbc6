/*
 * String setting for the session token, empty by default.
 */
package es.zentetec.amtega.xeslin.model.entity.local.parametros

object ParametroSesionToken :
    ParametroString("")
