/*
 * A Robolectric test of session token renewal in the remote tasks. A stored token that the server
 * rejects must be replaced, and the request must still return its data. A later request reuses the
 * new token. When a request still fails after renewal, the exception reaches the caller, but the
 * stale token has been replaced anyway.
 */
package es.zentetec.amtega.xeslin

import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroSesionToken
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.task.remote.TaskRemoteGetRepositorio
import es.zentetec.amtega.xeslin.model.task.remote.TaskRemoteGetRepositorios
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SesionTest : Proba() {

    @Test
    fun aStaleTokenIsRenewedAndTheRequestRepeatedOnce() {
        // This value was never issued by the server, so the first request is refused.
        RepositoryParametro.save(ParametroSesionToken, "caducado")
        val repositorios = TaskRemoteGetRepositorios().execute().resultados!!
        assertEquals(listOf("Digalego", "Vocabulario do mar"), repositorios.map { it.nome })
        val token = RepositoryParametro.get(ParametroSesionToken)
        assertTrue(token.isNotEmpty())
        assertNotEquals("caducado", token)
        assertEquals("Vocabulario do mar", TaskRemoteGetRepositorio(2).execute().resultados!!.nome)
        // An unchanged token after the second request shows that no renewal happens while the
        // token is accepted.
        assertEquals(token, RepositoryParametro.get(ParametroSesionToken))
    }

    @Test
    fun aFailureAfterTheRetryReachesTheCaller() {
        RepositoryParametro.save(ParametroSesionToken, "caducado")
        // Repository 99 does not exist, so the retry with a fresh token fails as well.
        val erro = assertThrows(Exception::class.java) { TaskRemoteGetRepositorio(99).execute() }
        assertEquals("Error: Hay 1 errores", erro.message)
        assertNotEquals("caducado", RepositoryParametro.get(ParametroSesionToken))
    }
}
