package es.zentetec.amtega.xeslin.view.common.holder.factory

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermoEnciclopedico
import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermoLexicoComplexo
import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermoLexicoSimplificado
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermo
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryFavoritos
import es.zentetec.amtega.xeslin.view.common.RecyclerViewNotClickable
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener

/**
 * ViewHolderFactory que transforma una {@link EntityRemoteTermo} en una vista compacta de un término
 * (lema y, según el tipo de término, acepcions, artigo o significado) que se puede pulsar y sobre el que se emite el evento
 * {@link ViewHolderFactoryTermoCompacto.Listener#onTermoSeleccionado(EntityRemoteTermo)}.
 */
class ViewHolderFactoryTermoCompacto(val seccionFavoritos: Boolean = false) : ViewHolderFactorySuper<EntityRemoteTermo>(R.layout.viewholder_termo_compacto, EntityRemoteTermo::class) {

    interface Listener : ViewHolderListener {

        /**
         * Emitted when the whole row is tapped, only if the listener passed to the bind implements
         * this interface.
         */
        fun onTermoSeleccionado(termo: EntityRemoteTermo)

        // Evento que solo es emitido si seccionFavoritos = true
        fun onTermoQuitadoDeFavoritos(termo: EntityRemoteTermo)
    }

    /**
     * Covers the casts of the two acepcion factories to ViewHolderFactorySuper<Any> when the
     * nested adapter is built below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewHolderBind(viewHolder: RecyclerView.ViewHolder, entity: EntityRemoteTermo, listener: ViewHolderListener) {

        // Establecemos el click listener
        if (listener is Listener) {
            // The whole row is the click target; if the listener does not implement Listener, no
            // click listener is set here.
            viewHolder.itemView.setOnClickListener { listener.onTermoSeleccionado(entity) }
        }

        // Hidden first so a recycled row never keeps the previous term's superscript
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewSuperIndice).visibility = View.GONE
        // Si tiene superíndice lo mostramos
        entity.superIndice?.run {
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewSuperIndice).text = this.toString()
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewSuperIndice).visibility = View.VISIBLE
        }

        // Establecemos el lema en la vista
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewLema).text = entity.lema.toSpannedHtml()

        // Si estamos en la sección de favoritos, el botón para quitar de la lista de favoritos será visible
        if (seccionFavoritos) {

            // Establecemos visible el botón para quitar el término de favoritos
            viewHolder.itemView.findViewById<AppCompatImageView>(R.id.imageViewFavorito).visibility = View.VISIBLE

            // Establecemos el listener para la pulsación del botón
            viewHolder.itemView.findViewById<AppCompatImageView>(R.id.imageViewFavorito).setOnClickListener {

                // Eliminamos el término de la lista de favoritos
                RepositoryFavoritos.delete(entity)

                // Notificamos que se ha quitado uno de la lista de favoritos
                (listener as? Listener)?.onTermoQuitadoDeFavoritos(entity)
            }
        }

        // Dependiendo del tipo de término mostraremos alguna información más
        viewHolder.itemView.findViewById<RecyclerViewNotClickable>(R.id.recyclerViewTermoLexicoComplexoAcepcions).visibility = View.GONE
        // Both detail views are hidden first so a recycled row never keeps the acepcions or text
        // of the term it showed before; only the matching branch below makes one of them visible
        // again.
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewTermoEnciclopedicoArtigo).visibility = View.GONE
        when {

            // Only the first matching type is rendered; a term of none of these types shows just
            // the lema.
            entity.es(EntityTipoTermoLexicoComplexo) -> {

                // Obtenemos las acepcions del término
                val acepcions = entity.termoLexicoComplexo.acepcions ?: emptyList()

                // Asignamos un índice a cada una de las acepcions del término
                val acepcionsConIndice = acepcions.mapIndexed { i, acepcion -> ViewHolderFactoryAcepcionCompacto.AcepcionConIndice(i + 1, acepcion) }

                // Nos aseguramos de que tenga al menos una acepción
                val elementos = ArrayList<Any>()
                // With 1 acepcion the slice is 0..0 and no dots are added; with 2 or more it is
                // 0..1 plus TresPuntos, e.g. 5 acepcions show 1, 2 and the dots. An empty list
                // leaves the recycler visible with no rows.
                if (acepcionsConIndice.isNotEmpty()) {

                    // Mostramos como mucho las dos primeras acepcions y tres puntos si hay más de una
                    elementos.addAll(acepcionsConIndice.slice(0..if (acepcionsConIndice.size < 2) acepcionsConIndice.size - 1 else 1))
                    if (acepcionsConIndice.size > 1) {
                        elementos.add(ViewHolderFactoryAcepcionCompactoTresPuntos.TresPuntos())
                    }
                }

                // Establecemos las acepcions en el recycler view
                viewHolder.itemView.findViewById<RecyclerViewNotClickable>(R.id.recyclerViewTermoLexicoComplexoAcepcions).apply {
                    visibility = View.VISIBLE
                    // A new layout manager and adapter are created on every bind, so the nested
                    // list always reflects the entity being bound.
                    layoutManager = LinearLayoutManager(viewHolder.itemView.context)
                    adapter = AdapterRecyclerViewMultipleGeneric(elementos, ViewHolderFactoryAcepcionCompacto as ViewHolderFactorySuper<Any>, ViewHolderFactoryAcepcionCompactoTresPuntos as ViewHolderFactorySuper<Any>)
                }
            }

            entity.es(EntityTipoTermoEnciclopedico) -> {

                // Obtenemos el término enciclopédico
                val termo = entity.termoEnciclopedico

                // Mostramos el artigo
                viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewTermoEnciclopedicoArtigo).apply {
                    visibility = View.VISIBLE
                    text = termo.artigo.toSpannedHtml()
                }
            }

            // The simplified term reuses the encyclopedic article TextView to show its
            // significado.
            entity.es(EntityTipoTermoLexicoSimplificado) -> {

                // Obtenemos el término léxico simplificado
                val termo = entity.termoLexicoSimplificado

                // Mostramos el significado
                viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewTermoEnciclopedicoArtigo).apply {
                    visibility = View.VISIBLE
                    text = termo.significado.toSpannedHtml()
                }
            }

            else -> {
                // No se hace nada
            }
        }
    }
}
