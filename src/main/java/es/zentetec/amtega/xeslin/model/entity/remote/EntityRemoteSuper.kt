package es.zentetec.amtega.xeslin.model.entity.remote

import java.io.Serializable

/**
 * Common base of the remote entities. Serializable so any subclass can be serialized.
 */
abstract class EntityRemoteSuper : Serializable
