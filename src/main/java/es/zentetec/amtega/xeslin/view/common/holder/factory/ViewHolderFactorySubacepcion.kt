/*
 * Fills one numbered sub-sense row. A single styled line joins the grammatical category and
 * gender, the subentry, the bracketed discipline and the HTML meaning, and optional synonym and
 * antonym rows list lemmas as links. Each part is appended to a SpannableStringBuilder and styled
 * with a span whose range comes from the lengths appended so far, kept in the running offset fin.
 * fin is reset to zero before the synonym and antonym builders, so their offsets count from the
 * start of their own text. Tapping a linked lemma opens ActivityTermoDetalle with that lemma's id
 * under the "idTermo" extra.
 */
package es.zentetec.amtega.xeslin.view.common.holder.factory

import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteAcepcion
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener
import es.zentetec.amtega.xeslin.view.termo.detalle.ActivityTermoDetalle

object ViewHolderFactorySubacepcion : ViewHolderFactorySuper<ViewHolderFactorySubacepcion.SubacepcionConIndice>(R.layout.viewholder_subacepcion, SubacepcionConIndice::class) {

    override fun onViewHolderBind(viewHolder: RecyclerView.ViewHolder, entity: SubacepcionConIndice, listener: ViewHolderListener) {

        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewSubacepcionNumero).text = entity.indice.toString()

        // There are three builders because the main text, the synonyms and the antonyms each end
        // up in their own TextView.
        val viewString = SpannableStringBuilder()
        val stringSin = SpannableStringBuilder()
        val stringAnt = SpannableStringBuilder()


        val letterColor = ContextCompat.getColor(viewHolder.itemView.context, R.color.colorAccent)
        val colorStyle = ForegroundColorSpan(letterColor)
        val boldStyle = StyleSpan(Typeface.BOLD)
        val italicStyle = StyleSpan(Typeface.ITALIC)
        val boldItalicStyle = StyleSpan(Typeface.BOLD_ITALIC)

        // fin holds the index where the next appended piece starts, so each span covers only the
        // piece just added.
        var fin = 0

        if (entity.subacepcion.categoriaGramatical != null) {
            viewString.append(entity.subacepcion.categoriaGramatical + (if (entity.subacepcion.xenero == null) "" else " " + entity.subacepcion.xenero) + "   ")
            // The offset matches the appended text. Category "s." with gender "m." gives "s. m.
            // ", which is 2 + 3 + (2 + 1) = 8 characters, so colour and bold italic cover 0 to 8,
            // trailing spaces included.
            fin = entity.subacepcion.categoriaGramatical!!.length + 3 + (if (entity.subacepcion.xenero == null) 0 else entity.subacepcion.xenero!!.length + 1)
            viewString.setSpan(colorStyle, 0, fin, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            viewString.setSpan(boldItalicStyle, 0, fin, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (entity.subacepcion.subentrada != null) {
            viewString.append(entity.subacepcion.subentrada + "   ")
            // Continuing that example, a 5-character subentry is bolded from 8 to 16 along with
            // its three spaces, and fin becomes 16.
            viewString.setSpan(boldStyle, fin, entity.subacepcion.subentrada!!.length + 3 + fin, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            fin += entity.subacepcion.subentrada!!.length + 3
        }
        if (entity.subacepcion.nomeDisciplina != null) {
            viewString.append("[" + entity.subacepcion.nomeDisciplina + "] ")
            // The added 3 counts the opening bracket, the closing bracket and the space after it.
            viewString.setSpan(italicStyle, fin, entity.subacepcion.nomeDisciplina!!.length + 3 + fin, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (entity.subacepcion.significado != null) {
            // toSpannedHtml turns the meaning into styled text, and appending that text keeps its
            // own spans alongside the ones set above.
            viewString.append(entity.subacepcion.significado.toSpannedHtml())
            fin += entity.subacepcion.significado.length
        }

        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewSubacepcionTexto).text = viewString
        // The synonym builder is empty, so offsets start over from zero.
        fin = 0

        // A null or empty list adds no label and hides its row.
        viewHolder.itemView.findViewById<LinearLayout>(R.id.linearLayoutSinonimo).visibility = View.GONE
        viewHolder.itemView.findViewById<LinearLayout>(R.id.linearLayoutAntonimo).visibility = View.GONE
        if (entity.subacepcion.sinonimos != null && entity.subacepcion.sinonimos.isNotEmpty()) {
            stringSin.append(viewHolder.itemView.resources.getString(R.string.termo_detalle_seccion_sinonimos) + " ")
            // The label and its one space are bolded together, so a 10-character label gives the
            // bold range 0 to 11.
            fin += viewHolder.itemView.resources.getString(R.string.termo_detalle_seccion_sinonimos).length + 1
            stringSin.setSpan(boldStyle, 0, fin, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            viewHolder.itemView.findViewById<LinearLayout>(R.id.linearLayoutSinonimo).visibility = View.VISIBLE

            val iteratorSin = entity.subacepcion.sinonimos.iterator()
            while (iteratorSin.hasNext()) {
                val sinonimo = iteratorSin.next()
                stringSin.append(sinonimo.lema)
                fin += sinonimo.lema!!.length
                // Each lemma gets its own link over exactly its characters. After that
                // 11-character label, "casa" runs from 11 to 15, then ", " moves fin to 17.
                stringSin.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        val intent = Intent(view.context, ActivityTermoDetalle::class.java)
                        // The span captures this iteration's sinonimo, so each link opens the
                        // detail screen for its own term.
                        intent.putExtra("idTermo", sinonimo.id)
                        view.context.startActivity(intent)
                    }
                }, fin - sinonimo.lema!!.length, fin, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The separator goes only between lemmas, so the list never ends with a comma.
                if (iteratorSin.hasNext()) {
                    stringSin.append(", ")
                    fin += 2
                }
            }

            // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan
            // links.
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewSubacepcionSinonimo).movementMethod = LinkMovementMethod.getInstance()
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewSubacepcionSinonimo).text = stringSin
            // Reset so the antonym builder's offsets also count from zero.
            fin = 0
        }

        // Same layout as the synonyms, in its own row: bold label, then comma-separated lemma links.
        if (entity.subacepcion.antonimos != null && entity.subacepcion.antonimos.isNotEmpty()) {
            stringAnt.append(viewHolder.itemView.resources.getString(R.string.termo_detalle_seccion_antonimos) + " ")
            fin += viewHolder.itemView.resources.getString(R.string.termo_detalle_seccion_antonimos).length + 1
            stringAnt.setSpan(boldStyle, 0, fin, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            viewHolder.itemView.findViewById<LinearLayout>(R.id.linearLayoutAntonimo).visibility = View.VISIBLE

            val iteratorAnt = entity.subacepcion.antonimos.iterator()
            while (iteratorAnt.hasNext()) {
                val antonimo = iteratorAnt.next()
                stringAnt.append(antonimo.lema)
                fin += antonimo.lema!!.length
                stringAnt.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        val intent = Intent(view.context, ActivityTermoDetalle::class.java)
                        intent.putExtra("idTermo", antonimo.id)
                        view.context.startActivity(intent)
                    }
                }, fin - antonimo.lema!!.length, fin, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (iteratorAnt.hasNext()) {
                    stringAnt.append(", ")
                    fin += 2
                }
            }

            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewSubacepcionAntonimo).movementMethod = LinkMovementMethod.getInstance()
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewSubacepcionAntonimo).text = stringAnt
        }
    }

    /**
     * indice is the number the row shows, and subacepcion supplies all of the text.
     */
    class SubacepcionConIndice(val indice: Int, val subacepcion: EntityRemoteAcepcion)
}
