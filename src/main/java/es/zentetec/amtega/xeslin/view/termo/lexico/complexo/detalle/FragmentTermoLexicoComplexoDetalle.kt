/*
 * Shows the detail screen for a complex lexical term, taken from the base class's getTermo() and
 * getTermosVecinos(). onViewCreated fills the header text views, numbers the senses (acepcions)
 * into a RecyclerView, and builds an optional external-dictionary link from HTML. It then attaches
 * one child fragment per data group, only when that group has data. Every child fragment goes
 * through addSeccion, which adds it only on a fresh creation and commits at once. The order of the
 * addSeccion calls therefore fixes the order of the sections that share linearLayoutSecciones.
 */
package es.zentetec.amtega.xeslin.view.termo.lexico.complexo.detalle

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.tipo.recursomultimedia.EntityTipoRecursoMultimediaAudio
import es.zentetec.amtega.xeslin.model.entity.local.tipo.recursomultimedia.EntityTipoRecursoMultimediaImaxe
import es.zentetec.amtega.xeslin.model.entity.local.tipo.recursomultimedia.EntityTipoRecursoMultimediaVideo
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteAcepcion
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoBase
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryAcepcion
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalle
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionRecursosMultimedia
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionTermosRelacionados
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionTermosVecinos
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

import java.util.Locale

/**
 * Passes ViewModelGeneric and the complex-term layout to the generic FragmentTermoDetalle base.
 * The base supplies the term data read below.
 */
class FragmentTermoLexicoComplexoDetalle: FragmentTermoDetalle<ViewModelGeneric>(ViewModelGeneric::class, R.layout.fragment_termo_lexico_complexo_detalle) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // The property is copied to a local val so the null checks below smart-cast it. This lets
        // termo.superIndice and similar reads follow them.
        val termo = getTermo()
        // If termo is null this is null too, so every later check on termoLexicoComplexo fails and
        // no lexical section is added.
        val termoLexicoComplexo = termo?.termoLexicoComplexo
        // Numbers the senses from one for display. Example: three acepcions become 1, 2 and 3. A
        // null acepcions list gives an empty adapter rather than a crash.
        val acepcionsConIndice = termoLexicoComplexo?.acepcions.orEmpty().mapIndexed { index: Int, acepcion: EntityRemoteAcepcion ->

            ViewHolderFactoryAcepcion.AcepcionConIndice(index + 1, acepcion)
        }

        // The superscript view changes only when a value exists. Otherwise it keeps whatever
        // visibility the layout gives it.
        if (termo?.superIndice != null) {

            requireView()
                .findViewById<AppCompatTextView>(R.id.textViewSuperindice)
                .apply {

                    text = termo.superIndice.toString()
                    visibility = View.VISIBLE
                }
        }

        // Set without a check. A null termo or lema sets null text, which a TextView shows as
        // empty.
        requireView()
            .findViewById<AppCompatTextView>(R.id.textViewLema)
            .text = termo?.lema

        if (termo?.etimoloxia != null) {

            requireView()
                .findViewById<AppCompatTextView>(R.id.textViewTipoTermoEtimoloxia)
                .apply {

                    // Prefixes the etymology with a "<" sign. Example: an etymology "X" is shown
                    // as "< X".
                    text = "< ${termo.etimoloxia}"
                    visibility = View.VISIBLE
                }
        }

        // Plural and scientific name come from the nested termo of termoLexicoComplexo, not from
        // the outer termo used above.
        termoLexicoComplexo?.termo?.plural?.let {

            requireView()
                .findViewById<AppCompatTextView>(R.id.textViewTipoTermoPlural)
                .apply {

                    text = "Plural: $it"
                    visibility = View.VISIBLE
                }
        }

        termoLexicoComplexo?.termo?.nomeCientifico?.let {

            requireView()
                .findViewById<AppCompatTextView>(R.id.textViewNomeCientifico)
                .apply {

                    visibility = View.VISIBLE
                    text = it
                }
        }

        requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
            .apply {

                // Uses the host activity as context. It is attached while the view exists, so
                // onViewCreated can rely on it.
                layoutManager = LinearLayoutManager(activity)
                adapter = AdapterRecyclerViewMultipleGeneric(
                    acepcionsConIndice,
                    ViewHolderFactoryAcepcion
                )
            }

        // Both values are needed because the link uses the URL as its href and the dictionary name
        // as its text. The !! below depends on this null check.
        if (termo?.diccionarioExterno != null && termo.consultaExternaURL != null) {

            requireView()
                .findViewById<TextView>(R.id.textViewVerRepositorioExternoEnlace)
                .apply {

                    isClickable = true
                    // Without LinkMovementMethod the anchor is drawn but tapping it does nothing.
                    movementMethod = LinkMovementMethod.getInstance()

                    // Builds "<section label>: <a href=URL> NAME</a>" with the name upper-cased in
                    // the default locale. Example: "abc" is shown as ABC, linking to
                    // consultaExternaURL.
                    val htmlAsString =
                        "${getString(R.string.termo_detalle_seccion_termo_externo)}: <a href='${termo.consultaExternaURL}'> ${termo.diccionarioExterno!!.uppercase(Locale.getDefault())}</a>"

                    text =

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                            // API 24 and later need the flags overload. Older versions fall back
                            // to the one-argument overload.
                            Html.fromHtml(htmlAsString, Html.FROM_HTML_MODE_LEGACY)

                        } else {

                            Html.fromHtml(htmlAsString)
                        }

                    visibility = View.VISIBLE
                }
        }

        // The section is added whenever the neighbours object exists, even if both of its lists
        // are empty. In that case the child gets an empty list.
        if (getTermosVecinos() != null) {

            addSeccion(
                container = requireView().findViewById(R.id.frameLayoutTermosVecinos),
                fragment = FragmentTermoDetalleSeccionTermosVecinos().setElementos(
                    elementos = getTermosVecinos()?.run {

                        // Without antes the list is despois alone, as the first entry has. A null
                        // despois counts as empty. Example: antes [a, b] and despois [c] give [a,
                        // b, c].
                        if (antes != null) {

                            val despoisNullToEmptyList = despois ?: emptyList()

                            // The !! repeats the antes != null check just made, because that check
                            // alone does not let the compiler treat the property as non-null.
                            antes!!.plus(despoisNullToEmptyList)

                        } else {

                            despois ?: emptyList<EntityRemoteTermoBase>()
                        }

                    } ?: emptyList()
                ),
                savedInstanceState = savedInstanceState
            )
        }

        // "== true" counts a null list the same as an empty one: no section.
        if (termo?.termosRelacionados?.isNotEmpty() == true) {

            addSeccion(
                container = requireView().findViewById(R.id.frameLayoutTermosRelacionados),
                fragment = FragmentTermoDetalleSeccionTermosRelacionados().setElementos(termo.termosRelacionados),
                savedInstanceState = savedInstanceState
            )
        }

        // Splits the resources by tipoId into images, videos and audios. Each group gets its own
        // section only if it is non-empty, and resources of any other type are not shown. Example:
        // two images and one audio give an image section and an audio section, with no video
        // section.
        if (termo?.recursosMultimedia?.isNotEmpty() == true) {

            termo
                .recursosMultimedia
                .filter { it.tipoId == EntityTipoRecursoMultimediaImaxe.id }
                .takeIf { it.isNotEmpty() }
                ?.let {

                    // linearLayoutSecciones is shared by the multimedia and lexical sections, so
                    // each addSeccion appends after the previous one.
                    addSeccion(
                        container = requireView().findViewById(R.id.linearLayoutSecciones),
                        fragment = FragmentTermoDetalleSeccionRecursosMultimedia()
                            .setTituloSeccion(getString(R.string.termo_detalle_seccion_imaxes))
                            .setRecursosMultimedia(it),
                        savedInstanceState = savedInstanceState
                    )
                }

            termo
                .recursosMultimedia
                .filter { it.tipoId == EntityTipoRecursoMultimediaVideo.id }
                .takeIf { it.isNotEmpty() }
                ?.let {

                    addSeccion(
                        container = requireView().findViewById(R.id.linearLayoutSecciones),
                        fragment = FragmentTermoDetalleSeccionRecursosMultimedia()
                            .setTituloSeccion(getString(R.string.termo_detalle_seccion_videos))
                            .setRecursosMultimedia(it),
                        savedInstanceState = savedInstanceState
                    )
                }

            termo
                .recursosMultimedia
                .filter { it.tipoId == EntityTipoRecursoMultimediaAudio.id }
                .takeIf { it.isNotEmpty() }
                ?.let {

                    addSeccion(
                        container = requireView().findViewById(R.id.linearLayoutSecciones),
                        fragment = FragmentTermoDetalleSeccionRecursosMultimedia()
                            .setTituloSeccion(getString(R.string.termo_detalle_seccion_audios))
                            .setRecursosMultimedia(it),
                        savedInstanceState = savedInstanceState
                    )
                }
        }

        // The lexical sections follow the multimedia ones in a fixed order: sinonimos, antonimos,
        // variantes, confrontacions, formasIncorrectas, frasesFeitas, citas, refrans. Reordering
        // these blocks reorders the screen.
        if (termoLexicoComplexo?.sinonimos?.isNotEmpty() == true) {

            addSeccion(
                container = requireView().findViewById(R.id.linearLayoutSecciones),
                fragment = FragmentTermoLexicoComplexoDetalleSinonimo().setElementos(termoLexicoComplexo.sinonimos),
                savedInstanceState = savedInstanceState
            )
        }

        if (termoLexicoComplexo?.antonimos?.isNotEmpty() == true) {

            addSeccion(
                container = requireView().findViewById(R.id.linearLayoutSecciones),
                fragment = FragmentTermoLexicoComplexoDetalleAntonimo().setElementos(termoLexicoComplexo.antonimos),
                savedInstanceState = savedInstanceState
            )
        }

        if (termoLexicoComplexo?.variantes?.isNotEmpty() == true) {

            addSeccion(
                container = requireView().findViewById(R.id.linearLayoutSecciones),
                fragment = FragmentTermoLexicoComplexoDetalleVariantes().setElementos(termoLexicoComplexo.variantes),
                savedInstanceState = savedInstanceState

            )
        }

        if (termoLexicoComplexo?.confrontacions?.isNotEmpty() == true) {

            addSeccion(
                container = requireView().findViewById(R.id.linearLayoutSecciones),
                fragment = FragmentTermoLexicoComplexoDetalleConfrontacions().setElementos(termoLexicoComplexo.confrontacions),
                savedInstanceState = savedInstanceState
            )
        }

        if (termoLexicoComplexo?.formasIncorrectas?.isNotEmpty() == true) {

            addSeccion(
                container = requireView().findViewById(R.id.linearLayoutSecciones),
                fragment = FragmentTermoLexicoComplexoDetalleFormasIncorrectas().setElementos(termoLexicoComplexo.formasIncorrectas),
                savedInstanceState = savedInstanceState
            )
        }

        if (termoLexicoComplexo?.frasesFeitas?.isNotEmpty() == true) {

            addSeccion(
                container = requireView().findViewById(R.id.linearLayoutSecciones),
                fragment = FragmentTermoLexicoComplexoDetalleFraseFeita().setElementos(termoLexicoComplexo.frasesFeitas),
                savedInstanceState = savedInstanceState
            )
        }

        if (termoLexicoComplexo?.citas?.isNotEmpty() == true) {

            addSeccion(
                container = requireView().findViewById(R.id.linearLayoutSecciones),
                fragment = FragmentTermoLexicoComplexoDetalleCita().setElementos(termoLexicoComplexo.citas),
                savedInstanceState = savedInstanceState
            )
        }

        if (termoLexicoComplexo?.refrans?.isNotEmpty() == true) {

            addSeccion(
                container = requireView().findViewById(R.id.linearLayoutSecciones),
                fragment = FragmentTermoLexicoComplexoDetalleRefran().setElementos(termoLexicoComplexo.refrans),
                savedInstanceState = savedInstanceState
            )
        }
    }

    /**
     * Adds a child fragment to the container with the given id, so the container must have an id.
     * When savedInstanceState is not null, the childFragmentManager restores the earlier children
     * itself. Adding them again would duplicate every section, so the fragment built by the caller
     * is simply dropped in that case.
     */
    private fun addSeccion(container: ViewGroup, fragment: Fragment, savedInstanceState: Bundle?) {

        if (savedInstanceState == null) {

            // commitNow runs each transaction at once rather than queueing it. Sections are
            // therefore attached in call order and are present before onViewCreated returns.
            childFragmentManager
                .beginTransaction()
                .add(container.id, fragment)
                .commitNow()
        }
    }
}
