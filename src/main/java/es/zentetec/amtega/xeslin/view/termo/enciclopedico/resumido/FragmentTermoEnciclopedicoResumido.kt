/*
 * Fills the summary card of an encyclopedic term once its view exists, taking the term from
 * getTermoAleatorio in the base class. The lemma, term-type name and article are HTML strings
 * turned into styled text with toSpannedHtml. The superscript view is shown only when the term has
 * a superscript. The image is loaded with Picasso when present; otherwise its view is hidden.
 */
package es.zentetec.amtega.xeslin.view.termo.enciclopedico.resumido

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml
import es.zentetec.amtega.xeslin.view.termo.resumido.FragmentTermoResumido
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

class FragmentTermoEnciclopedicoResumido: FragmentTermoResumido<ViewModelGeneric>(ViewModelGeneric::class,
                                                                                  R.layout.fragment_termo_enciclopedico_resumido)
{

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // The term may be null, and every later access is null-safe, so a null term leaves the
        // three text views empty and hides the image.
        val termo = getTermoAleatorio()
        val termoEnciclopedico = termo?.termoEnciclopedico

        // When there is no superscript this view is not touched, so it keeps whatever visibility
        // the layout gives it.
        if (termo?.superIndice != null)
        {
            requireView().findViewById<AppCompatTextView>(R.id.textViewSuperindice).apply {

                text = termo.superIndice.toString()

            }

            requireView().findViewById<AppCompatTextView>(R.id.textViewSuperindice).visibility = View.VISIBLE
        }

        requireView().findViewById<AppCompatTextView>(R.id.textViewLema).text = termo?.lema?.toSpannedHtml()

        requireView().findViewById<AppCompatTextView>(R.id.textViewTipoTermoNome).text = termoEnciclopedico?.tipoTermoNome?.toSpannedHtml()

        requireView().findViewById<AppCompatTextView>(R.id.textViewArtigo).text = termoEnciclopedico?.artigo?.toSpannedHtml()

        if (termoEnciclopedico?.imaxe != null)
        {
            // One accent-tinted drawable serves as both the loading placeholder and the error
            // image, and context!! needs the fragment attached.
            val placeholderDrawable = ContextCompat.getDrawable(context!!, R.drawable.image)!!.apply {

                setTint(ContextCompat.getColor(context!!, R.color.colorAccent))

            }

            Picasso.get().load(termoEnciclopedico.imaxe).placeholder(placeholderDrawable).error(placeholderDrawable).into(requireView().findViewById<AppCompatImageView>(R.id.imageViewImagen))

            requireView().findViewById<AppCompatImageView>(R.id.imageViewImagen).visibility = View.VISIBLE

        } else
        {
            // GONE rather than INVISIBLE, so a term without an image leaves no empty space.
            requireView().findViewById<AppCompatImageView>(R.id.imageViewImagen).visibility = View.GONE
        }
    }

}
