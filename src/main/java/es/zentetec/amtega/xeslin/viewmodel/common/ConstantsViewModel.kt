/*
 * Declares an empty singleton object with no members or behaviour.
 */
package es.zentetec.amtega.xeslin.viewmodel.common

object ConstantsViewModel
