/*
 * Serializable base for remote entities, with helpers that read a list or nested map from an
 * untyped map.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

import java.io.Serializable

abstract class EntityRemoteSuper : Serializable

/**
 * An absent or non-list field gives null; items the converter turns into null are dropped.
 */
fun <T> getList(map: Map<String, Any>?, campo: String, toEntityRemote : (Map<String, Any>) -> T?) : List<T>? {

    return (map?.get(campo) as? List<Map<String, Any>>)?.mapNotNull(toEntityRemote)
}

/**
 * The converter runs even when the field is absent, receiving null.
 */
fun <T> getMap(map: Map<String, Any>?, campo: String, toEntityRemote : (Map<String, Any>?) -> T?) : T? {

    return toEntityRemote(map?.get(campo) as? Map<String, Any>)
}
