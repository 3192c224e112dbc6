package es.zentetec.amtega.xeslin.model.entity.local.abreviaturas

/**
 * Entidad del grupo de abreviaturas IN.
 */
internal object EntityGrupoAbreviaturasIN : EntityGrupoAbreviaturas(
    "I-N",
    listOf(
        EntityAbreviatura("L. Leste"),
        EntityAbreviatura("lat. latinismo"),
        EntityAbreviatura("lat. latitude"),
        EntityAbreviatura("lat. c. latín clásico"),
        EntityAbreviatura("lat. v. latín vulgar"),
        EntityAbreviatura("LING. lingüística"),
        EntityAbreviatura("LIT. literatura"),
        EntityAbreviatura("loc. locución"),
        EntityAbreviatura("loc. adv. locución adverbial"),
        EntityAbreviatura("loc. adx. locución adxectiva"),
        EntityAbreviatura("loc. conx. locución conxuntiva"),
        EntityAbreviatura("loc. lat. locución latina"),
        EntityAbreviatura("loc. prep. locución preposicional"),
        EntityAbreviatura("loc. s. locución substantiva"),
        EntityAbreviatura("loc. v. locución verbal"),
        EntityAbreviatura("lonx. lonxitude"),
        EntityAbreviatura("lus. lusismo"),
        EntityAbreviatura("m. masculino"),
        EntityAbreviatura("M. a. millón de anos"),
        EntityAbreviatura("MAR. mariña, marítimo"),
        EntityAbreviatura("MASON. masonería"),
        EntityAbreviatura("MAT. matemáticas"),
        EntityAbreviatura("MED. medicina"),
        EntityAbreviatura("merid. meridional"),
        EntityAbreviatura("METEOR. meteoroloxía"),
        EntityAbreviatura("METROL. metroloxía"),
        EntityAbreviatura("MICOL. micoloxía"),
        EntityAbreviatura("MICROB. microbioloxía"),
        EntityAbreviatura("MINERAL. mineraloxía"),
        EntityAbreviatura("MIT. mitoloxía"),
        EntityAbreviatura("MONERA. moneras"),
        EntityAbreviatura("ms. manuscrito"),
        EntityAbreviatura("MÚS. música"),
        EntityAbreviatura("n. neutro"),
        EntityAbreviatura("N. Norte"),
        EntityAbreviatura("neerl. neerlandés"),
        EntityAbreviatura("nom. nominativo"),
        EntityAbreviatura("nor. noruegués"),
        EntityAbreviatura("núc. núcleo"),
        EntityAbreviatura("num. numeral"),
        EntityAbreviatura("NUMIS. numismática")
    )
)
