/*
 * Shows the detail of one term, identified by the idTermo argument. The view model downloads the
 * term while a progress dialog shows. When the term arrives, setTermo stores it and puts a
 * fragment matching its type into frameLayoutTermo, and the translations button is wired up. A
 * failed download opens an alert: retry downloads again and cancel closes the screen. The
 * favourite and share buttons read termoDescargado, which only setTermo fills.
 */
package es.zentetec.amtega.xeslin.view.termo.detalle

import android.content.Intent
import android.os.Bundle

import es.zentetec.amtega.xeslin.BuildConfig
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroIdioma
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroRepositorio
import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermoEnciclopedico
import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermoLexicoComplexo
import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermoLexicoSimplificado
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoExtended
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoVecino
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTraduccions
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryFavoritos
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.view.common.ActivitySuper
import es.zentetec.amtega.xeslin.view.common.FragmentDialogAlert
import es.zentetec.amtega.xeslin.view.common.FragmentToolbar
import es.zentetec.amtega.xeslin.view.common.analytics.AnalyticsHelper
import es.zentetec.amtega.xeslin.view.termo.enciclopedico.detalle.FragmentTermoEnciclopedicoDetalle
import es.zentetec.amtega.xeslin.view.termo.lexico.complexo.detalle.FragmentTermoLexicoComplexoDetalle
import es.zentetec.amtega.xeslin.view.termo.lexico.simplificado.detalle.FragmentTermoLexicoSimplificadoDetalle
import es.zentetec.amtega.xeslin.viewmodel.termo.detalle.ViewModelActivityTermoDetalle

import java.net.URLEncoder

import android.widget.ImageView
import android.widget.TextView

class ActivityTermoDetalle : ActivitySuper<ViewModelActivityTermoDetalle>(
	ViewModelActivityTermoDetalle::class, R.layout.activity_termo_detalle
), FragmentToolbar.ListenerLeftButton, FragmentDialogAlert.Listener {

	/**
	 * Assigned first thing in onCreate, before any listener that logs events can run.
	 */
	private lateinit var analyticsHelper: AnalyticsHelper

	/**
	 * Termo do que se está a amosar o detalle
	 */
	private var termoDescargado: EntityRemoteTermoExtended? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		analyticsHelper = AnalyticsHelper(this)

		fragmentToolbar?.setLeftButtonImageAsArrowLeft()

		// Runs for each delivered result, including the one a kept view model redelivers after
		// rotation.
		viewModel.datosDescargados.observe { resultado ->
			dismissProgressDialog()

			setTermo(resultado.termo, resultado.termosVecinos)

			// Translations depend on the term type checked on termoDescargado, which setTermo has
			// just set. Encyclopedic terms and unknown types leave this null.
			var traduccions: EntityRemoteTraduccions? = null
			when {
				termoDescargado?.es(EntityTipoTermoEnciclopedico) == true -> {
				}
				termoDescargado?.es(EntityTipoTermoLexicoComplexo) == true -> {
                    traduccions = termoDescargado?.termoLexicoComplexo?.termo?.traduccions
                }
                termoDescargado?.es(EntityTipoTermoLexicoSimplificado) == true -> {
                    traduccions = termoDescargado?.termoLexicoSimplificado?.termo?.traduccions
                }
            }

			// With translations, a tap opens the dialog listing them; without, the button is only
			// dimmed to 0.2 alpha.
			traduccions?.let { traduccionsTermo ->
				findViewById<TextView>(R.id.textViewTraducciones).setOnClickListener {
					analyticsHelper.registrarEventoVerTraduccions()

					FragmentDialogTermoDetalleNoutrosIdiomas().setArguments(traduccionsTermo)
						.show(supportFragmentManager, "FragmentDialogTermoDetalleNoutrosIdiomas")
                }

			} ?: run {
				findViewById<TextView>(R.id.textViewTraducciones).alpha = .2f
			}
        }

		viewModel.errorDescargandoDatos.observe {
			dismissProgressDialog()

			// This tag must match the string checked in both alert button callbacks below, or
			// retry and cancel do nothing.
			FragmentDialogAlert()
				.notCancelable()
				.message(getString(R.string.termo_detalle_error))
				.positiveButton(getString(R.string.generico_reintentar))
				.negativeButton(getString(R.string.generico_cancelar))
				.show(supportFragmentManager, "FragmentDialogAlertErrorDescargandoDatos")

        }

		// The download and progress dialog start on first creation, and again when the process was
		// killed and the new view model has nothing; after a rotation the kept one redelivers it.
		if (savedInstanceState == null || lastNonConfigurationInstance == null) {
			showProgressDialog(R.string.generico_espere_por_favor)
			viewModel.descargarDatos(getArgument(ArgumentIdTermo))
		}

		// The label starts from the stored favourite state, not from the downloaded term.
		marcarComoFavorito(RepositoryFavoritos.esFavorito(getArgument(ArgumentIdTermo)))

		findViewById<TextView>(R.id.textViewFavorito).setOnClickListener {
			// The new state is the negation of what the repository holds now, so storage and label
			// stay in step across repeated taps.
			val esFavorito = !RepositoryFavoritos.esFavorito(getArgument(ArgumentIdTermo))
			if (esFavorito) {
				// The event is logged only when marking, not when unmarking.
				analyticsHelper.registrarEventoMarcarFavorito(termoDescargado?.id!!, termoDescargado?.lema!!)
			}
			guardarComoFavorito(esFavorito)
			marcarComoFavorito(esFavorito)
		}

		findViewById<ImageView>(R.id.imageViewCompartir).setOnClickListener {
			analyticsHelper.registrarEventoPulsarBotonCompartir()

			val intent = Intent(Intent.ACTION_SEND)
			intent.type = "text/plain"
			// FLAG_ACTIVITY_NEW_DOCUMENT lets the chooser's target open as its own document task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

			val repositorio = RepositoryParametro.get(ParametroRepositorio)!!

			// Container repositories link through their lowercased, URL-encoded short name; other
			// repositories link straight to the term. For term 42 with lema casa, the second form
			// ends in termo/42/casa.
			val url = when (repositorio.contenedor) {
				true ->
					"${BuildConfig.urlPortalWeb}/" +
							"${RepositoryParametro.get(ParametroIdioma).id}/" +
							"dicionario/${URLEncoder.encode(repositorio.nombreCorto?.toLowerCase(), "utf-8")}/" +
							"termo/${getArgument(ArgumentIdTermo)}"

				else -> {
					// Before the term is downloaded, href stays empty and the link ends at the id.
					var href = ""
					if (termoDescargado != null) { href = "/${URLEncoder.encode(termoDescargado?.lema, "utf-8")}" }
					"${BuildConfig.urlPortalWeb}/" + "${RepositoryParametro.get(ParametroIdioma).id}/" +
							"termo/${getArgument(ArgumentIdTermo)}${href}"
				}
			}


			intent.putExtra(Intent.EXTRA_TEXT, url)

			startActivity(Intent.createChooser(intent, getString(R.string.termo_detalle_compartir)))
        }

    }

	/**
	 * The toolbar's left arrow closes the screen.
	 */
	override fun fragmentToolbarOnClickLeftButton() { finish() }

	/**
	 * Keeps the term for the favourite and share handlers, then shows it in a fragment chosen by
	 * type.
	 */
	private fun setTermo(termo: EntityRemoteTermoExtended, termosVecinos: EntityRemoteTermoVecino?) {
		termoDescargado = termo

		// An unrecognised type yields null and leaves the container as it was.
		val fragmentTermoDetalle: FragmentTermoDetalle<*>? = when (termo.getTipoTermo()) {
            EntityTipoTermoLexicoComplexo -> {
				FragmentTermoLexicoComplexoDetalle()
					.setArguments(termo, termosVecinos)
			}
			EntityTipoTermoLexicoSimplificado -> {
				FragmentTermoLexicoSimplificadoDetalle()
					.setArguments(termo, termosVecinos)
			}
			EntityTipoTermoEnciclopedico -> {
				FragmentTermoEnciclopedicoDetalle()
					.setArguments(termo, termosVecinos)
			}
			else -> null
		}

        // replace swaps out any fragment from an earlier result instead of stacking a new one on
        // top.
        fragmentTermoDetalle?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayoutTermo, it)
                .commit()
        }
	}

	/**
	 * The label names the action a tap will perform, so a stored favourite offers removal.
	 */
	private fun marcarComoFavorito(esFavorito: Boolean) {
		if (esFavorito) {
			findViewById<TextView>(R.id.textViewFavorito).text = resources.getString(R.string.termo_detalle_quitar_favorito)

        } else {
			findViewById<TextView>(R.id.textViewFavorito).text = resources.getString(R.string.termo_detalle_engadir_favorito)
		}
	}

	/**
	 * Saving first calls setRepoInfo on the term; deleting passes the term as it is.
	 */
	private fun guardarComoFavorito(esFavorito: Boolean) {
		if (esFavorito) {
			termoDescargado?.setRepoInfo()
			RepositoryFavoritos.save(termoDescargado!!)

        } else {
			RepositoryFavoritos.delete(termoDescargado!!)
		}
	}

    /**
     * Retry shows the progress dialog again and repeats the same download.
     */
    override fun fragmentDialogAlertPositiveButtonOnClick(fragmentTag: String?, data: Bundle?) {
		when (fragmentTag) {
			"FragmentDialogAlertErrorDescargandoDatos" -> {
				showProgressDialog(R.string.generico_espere_por_favor)
				viewModel.descargarDatos(getArgument(ArgumentIdTermo))
			}
		}
	}

	/**
	 * Cancelling the error dialog leaves the detail screen.
	 */
	override fun fragmentDialogAlertNegativeButtonOnClick(fragmentTag: String?, data: Bundle?) {
		when (fragmentTag) {
			"FragmentDialogAlertErrorDescargandoDatos" -> {
				finish()
			}
		}
	}

	/**
	 * Reads as -1 when the launching intent carries no id.
	 */
	object ArgumentIdTermo : ActivitySuper.ArgumentSerializable<Int>("idTermo", -1)

	/**
	 * Builds the launch arguments for this activity from a term id.
	 */
	class Arguments(idTermo: Int): ActivitySuper.Arguments<ActivityTermoDetalle>(
		ActivitySuper.Arguments.add(ArgumentIdTermo, idTermo)
    )

}
