package es.zentetec.amtega.xeslin.view.common.extension

import android.os.Bundle

import java.io.Serializable

/**
 * Put list.
 */
private inline fun <reified T> Bundle?.putList(key: String, list: List<T>) {
    // Stored as an array, the shape getList reads back.
    this?.putSerializable(key, list.toTypedArray() as Serializable)
}

/**
 * Get list.
 *
 * @return la lista guardada, o una lista vacía si no existe.
 */
fun <T> Bundle?.getList(key: String): List<T> {
    // A missing key or a non-array value yields an empty list.
    return (this?.getSerializable(key) as? Array<T>)?.toList() ?: emptyList()
}
