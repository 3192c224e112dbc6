/*
 * Translations, scientific name and plural, read from an untyped map.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

class EntityRemoteTermoExtras(

    val traduccions: EntityRemoteTraduccions?,
    val nomeCientifico: String?,
    val plural: String?

) : EntityRemoteSuper() {

    /**
     * TRADUCIONS is converted only when present, and a non-map value reaches
     * EntityRemoteTraduccions as null.
     */
    constructor(map : Map<String, Any>?) :
        this (
        traduccions = if (map?.get("TRADUCIONS") == null) null
        else EntityRemoteTraduccions(map?.get("TRADUCIONS") as? Map<String, Any>),
        nomeCientifico = map?.get("CONT_NOMECIENTIFICO") as? String,
        plural = map?.get("CONT_PLURAL") as? String
    )

}
