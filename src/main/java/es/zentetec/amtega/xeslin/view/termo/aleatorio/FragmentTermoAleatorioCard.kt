/*
 * Card that shows one random term in the summary form that matches its type. setArguments stores
 * the term id. On first creation, onViewCreated looks the term up in RepositoryTermoAleatorio and
 * chooses the summary fragment for lexical complex, lexical simplified or encyclopedic terms. It
 * then places that fragment in the frameLayoutTermo container through the child fragment manager.
 */
package es.zentetec.amtega.xeslin.view.termo.aleatorio

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermoEnciclopedico
import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermoLexicoComplexo
import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermoLexicoSimplificado
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryTermoAleatorio
import es.zentetec.amtega.xeslin.view.common.FragmentSuper
import es.zentetec.amtega.xeslin.view.termo.enciclopedico.resumido.FragmentTermoEnciclopedicoResumido
import es.zentetec.amtega.xeslin.view.termo.lexico.complexo.resumido.FragmentTermoLexicoComplexoResumido
import es.zentetec.amtega.xeslin.view.termo.lexico.simplificado.resumido.FragmentTermoLexicoSimplificadoResumido
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

class FragmentTermoAleatorioCard : FragmentSuper<ViewModelGeneric>(ViewModelGeneric::class, R.layout.fragment_termo_aleatorio_card){

    /**
     * Argumentos
     * */
    fun setArguments(idTermo: Int): FragmentTermoAleatorioCard {
        // Creating the Bundle on demand lets setArguments be chained on a new instance; the !! on
        // the next line relies on it existing.
        if (getArguments() == null) setArguments(Bundle())
        getArguments()!!.also {
            it.putInt("idTermo", idTermo)
        }
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
         * Fragment resumido según el tipo de termo
         * */
        if(savedInstanceState == null){

            // Only built when savedInstanceState is null, because the child fragment manager
            // restores the previous child on recreation. A missing id reads as -1, and if the
            // repository has no term for the id, nothing is shown.
            arguments!!.getInt("idTermo", -1).also { idTermo ->
                RepositoryTermoAleatorio.getById(idTermo)?.also { entityTermoAleatorio ->
                    when(entityTermoAleatorio.getTipoTermo()){
                        EntityTipoTermoLexicoComplexo ->{
                            FragmentTermoLexicoComplexoResumido().setArguments(idTermo)
                        }
                        EntityTipoTermoLexicoSimplificado -> {
                            FragmentTermoLexicoSimplificadoResumido().setArguments(idTermo)
                        }
                        EntityTipoTermoEnciclopedico -> {
                            FragmentTermoEnciclopedicoResumido().setArguments(idTermo)
                        }
                        else -> {
                            // Any other term type yields null, so no child fragment is added and
                            // the card stays empty.
                            null
                        }
                    }?.also { fragment ->
                        childFragmentManager.beginTransaction().apply {
                            // replace swaps out any child already in the container; commit is
                            // asynchronous, so the fragment appears once the transaction runs.
                            replace(requireView().findViewById<FrameLayout>(R.id.frameLayoutTermo)!!.id,fragment).commit()
                        }
                    }
                }
            }
        }
    }
}
