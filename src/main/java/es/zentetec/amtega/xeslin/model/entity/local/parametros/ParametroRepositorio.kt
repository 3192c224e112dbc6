/*
 * Nullable repository setting stored as JSON, with EntityRepositorioDigalego as its default value.
 */
package es.zentetec.amtega.xeslin.model.entity.local.parametros

import es.zentetec.amtega.xeslin.model.entity.local.repositorio.EntityRepositorioDigalego

object ParametroRepositorio :
    ParametroRepositorioSuper(EntityRepositorioDigalego)
