/*
 * Robolectric tests of the row holders on their own, with no activity. reciclar wraps two items in
 * an AdapterRecyclerViewMultipleGeneric with a given factory, creates a single holder and binds
 * both items to it in turn. Each check then reads the holder's view after the second binding. In
 * each pair the first item sets a view that the second lacks, so a holder that only fills what an
 * item has would leave that view showing.
 */
package es.zentetec.amtega.xeslin

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteAcepcion
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteRecursoCronoloxia
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteSinonimo
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermo
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryAcepcionCompacto
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryCronoloxia
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactorySubacepcion
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactorySuper
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryTermoCompacto
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A list reuses a row for another item: the row must then show only what the new item has. */
@RunWith(RobolectricTestRunner::class)
class FilasTest {

    /** Binds [primeiro] and then [segundo] to one holder, as a list does when it recycles a row. */
    private fun <T : Any> reciclar(factory: ViewHolderFactorySuper<T>, primeiro: T, segundo: T): View {
        val adapter = AdapterRecyclerViewMultipleGeneric(listOf(primeiro, segundo), factory)
        // A bare FrameLayout serves as the parent. The holder is created for item 0's view type
        // and reused for item 1, so both items must render with the same type.
        val holder = adapter.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        // Binding order matters: item 1 goes second, so anything item 0 set and item 1 does not
        // override would remain on the view.
        adapter.bindViewHolder(holder, 1)
        return holder.itemView
    }

    /**
     * Only the sub-senses and synonyms vary; the other fields are null or fixed text.
     */
    private fun acepcion(subacepcions: List<EntityRemoteAcepcion>? = null, sinonimos: List<EntityRemoteSinonimo>? = null) =
        EntityRemoteAcepcion(null, "Significado", null, null, null, null, subacepcions, null, sinonimos, null)

    private fun View.visibilidade(id: Int) = findViewById<View>(id).visibility

    @Test
    fun aRecycledRowDropsWhatThePreviousItemShowed() {
        val termo = reciclar(ViewHolderFactoryTermoCompacto(), EntityRemoteTermo(id = 104, lema = "banco", estructuraId = 1, superIndice = 1),
            EntityRemoteTermo(id = 102, lema = "auga", estructuraId = 1))
        // banco has superscript 1 and auga has none, so after rebinding the superscript must be
        // GONE.
        assertEquals(View.GONE, termo.visibilidade(R.id.textViewSuperIndice))

        val compacta = reciclar(ViewHolderFactoryAcepcionCompacto, ViewHolderFactoryAcepcionCompacto.AcepcionConIndice(1, acepcion(listOf(acepcion(), acepcion()))),
            ViewHolderFactoryAcepcionCompacto.AcepcionConIndice(2, acepcion()))
        // The ?: 0 accepts either no adapter or an empty one for a sense without sub-senses; the
        // first sense had two.
        assertEquals(0, compacta.findViewById<RecyclerView>(R.id.recyclerViewSubacepcions).adapter?.itemCount ?: 0)

        val subacepcion = reciclar(ViewHolderFactorySubacepcion, ViewHolderFactorySubacepcion.SubacepcionConIndice(1, acepcion(sinonimos = listOf(EntityRemoteSinonimo(108, "fogar")))),
            ViewHolderFactorySubacepcion.SubacepcionConIndice(2, acepcion()))
        assertEquals(View.GONE, subacepcion.visibilidade(R.id.linearLayoutSinonimo))

        // The first entry is a doubtful year with only a title and the flag true. The second has
        // the flag false, a place and a text, so after rebinding the doubt mark must be hidden and
        // the text, place and closing line must show.
        val cronoloxia = reciclar(ViewHolderFactoryCronoloxia,
            ViewHolderFactoryCronoloxia.Cronoloxia(true, EntityRemoteRecursoCronoloxia(ano = 1863, dubidosa = true, feitoTitulo = "Cantares gallegos")),
            ViewHolderFactoryCronoloxia.Cronoloxia(false, EntityRemoteRecursoCronoloxia(ano = 1837, lugar = "Santiago", feitoTitulo = "Nacemento", feitoTexto = "Nace en Santiago.")))
        assertEquals(View.GONE, cronoloxia.visibilidade(R.id.textViewDataDubidosa))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(R.id.textViewFeitoTexto, R.id.textViewLugar, R.id.ViewLineaCronologiaFin).map { cronoloxia.visibilidade(it) })
        assertEquals("Nace en Santiago.", cronoloxia.findViewById<TextView>(R.id.textViewFeitoTexto).text.toString())
    }
}
