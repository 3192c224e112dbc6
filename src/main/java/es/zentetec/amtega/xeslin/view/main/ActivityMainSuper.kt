/*
 * Hosts a drawer layout with a left-menu frame and a content frame. On a fresh start, onCreate
 * installs the menu and main fragments. After recreation it leaves them to the fragment manager,
 * which restores them. Later screens are pushed onto the content frame with back-stack entries,
 * and clearBackStack pops them all to return to the main fragment. The drawer helpers look up the
 * drawer on each call and act on its start edge.
 */
package es.zentetec.amtega.xeslin.view.main

import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.view.common.ActivitySuper
import es.zentetec.amtega.xeslin.viewmodel.main.ViewModelActivityMain

abstract class ActivityMainSuper :
    ActivitySuper<ViewModelActivityMain>(ViewModelActivityMain::class, R.layout.activity_main) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            init()
        }
    }

    /**
     * The entry count is read once, and one pop is queued per entry; popBackStack runs
     * asynchronously. For example, three entries give three pops, leaving the fragment set by
     * init.
     */
    fun clearBackStack() {
        supportFragmentManager.apply {
            repeat(backStackEntryCount) {
                popBackStack()
            }
        }
    }

    fun init() {
        supportFragmentManager.beginTransaction()
            .replace(findViewById<FrameLayout>(R.id.frameLayoutLeftMenu).id, FragmentLeftMenu())
            .replace(findViewById<FrameLayout>(R.id.frameLayoutContenido).id, FragmentMain())
            .commit()
    }

    /**
     * Does nothing here; FragmentMain calls it from its toolbar's right button.
     */
    open fun openRightPopupMenu() {

    }

    fun isLeftMenuOpen() = findViewById<DrawerLayout>(R.id.drawerLayout)
        .isDrawerOpen(GravityCompat.START)

    fun openLeftMenu() = findViewById<DrawerLayout>(R.id.drawerLayout)
        .openDrawer(GravityCompat.START)

    fun closeLeftMenu() = findViewById<DrawerLayout>(R.id.drawerLayout)
        .closeDrawer(GravityCompat.START)

    /**
     * Each call adds a back-stack entry named after the fragment class, so Back returns to the
     * previous content.
     */
    fun putFragmentOnFrameLayoutContenido(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(findViewById<FrameLayout>(R.id.frameLayoutContenido).id, fragment)
            .addToBackStack("putFragmentOnFrameLayoutContenido(${fragment.javaClass.name})")
            .commit()
    }
}
