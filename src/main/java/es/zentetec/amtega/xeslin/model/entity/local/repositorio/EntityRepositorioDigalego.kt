/*
 * Fixed repository with id 1 whose credits and features texts come from raw resources per
 * language; both abbreviations texts are null, so abreviaturas always yields null.
 */
package es.zentetec.amtega.xeslin.model.entity.local.repositorio

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.common.EntitySuper

object EntityRepositorioDigalego : EntityRepositorio(
        1,
        "Digalego",
        null,
        R.drawable.logo,
        false,
        EntitySuper.Text(null, R.raw.creditos_gl),
        EntitySuper.Text(null, R.raw.caracteristicas_gl),
        null,
        EntitySuper.Text(null, R.raw.creditos_es),
        EntitySuper.Text(null, R.raw.caracteristicas_es),
        null
)
