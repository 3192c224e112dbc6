package es.zentetec.amtega.xeslin.model.repository.remote

/**
 *  Abstract repository used in any Repository stated on each network entity
 */
abstract class RepositoryRemoteSuper
