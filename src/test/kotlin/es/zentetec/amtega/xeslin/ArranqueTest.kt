/*
 * Robolectric checks of how the splash screen hands over to the main screen. Each test builds
 * ActivitySplash, lets setup() run its start, and reads through seguinte the intent it started,
 * which must target ActivityMain. The first test also checks what the splash stored in
 * RepositoryTermoAleatorio. The second stores a repository with id 99 beforehand and checks that
 * the stored terms are left as they were.
 */
package es.zentetec.amtega.xeslin

import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroRepositorio
import es.zentetec.amtega.xeslin.model.entity.local.repositorio.EntityRepositorio
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryTermoAleatorio
import es.zentetec.amtega.xeslin.view.common.ConstantsView
import es.zentetec.amtega.xeslin.view.main.ActivityMain
import es.zentetec.amtega.xeslin.view.splash.ActivitySplash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArranqueTest : Proba() {

    @Test
    fun splashFetchesRandomTermsAndOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        val intent = seguinte(splash)
        assertEquals(ActivityMain::class.java.name, intent.component!!.className)
        assertTrue(splash.isFinishing)
        val termos = RepositoryTermoAleatorio.getAll()
        assertEquals(ConstantsView.NUMERO_TERMINOS_ALEATORIOS_VISUALIZAR, termos.size)
        // Equal sizes for the list and for its set of ids mean no term was stored twice.
        assertEquals(termos.size, termos.map { it.id }.toSet().size)
    }

    @Test
    fun splashStillHandsOverWhenTheServiceFails() {
        val descoñecido = EntityRepositorio(99, "Descoñecido", null, R.drawable.logo, false, null, null, null, null, null, null)
        // Saved before the activity is built, so the run that setup() starts already reads this
        // repository.
        RepositoryParametro.save(ParametroRepositorio, descoñecido)
        val antes = RepositoryTermoAleatorio.getAll()
        val splashFallido = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        assertEquals(ActivityMain::class.java.name, seguinte(splashFallido).component!!.className)
        // Comparing with the list read before the splash ran shows that the failed run left the
        // stored random terms untouched.
        assertEquals(antes, RepositoryTermoAleatorio.getAll())
    }
}
