/*
 * Holds a term's lexical detail: nullable lists for acepcions, frasesFeitas, citas, refrans,
 * sinonimos, antonimos, variantes, confrontacions and formasIncorrectas, plus termo,
 * categoriaGramatical and xenero. The secondary constructor builds all of it from a raw key/value
 * map. Each list key is handed to getList together with the constructor for its element type, and
 * TERMO is handed to getMap.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

open class EntityRemoteTermoLexicoComplexo(

    val acepcions: List<EntityRemoteAcepcion>?,
    val frasesFeitas: List<EntityRemoteFraseFeita>?,
    val citas: List<EntityRemoteCita>?,
    val refrans: List<EntityRemoteRefran>?,
    val sinonimos: List<EntityRemoteSinonimo>?,
    val antonimos: List<EntityRemoteAntonimo>?,
    val variantes: List<EntityRemoteVariante>?,
    val confrontacions: List<EntityRemoteConfrontacion>?,
    val formasIncorrectas: List<EntityRemoteFormaIncorrecta>?,
    val termo: EntityRemoteTermoExtras?,
    val categoriaGramatical: String?,
    val xenero: String?

): EntityRemoteSuper()
{
    /**
     * Scalar fields use a safe cast, so a null map, an absent key or a non-String value (say a
     * number under TLEX_XENERO) gives null rather than an exception.
     */
    constructor(map: Map<String, Any>?)
            : this(
        acepcions = getList(map, "ACEPCIONS", { EntityRemoteAcepcion(it) }),
        frasesFeitas = getList(map, "FRASES_FEITAS", { EntityRemoteFraseFeita(it) }),
        citas = getList(map, "CITAS", { EntityRemoteCita(it) }),
        refrans = getList(map, "REFRANS", { EntityRemoteRefran(it) }),
        sinonimos = getList(map, "SINONIMOS", { EntityRemoteSinonimo(it) }),
        antonimos = getList(map, "ANTONIMOS", { EntityRemoteAntonimo(it) }),
        variantes = getList(map, "VARIANTES", { EntityRemoteVariante(it) }),
        confrontacions = getList(map, "CONFRONTACIONS", { EntityRemoteConfrontacion(it) }),
        formasIncorrectas = getList(map, "FORMAS_INCORRECTAS", { EntityRemoteFormaIncorrecta(it) }),
        termo = getMap(map, "TERMO", {EntityRemoteTermoExtras(it)}),
        categoriaGramatical = map?.get("TLEX_CATGRAMATICAL") as? String,
        xenero = map?.get("TLEX_XENERO") as? String
    )
}
