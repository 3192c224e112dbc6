/*
 * Empty base class that every repository shown here extends.
 */
package es.zentetec.amtega.xeslin.model.repository.common

abstract class RepositorySuper
