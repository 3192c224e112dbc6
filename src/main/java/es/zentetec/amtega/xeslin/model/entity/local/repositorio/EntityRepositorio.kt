/*
 * Holds a repository's name, logo and container flag plus credits, features and abbreviations
 * texts in Galician and Spanish, and exposes each text in the language currently stored under
 * ParametroIdioma. Instances come from direct arguments or from a remote repository, whose strings
 * are wrapped as EntitySuper.Text with a null second argument. The language is read again on every
 * access, so changing the setting affects the next read without rebuilding the object.
 */
package es.zentetec.amtega.xeslin.model.entity.local.repositorio

import androidx.annotation.DrawableRes

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.common.EntitySuper
import es.zentetec.amtega.xeslin.model.entity.local.idiomas.EntityIdiomaGallego
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroIdioma
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteRepositorio
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro

open class EntityRepositorio(
        val id: Int,
        val nombre: String,
        val nombreCorto: String?,
        @DrawableRes val logoResourceId: Int,
        val contenedor: Boolean,
        val creditosGl: EntitySuper.Text?,
        val caracteristicasGl: EntitySuper.Text?,
        val abreviaturasGl: EntitySuper.Text?,
        val creditosEs: EntitySuper.Text?,
        val caracteristicasEs: EntitySuper.Text?,
        val abreviaturasEs: EntitySuper.Text?
) : EntitySuper() {

    /**
     * Maps a remote repository field by field; every such instance gets R.drawable.logo, and all
     * six texts are always wrapped in a Text object, so none of those properties is null here even
     * when the remote string is.
     */
    constructor(remoteRepositorio: EntityRemoteRepositorio) : this(
            remoteRepositorio.id,
            remoteRepositorio.nome,
            remoteRepositorio.nomeCurto,
            R.drawable.logo,
            remoteRepositorio.contenedor,
            EntitySuper.Text(remoteRepositorio.creditosGl, null),
            EntitySuper.Text(remoteRepositorio.caracteristicasGl, null),
            EntitySuper.Text(remoteRepositorio.abreviaturasGl, null),
            EntitySuper.Text(remoteRepositorio.creditosEs, null),
            EntitySuper.Text(remoteRepositorio.caracteristicasEs, null),
            EntitySuper.Text(remoteRepositorio.abreviaturasEs, null)
    )

    /**
     * Any language value other than EntityIdiomaGallego picks the Spanish text; caracteristicas
     * and abreviaturas below make the same choice.
     */
    val creditos
        get() = when (RepositoryParametro.get(ParametroIdioma)) {
            EntityIdiomaGallego -> creditosGl
            else -> creditosEs
        }

    val caracteristicas
        get() = when (RepositoryParametro.get(ParametroIdioma)) {
            EntityIdiomaGallego -> caracteristicasGl
            else -> caracteristicasEs
        }

    val abreviaturas
        get() = when (RepositoryParametro.get(ParametroIdioma)) {
            EntityIdiomaGallego -> abreviaturasGl
            else -> abreviaturasEs
        }

    override fun toString(): String = nombre

}
