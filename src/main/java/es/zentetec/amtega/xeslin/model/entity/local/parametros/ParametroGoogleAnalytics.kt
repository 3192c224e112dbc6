/*
 * Boolean setting that defaults to true, which is stored as "1".
 */
package es.zentetec.amtega.xeslin.model.entity.local.parametros

object ParametroGoogleAnalytics: ParametroBoolean(true)
