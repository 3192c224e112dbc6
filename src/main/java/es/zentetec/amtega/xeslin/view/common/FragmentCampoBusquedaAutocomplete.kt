/*
 * Autocomplete search field. Each edit starts a spinning refresh icon, hides the current results
 * and passes the text to the view model. When the view model publishes suggestions, the icon goes
 * back to the magnifier and the list is rebuilt. Picking a suggestion shows a progress dialog and
 * asks the view model to resolve it. The resolution result then opens the detail screen directly,
 * shows a choice dialog or shows an error alert. In this code the progress dialog is dismissed
 * only by that resolution observer.
 */
package es.zentetec.amtega.xeslin.view.common

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoAutocomplete
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryUltimasBusquedas
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.view.common.analytics.AnalyticsHelper
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryTermoAutocomplete
import es.zentetec.amtega.xeslin.view.termo.FragmentDialogTermoSeleccion
import es.zentetec.amtega.xeslin.view.termo.detalle.ActivityTermoDetalle
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelFragmentCampoBusquedaAutocomplete

class FragmentCampoBusquedaAutocomplete : FragmentSuper<ViewModelFragmentCampoBusquedaAutocomplete>(
	ViewModelFragmentCampoBusquedaAutocomplete::class,
	R.layout.fragment_campo_busqueda_autocomplete
) {
	
	/**
	 * Set in onCreate, which runs before onViewCreated, so it exists before any suggestion can be
	 * tapped.
	 */
	private lateinit var analyticsHelper: AnalyticsHelper
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		analyticsHelper = AnalyticsHelper(context!!)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		// Rotates one full turn per second around the icon's own centre (0.5 of its width and
		// height). It repeats until the suggestions observer calls clearAnimation.
		val rotateAnimation = RotateAnimation(
			0f,
			360f,
			RotateAnimation.RELATIVE_TO_SELF,
			0.5f,
			RotateAnimation.RELATIVE_TO_SELF,
			0.5f
		).apply {
			duration = 1000
			repeatCount = Animation.INFINITE
			interpolator = LinearInterpolator()
		}
		
		// Resultados del autocompletado
		requireView().findViewById<RecyclerView>(R.id.recyclerViewAutocomplete).layoutManager = LinearLayoutManager(activity)
		viewModel.resultadoAutocomplete.observe {
			requireView().findViewById<AppCompatImageView>(R.id.imageViewIcono).apply {
				setImageResource(R.drawable.magnify)
				clearAnimation()
			}
			// A new adapter is created for every published list rather than updating the existing
			// one.
			requireView().findViewById<RecyclerView>(R.id.recyclerViewAutocomplete).adapter = AdapterRecyclerViewMultipleGeneric(
				
				if (it.isEmpty() && !requireView().findViewById<AppCompatEditText>(R.id.editTextBusqueda).text.isNullOrBlank()) {
					
					// When there are no matches but the field holds non-blank text, a single
					// placeholder row with id -1 shows the "no results" string. An empty list with
					// blank text is passed through unchanged.
					listOf(
						EntityRemoteTermoAutocomplete(
							-1,
							getString(R.string.campo_busqueda_autocomplete_no_resultados),
							null,
							null,
							null,
							null,
							null
						)
					)
					
				} else it,
				object : ViewHolderFactoryTermoAutocomplete.Listener {
					override fun onTermoSeleccionado(termo: EntityRemoteTermoAutocomplete) {
						
						// El elemento "sin resultados" tiene id -1
						if (termo.id != -1) {
							
							// Mostrar progreso
							showProgressDialog(R.string.generico_espere_por_favor)
							
							// Informar al view model
							viewModel.onTermoSeleccionado(termo)
							
							// Registrar evento de búsqueda
							analyticsHelper.registrarEventoBusqueda(termo.lema!!)
							
						}
						
					}
				},
				ViewHolderFactoryTermoAutocomplete
			)
			// The results container is hidden only when the list is empty and the field is blank.
			// For example, an empty list with text "abc" stays visible so the placeholder row can
			// be seen.
			sequenceOf(
				requireView().findViewById<ScrollView>(R.id.scrollViewAutocomplete)
			).forEach { view ->
				view.visibility = if (it.isEmpty() && requireView().findViewById<AppCompatEditText>(R.id.editTextBusqueda).text.isNullOrBlank()) View.GONE else View.VISIBLE
			}
		}
		
		// Campos
		requireView().findViewById<AppCompatEditText>(R.id.editTextBusqueda).addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
			
			}
			
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			
			}
			
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				
				// Animación
				requireView().findViewById<AppCompatImageView>(R.id.imageViewIcono).apply {
					// Starting the spin only when no animation is attached avoids restarting it,
					// and resetting its angle, on every keystroke while a request is still
					// pending.
					if (animation == null) {
						setImageResource(R.drawable.refresh)
						startAnimation(rotateAnimation)
					}
				}
				
				// Ocultar cualquier resultado existente
				requireView().findViewById<ScrollView>(R.id.scrollViewAutocomplete).apply { visibility = View.GONE }
				
				// Informar al view model
				viewModel.onTextoCambiado(s.toString())
				
			}
		
		})
		
		
		// Término seleccionado
		viewModel.resultadoTermoSeleccionado.observe {
			
			// Ocultar progreso
			dismissProgressDialog()
			
			// Extraer datos
			if (it.isNotEmpty()) {
				
				// Procesar datos
				if (it.size == 1) {
					
					// A single match skips the choice dialog. It is saved to recent searches and
					// opens the detail screen, with -1 passed when its id is null.
					it[0].let { termo ->
						
						// Guardar en caché de últimas búsquedas
						RepositoryUltimasBusquedas.save(termo)
						
						// Redirigir a detalle
						startActivity(
							ActivityTermoDetalle.Arguments(termo.id ?: -1)
						)
						
					}
					
				} else {
					
					// Mostrar diálogo para seleccionar
					FragmentDialogTermoSeleccion().setArguments(it).show(childFragmentManager, "FragmentDialogTermoSeleccion")
					
				}
				
			} else {
				
				// Mensaje de error
				FragmentDialogAlert()
					.cancelable()
					.message(getString(R.string.termo_detalle_error))
					.positiveButton(getString(R.string.generico_cancelar))
					.show(childFragmentManager, null)
				
			}
			
		}
		
	}
	
}
