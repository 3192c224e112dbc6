/*
 * Carries a remote error's code and message, both of them nullable strings.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

class EntityRemoteErro(
        val codigo: String?,
        val mensaxe: String?
) : EntityRemoteSuper()
