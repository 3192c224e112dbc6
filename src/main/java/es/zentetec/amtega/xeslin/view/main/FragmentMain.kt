/*
 * Shows the home screen: a toolbar and a pager of random term cards. The toolbar's left button
 * opens the drawer, and contenedor repositories also get a three-dots right button. Terms are read
 * from RepositoryTermoAleatorio when the view is created, and each page is a new
 * FragmentTermoAleatorioCard built from that term's id. Toolbar clicks reach the hosting
 * ActivityMain through the listener interfaces.
 */
package es.zentetec.amtega.xeslin.view.main

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroRepositorio
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoAleatorio
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryTermoAleatorio
import es.zentetec.amtega.xeslin.view.common.AdapterFragmentPagerSuper
import es.zentetec.amtega.xeslin.view.common.FragmentSuper
import es.zentetec.amtega.xeslin.view.common.FragmentToolbar
import es.zentetec.amtega.xeslin.view.termo.aleatorio.FragmentTermoAleatorioCard
import es.zentetec.amtega.xeslin.viewmodel.main.ViewModelFragmentMain

class FragmentMain : FragmentSuper<ViewModelFragmentMain>(
    ViewModelFragmentMain::class,
    R.layout.fragment_main
), FragmentToolbar.ListenerLeftButton, FragmentToolbar.ListenerRightButton {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentToolbar?.setLeftButtonImageAsMenu()

        // Requires a stored repository parameter; the !! throws a NullPointerException when there
        // is none.
        if (RepositoryParametro.get(ParametroRepositorio)!!.contenedor)
            fragmentToolbar?.setRightButtonImageAsThreeDots()

        val listTermosAleatorios = RepositoryTermoAleatorio.getAll()

        requireView().findViewById<ViewPager>(R.id.viewPagerTermosAleatorios).apply {
            // childFragmentManager ties the card fragments to this fragment's lifecycle.
            adapter = AdapterFragmentPager(childFragmentManager, listTermosAleatorios)
        }
        // Keeps every page alive: with 5 terms the limit is 5, so all cards stay created while
        // swiping. ViewPager raises values below 1 to its default of 1, which covers an empty
        // list.
        requireView().findViewById<ViewPager>(R.id.viewPagerTermosAleatorios).offscreenPageLimit =
            listTermosAleatorios.size
    }

    override fun fragmentToolbarOnClickLeftButton() {
        (activity as? ActivityMain)?.openLeftMenu()
    }

    override fun fragmentToolbarOnClickRightButton() {
        (activity as? ActivityMain)?.openRightPopupMenu()
    }

    private class AdapterFragmentPager(
        fragmentManager: FragmentManager,
        val listTermosAleatorios: List<EntityRemoteTermoAleatorio>
    ) : AdapterFragmentPagerSuper(fragmentManager) {

        /**
         * A missing id is passed on as -1; for example, a term whose id is null produces a card
         * built with -1.
         */
        override fun getItem(position: Int): Fragment = FragmentTermoAleatorioCard()
            .setArguments(listTermosAleatorios[position].id ?: -1)

        override fun getCount() = listTermosAleatorios.size

    }

}
