/*
 * Fills the detail screen for an encyclopedic term. onViewCreated reads the term from getTermo()
 * and its neighbours from getTermosVecinos(). It writes the always-present text views and reveals
 * the optional ones only when their data exists. Each list (neighbours, related terms, images,
 * videos, audios and the chronology) becomes a child fragment, placed into a layout container
 * through addSeccion. addSeccion adds a section only on first creation, so sections brought back
 * after recreation are not added twice.
 */
package es.zentetec.amtega.xeslin.view.termo.enciclopedico.detalle

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.tipo.recursomultimedia.EntityTipoRecursoMultimediaAudio
import es.zentetec.amtega.xeslin.model.entity.local.tipo.recursomultimedia.EntityTipoRecursoMultimediaImaxe
import es.zentetec.amtega.xeslin.model.entity.local.tipo.recursomultimedia.EntityTipoRecursoMultimediaVideo
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryCronoloxia
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalle
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionCronoloxia
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionRecursosMultimedia
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionTermosRelacionados
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionTermosVecinos
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

/**
 * Passes the generic view model class and the encyclopedic detail layout to the base detail
 * fragment, which supplies getTermo and getTermosVecinos.
 */
class FragmentTermoEnciclopedicoDetalle :
    FragmentTermoDetalle<ViewModelGeneric>(
        ViewModelGeneric::class,
        R.layout.fragment_termo_enciclopedico_detalle
    ) {

    /**
     * Every lookup below goes through requireView(), which works here because onViewCreated runs
     * once the fragment's view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // termo may be null; then the lema, type name and article views receive null values, and
        // every optional view keeps the visibility it has in the layout.
        val termo = getTermo()
        val nomeCientifico = termo?.termoEnciclopedico?.nomeCientifico

        // The superscript view is shown only when a value exists; for example, superIndice 2 is
        // displayed as the text "2".
        if (termo?.superIndice != null) {
            requireView().findViewById<AppCompatTextView>(R.id.textViewSuperindice).apply {
                text = termo!!.superIndice.toString()

            }
            requireView().findViewById<AppCompatTextView>(R.id.textViewSuperindice).visibility =
                View.VISIBLE
        }

        if (nomeCientifico != null) {
            requireView().findViewById<AppCompatTextView>(R.id.textViewNomeCientifico).visibility =
                View.VISIBLE
            // The scientific name fills the argument of a formatted string resource instead of
            // being shown raw.
            requireView().findViewById<AppCompatTextView>(R.id.textViewNomeCientifico).text =
                getString(R.string.termo_detalle_seccion_nome_cientifico, nomeCientifico)
        }

        // The lema is set unconditionally, so a missing term leaves this view with null text.
        requireView().findViewById<AppCompatTextView>(R.id.textViewLema).text = termo?.lema

        requireView().findViewById<AppCompatTextView>(R.id.textViewTipoTermoNome)
            .apply {
                text = termo?.termoEnciclopedico?.tipoTermoNome
            }

        if (termo?.etimoloxia != null) {
            requireView().findViewById<AppCompatTextView>(R.id.textViewTipoTermoEtimoloxia)
                .apply {
                    // The etymology is shown after a "< " marker; for example, an etimoloxia of
                    // "abc" is displayed as "< abc".
                    text = "< " + termo!!.etimoloxia
                }

            requireView().findViewById<AppCompatTextView>(R.id.textViewTipoTermoEtimoloxia).visibility =
                View.VISIBLE
        }

        // The article is stored as HTML markup and is converted to styled text before display.
        requireView().findViewById<AppCompatTextView>(R.id.textViewArtigo).text =
            termo?.termoEnciclopedico?.artigo.toSpannedHtml()

        // The link appears only when both the dictionary name and the URL are present.
        // LinkMovementMethod is set so that taps on the anchor reach the link instead of being
        // ignored by the TextView.
        if (termo?.diccionarioExterno != null && termo?.consultaExternaURL != null) {
            requireView().findViewById<TextView>(R.id.textViewVerRepositorioExternoEnlace).isClickable =
                true
            requireView().findViewById<TextView>(R.id.textViewVerRepositorioExternoEnlace).movementMethod =
                LinkMovementMethod.getInstance()
            // Clickable HTML link to the external dictionary entry
            val text = (getString(R.string.termo_detalle_seccion_termo_externo) + ": " + "<a href='"
                    + termo?.consultaExternaURL + "'> "
                    + (termo?.diccionarioExterno!!.toUpperCase() + "</a>"))
            // The overload that takes a mode flag requires API 24; older devices use the
            // single-argument form. Either way, a dictionary name "abc" renders as the link text
            // "ABC".
            if (Build.VERSION.SDK_INT >= 24) {
                requireView().findViewById<TextView>(R.id.textViewVerRepositorioExternoEnlace).text =
                    Html.fromHtml(
                        text, Html.FROM_HTML_MODE_LEGACY
                    )
            } else {
                requireView().findViewById<TextView>(R.id.textViewVerRepositorioExternoEnlace).text =
                    Html.fromHtml(text)
            }

            requireView().findViewById<TextView>(R.id.textViewVerRepositorioExternoEnlace).visibility =
                View.VISIBLE
        }

        // A null antes or despois counts as empty; the section is added whenever termosVecinos is
        // not null.
        getTermosVecinos()?.let {
            (it.antes.orEmpty().plus(it.despois.orEmpty())).let { elementos ->
                addSeccion(
                    requireView().findViewById<FrameLayout>(R.id.frameLayoutTermosVecinos),
                    FragmentTermoDetalleSeccionTermosVecinos()
                        .setElementos(elementos),
                    savedInstanceState
                )
            }
        }

        // The related-terms section is added only when the list is neither null nor empty.
        if(termo?.termosRelacionados.isNullOrEmpty().not()) {
            addSeccion(
                requireView().findViewById<FrameLayout>(R.id.frameLayoutTermosRelacionados),
                FragmentTermoDetalleSeccionTermosRelacionados()
                    .setElementos(termo!!.termosRelacionados),
                savedInstanceState
            )
        }

        // The multimedia list is split by tipoId into images, videos and audios. Their sections
        // are appended to linearLayoutSecciones in that order, and a type with no items gets no
        // section. Entries with any other tipoId are not shown.
        if (termo?.recursosMultimedia.isNullOrEmpty().not()) {
            termo?.recursosMultimedia?.filter {
                it.tipoId == EntityTipoRecursoMultimediaImaxe.id
            }?.let { imaxes ->
                if (imaxes.isNotEmpty()) {
                    addSeccion(
                        requireView().findViewById<LinearLayout>(R.id.linearLayoutSecciones),
                        FragmentTermoDetalleSeccionRecursosMultimedia()
                            .setTituloSeccion(getString(R.string.termo_detalle_seccion_imaxes))
                            .setRecursosMultimedia(imaxes),
                        savedInstanceState
                    )
                }
            }

            termo?.recursosMultimedia?.filter {
                it.tipoId == EntityTipoRecursoMultimediaVideo.id
            }?.let { videos ->
                if (videos.isNotEmpty()) {
                    addSeccion(
                        requireView().findViewById<LinearLayout>(R.id.linearLayoutSecciones),
                        FragmentTermoDetalleSeccionRecursosMultimedia()
                            .setTituloSeccion(getString(R.string.termo_detalle_seccion_videos))
                            .setRecursosMultimedia(videos),
                        savedInstanceState
                    )
                }
            }

            termo?.recursosMultimedia?.filter {
                it.tipoId == EntityTipoRecursoMultimediaAudio.id
            }?.let { audios ->
                if (audios.isNotEmpty()) {
                    addSeccion(
                        requireView().findViewById<LinearLayout>(R.id.linearLayoutSecciones),
                        FragmentTermoDetalleSeccionRecursosMultimedia()
                            .setTituloSeccion(getString(R.string.termo_detalle_seccion_audios))
                            .setRecursosMultimedia(audios),
                        savedInstanceState
                    )
                }
            }
        }

        // The count only guards the block below, because last() would throw on an empty list.
        var elementos = termo?.termoEnciclopedico?.cronoloxia?.size ?: 0

        // The chronology section is added after the multimedia sections, so it appears below them
        // in the same container.
        if (elementos > 0) {
            termo?.termoEnciclopedico?.cronoloxia.orEmpty().map {
                ViewHolderFactoryCronoloxia.Cronoloxia(false, it)
            }.toMutableList().apply {
                // Only the final entry is flagged; for example, three events give the flags false,
                // false, true.
                last().final = true
            }.let { cronologia ->
                addSeccion(
                    requireView().findViewById<LinearLayout>(R.id.linearLayoutSecciones),
                    FragmentTermoDetalleSeccionCronoloxia()
                        .setTituloSeccion(getString(R.string.termo_detalle_seccion_cronoloxia))
                        .setCronologia(cronologia),
                    savedInstanceState
                )
            }
        }
    }

    // Child sections are only added on first creation; on restore they come back with the saved state
    private fun addSeccion(container: ViewGroup, fragment: Fragment, savedInstanceState: Bundle?) {
        // On recreation, savedInstanceState is non-null and nothing is added, because the fragment
        // manager restores the earlier children itself. commitNow attaches each section before the
        // next call, so the sections keep their call order in a shared container.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(container.id, fragment)
                .commitNow()
        }
    }
}
