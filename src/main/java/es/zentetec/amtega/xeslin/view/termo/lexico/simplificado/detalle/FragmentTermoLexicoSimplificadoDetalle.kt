/*
 * Shows the full detail of a term with a simplified lexical entry. It fills the lemma and an
 * optional superscript, and builds a meaning line as a single HTML string. It also fills
 * etymology, scientific name and an external dictionary link, then adds child section fragments
 * for neighbouring terms, related terms and multimedia grouped by type. Data comes from getTermo
 * and getTermosVecinos after super.onViewCreated. Sections go through addSeccion, which adds them
 * only when savedInstanceState is null, so recreation does not stack duplicates on top of the
 * restored ones.
 */
package es.zentetec.amtega.xeslin.view.termo.lexico.simplificado.detalle

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.tipo.recursomultimedia.EntityTipoRecursoMultimediaAudio
import es.zentetec.amtega.xeslin.model.entity.local.tipo.recursomultimedia.EntityTipoRecursoMultimediaImaxe
import es.zentetec.amtega.xeslin.model.entity.local.tipo.recursomultimedia.EntityTipoRecursoMultimediaVideo
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalle
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionRecursosMultimedia
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionTermosRelacionados
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionTermosVecinos
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

import java.util.Locale

class FragmentTermoLexicoSimplificadoDetalle : FragmentTermoDetalle<ViewModelGeneric>(
    ViewModelGeneric::class,
    R.layout.fragment_termo_lexico_simplificado_detalle
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val termo = getTermo()
        val termoLexicoSimplificado = termo?.termoLexicoSimplificado

        if (getTermo()?.superIndice != null) {

            requireView().findViewById<AppCompatTextView>(R.id.textViewSuperindice).text =
                getTermo()?.superIndice.toString()

            requireView().findViewById<AppCompatTextView>(R.id.textViewSuperindice).visibility =
                View.VISIBLE
        }

        requireView().findViewById<AppCompatTextView>(R.id.textViewLema).text =
            termo?.lema

        // The meaning line is built from pieces in this order: grammatical category, gender,
        // discipline, then definition. Each piece is added only when its source is present.
        var significado = ""

        //Categoría gramatical
        termo?.termoLexicoComplexo?.categoriaGramatical?.let {

            // Category and gender come from termoLexicoComplexo and are coloured with the
            // colorAccent integer. The category ends with one &nbsp; when a gender follows, or
            // three when none does. For category s. and gender m., the result is
            // "s.&nbsp;m.&nbsp;&nbsp;&nbsp;", so the grammar block is always followed by three
            // spaces.
            significado = "${"<i><font color='" +
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )}'>${termo.termoLexicoComplexo?.categoriaGramatical}${if (termo.termoLexicoComplexo?.xenero != null) {
                    "&nbsp;"
                } else {
                    "&nbsp;&nbsp;&nbsp;"
                }}</font></i>"
        }

        //Xénero
        termo?.termoLexicoComplexo?.xenero?.let {

            // The gender is appended after any category. If the category is null, the gender
            // starts the string.
            significado = "${"$significado<i><font color='" +
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )}'>${termo.termoLexicoComplexo?.xenero}&nbsp;&nbsp;&nbsp;</font></i>"
        }

        //Disciplina
        if (termo?.disciplinaDescripcion != null) {

            // A discipline X is appended as "<i>[X]&nbsp;</i> ".
            significado = significado +
                "<i>" + "[${termo.disciplinaDescripcion}]&nbsp;</i> "
        }

        //Definición
        significado += termoLexicoSimplificado?.significado.toSpannedHtml()

        //Significado
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // On API 24 and above, the accumulated string is parsed with FROM_HTML_MODE_LEGACY.
            // Below that, the single-argument fromHtml is used.
            requireView().findViewById<AppCompatTextView>(R.id.textViewSignificado).text =
                Html.fromHtml(significado, Html.FROM_HTML_MODE_LEGACY)

        } else {

            requireView().findViewById<AppCompatTextView>(R.id.textViewSignificado).text =
                Html.fromHtml(significado)
        }

        //Etimoloxía
        if (termo?.etimoloxia != null) {

            // The etymology is shown prefixed with "< ", and only when it is non-null.
            requireView().findViewById<AppCompatTextView>(R.id.textViewTipoTermoEtimoloxia).text =
                "< " + termo.etimoloxia

            requireView().findViewById<AppCompatTextView>(R.id.textViewTipoTermoEtimoloxia).visibility =
                View.VISIBLE
        }

        //Termo científico
        if (termoLexicoSimplificado?.termo?.nomeCientifico != null) {

            // The scientific name is read through termoLexicoSimplificado.termo, not through the
            // outer termo.
            requireView().findViewById<AppCompatTextView>(R.id.textViewNomeCientifico).visibility =
                View.VISIBLE

            requireView().findViewById<AppCompatTextView>(R.id.textViewNomeCientifico).text =
                termoLexicoSimplificado.termo?.nomeCientifico
        }

        //Enlace externo
        if (termo?.diccionarioExterno != null && termo.consultaExternaURL != null) {

            // The link appears only when both the dictionary name and the URL are present.
            // LinkMovementMethod makes the anchor inside the TextView respond to taps.
            requireView().findViewById<TextView>(R.id.textViewVerRepositorioExternoEnlace)
                .isClickable = true

            requireView().findViewById<TextView>(R.id.textViewVerRepositorioExternoEnlace).movementMethod =
                LinkMovementMethod.getInstance()

            // The link text is the label from the string resource, a colon, then an anchor. The
            // anchor shows the dictionary name uppercased with the default locale and points to
            // consultaExternaURL.
            val termoExternoEnlace =
                "${getString(R.string.termo_detalle_seccion_termo_externo)}: <a href='" +
                    "${termo.consultaExternaURL}'> ${termo.diccionarioExterno?.uppercase(Locale.getDefault())}</a>"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                requireView().findViewById<TextView>(R.id.textViewVerRepositorioExternoEnlace).text =
                    Html.fromHtml(termoExternoEnlace, Html.FROM_HTML_MODE_LEGACY)

            } else {

                requireView().findViewById<TextView>(R.id.textViewVerRepositorioExternoEnlace).text =
                    Html.fromHtml(termoExternoEnlace)
            }

            requireView().findViewById<TextView>(R.id.textViewVerRepositorioExternoEnlace).visibility =
                View.VISIBLE
        }

        //Termos Próximos

        getTermosVecinos()?.let {

            // Sen termos anteriores amósanse só os posteriores
            val termos = (it.antes ?: listOf()).plus(it.despois ?: listOf())

            // Earlier terms come first, then later ones, and a null list counts as empty. The
            // section is added whenever getTermosVecinos is non-null, even if both lists are
            // empty.
            addSeccion(
                requireView().findViewById(R.id.frameLayoutTermosVecinos),
                FragmentTermoDetalleSeccionTermosVecinos().setElementos(termos),
                savedInstanceState
            )
        }

        //Relacionados

        if (termo?.termosRelacionados.isNullOrEmpty().not()) {

            // Related terms get a section only when the list is non-null and non-empty.
            addSeccion(
                requireView().findViewById(R.id.frameLayoutTermosRelacionados),
                FragmentTermoDetalleSeccionTermosRelacionados()
                    .setElementos(termo?.termosRelacionados.orEmpty()),
                savedInstanceState
            )
        }

        //Recursos Multimedia

        if (termo?.recursosMultimedia.isNullOrEmpty().not()) {

            // Resources are split by tipoId into images, videos and audios. A resource whose
            // tipoId matches none of the three appears in no section.
            val recursosImaxes = termo?.recursosMultimedia?.filter {

                it.tipoId == EntityTipoRecursoMultimediaImaxe.id
            }

            val recursosVideos = termo?.recursosMultimedia?.filter {

                it.tipoId == EntityTipoRecursoMultimediaVideo.id
            }

            val recursosAudios = termo?.recursosMultimedia?.filter {

                it.tipoId == EntityTipoRecursoMultimediaAudio.id
            }

            if (recursosImaxes.isNullOrEmpty().not()) {

                // Each non-empty group gets its own section in linearLayoutSecciones. Sections are
                // added in the order images, videos, audios, each with a literal title.
                addSeccion(
                    requireView().findViewById(R.id.linearLayoutSecciones),
                    FragmentTermoDetalleSeccionRecursosMultimedia()
                        .setTituloSeccion("Imaxes")
                        .setRecursosMultimedia(recursosImaxes),
                    savedInstanceState
                )
            }

            if (recursosVideos.isNullOrEmpty().not()) {

                addSeccion(
                    requireView().findViewById(R.id.linearLayoutSecciones),
                    FragmentTermoDetalleSeccionRecursosMultimedia()
                        .setTituloSeccion("Vídeos")
                        .setRecursosMultimedia(recursosVideos),
                    savedInstanceState
                )
            }

            if (recursosAudios?.isNullOrEmpty()?.not() == true) {

                addSeccion(
                    requireView().findViewById(R.id.linearLayoutSecciones),
                    FragmentTermoDetalleSeccionRecursosMultimedia()
                        .setTituloSeccion("Audios")
                        .setRecursosMultimedia(recursosAudios),
                    savedInstanceState
                )
            }
        }
    }

    /**
     * Añade una sección.
     *
     * @param parentView [ViewGroup] que contendrá la sección.
     * @param targetFragment Sección a añadir.
     * @param savedInstanceState [Bundle]
     */
    private fun addSeccion(
        parentView: ViewGroup,
        targetFragment: Fragment,
        savedInstanceState: Bundle?
    ) {

        // When savedInstanceState is non-null, the call does nothing. commitNow attaches the child
        // fragment synchronously before onViewCreated returns.
        if (savedInstanceState == null) {

            childFragmentManager.beginTransaction()
                .add(
                    parentView.id,
                    targetFragment
                ).commitNow()
        }
    }
}
