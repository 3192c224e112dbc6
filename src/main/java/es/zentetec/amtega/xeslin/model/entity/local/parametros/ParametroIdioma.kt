/*
 * Language setting saved as the EntityIdioma id and restored by looking that id up in
 * RepositoryIdioma, with ConstantsModel.IDIOMA_DEFECTO as default, also passed to the lookup.
 */
package es.zentetec.amtega.xeslin.model.entity.local.parametros

import es.zentetec.amtega.xeslin.model.common.ConstantsModel
import es.zentetec.amtega.xeslin.model.entity.local.idiomas.EntityIdioma
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryIdioma

object ParametroIdioma :
    Parametro<EntityIdioma>(ConstantsModel.IDIOMA_DEFECTO) {

    override fun convertirValorEnString(valor: EntityIdioma) = valor.id

    override fun convertirStringEnValor(string: String) =
        RepositoryIdioma.getById(string, valorPorDefecto)
}
