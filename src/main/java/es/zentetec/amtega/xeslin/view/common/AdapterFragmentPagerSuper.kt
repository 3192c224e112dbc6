/*
 * Keeps every page's fragment in the given FragmentManager under a tag built from the container id
 * and the item id, so a page coming back reuses its fragment instead of creating another.
 * instantiateItem and destroyItem queue attach, add and detach steps on one pending transaction
 * that finishUpdate commits. Pages leaving the pager are detached rather than removed, so they
 * stay findable by tag, and the adapter saves no state of its own. Only the primary page has its
 * menu and user-visible hint turned on.
 */
package es.zentetec.amtega.xeslin.view.common

import android.annotation.SuppressLint
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter

/**
 * Superclase de los [PagerAdapter] con [Fragment].
 *
 * Los fragmentos se localizan por etiqueta, se separan (detach) en lugar de eliminarse y no se guarda su estado.
 */
abstract class AdapterFragmentPagerSuper(protected val fragmentManager: FragmentManager) : PagerAdapter() {

    /**
     * Shared by all item calls in one update; null outside an update.
     */
    private var mCurTransaction: FragmentTransaction? = null
    private var mCurrentPrimaryItem: Fragment? = null

    override fun startUpdate(container: ViewGroup) {
        // The container id is part of every tag and is the target of add, so it must exist.
        if (container.id == View.NO_ID) throw IllegalStateException("ViewPager with adapter $this requires a view id")
    }

    @SuppressLint("CommitTransaction")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (mCurTransaction == null) mCurTransaction = fragmentManager.beginTransaction()

        // With a container id of 5 and the default item id, position 2 gives
        // "AdapterFragmentPagerSuper:5:2".
        val fragmentTag = getFragmentTag(container, getItemId(position))

        var fragment = fragmentManager.findFragmentByTag(fragmentTag)

        if (fragment != null) {
            mCurTransaction!!.attach(fragment)
        } else {
            // getItem is only asked for a fragment when none exists yet under this tag.
            fragment = getItem(position)

            mCurTransaction!!.add(container.id, fragment, fragmentTag)
        }

        // New pages start hidden; setPrimaryItem turns the chosen one on.
        if (fragment !== mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false)
            fragment.userVisibleHint = false
        }

        return fragment
    }

    @SuppressLint("CommitTransaction")
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (mCurTransaction == null) mCurTransaction = fragmentManager.beginTransaction()

        mCurTransaction!!.detach(obj as Fragment)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        if (fragment !== mCurrentPrimaryItem) {
            mCurrentPrimaryItem?.setMenuVisibility(false)
            mCurrentPrimaryItem?.userVisibleHint = false

            fragment.setMenuVisibility(true)
            fragment.userVisibleHint = true
            mCurrentPrimaryItem = fragment
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        mCurTransaction?.let {
            // Runs the transaction at once, so the pages' views exist on return, and it does not
            // throw after state has been saved.
            it.commitNowAllowingStateLoss()
            mCurTransaction = null
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (obj as Fragment).view === view
    }

    override fun saveState(): Parcelable? {
        return null
    }
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    /**
     * Define las funciones de lo que se necesita que funcione como un diccionario (clave -> valor).
     */
    abstract fun getItem(position: Int): Fragment
    /**
     * Overriding this changes every tag, so ids must stay stable for a page to find its fragment
     * again.
     */
    open fun getItemId(position: Int) = position.toLong()

    fun getFragmentTag(container: ViewGroup, id: Long) = "AdapterFragmentPagerSuper:${container.id}:$id"

    fun getFragmentByPosition(container: ViewGroup, position: Int): Fragment? = fragmentManager.findFragmentByTag(getFragmentTag(container, getItemId(position)))
    /**
     * Throws when no fragment has that tag, unlike getFragmentByPosition, which returns null.
     */
    fun getFragmentByItemId(container: ViewGroup, itemId: Long): Fragment = fragmentManager.findFragmentByTag(getFragmentTag(container, itemId))!!
}
