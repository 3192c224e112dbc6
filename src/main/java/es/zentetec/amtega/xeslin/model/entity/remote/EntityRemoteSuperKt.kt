@file:JvmName("EntityRemoteSuperKt")

package es.zentetec.amtega.xeslin.model.entity.remote

fun <T> Map<String, Any>?.getList(campo: String, toEntityRemote : Function1<Map<String, Any>, T?>) : List<T>? {

    // A missing or non-list field gives null. Entries converted to null are dropped.
    return (this?.get(campo) as? List<Map<String, Any>>)?.let {
        it.mapNotNull(toEntityRemote)
    }
}

fun <T> Map<String, Any>?.getMap(campo: String, toEntityRemote : Function1<Map<String, Any>?, T?>) : T? {

    // The converter always runs, receiving null when the field is missing.
    return toEntityRemote(this?.get(campo) as? Map<String, Any>)
}
