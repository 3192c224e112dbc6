/*
 * Binds a multimedia resource row with its name, an icon or preview image chosen by resource type,
 * and a tap that opens the resource URL in whatever app handles it. Images load the URL itself
 * through Picasso. Videos try a YouTube thumbnail, built by getUrlVistaPreviaYoutube from the id
 * that extractYoutubeVideoId finds in the URL. Audio shows only the tinted icon.
 */
package es.zentetec.amtega.xeslin.view.termo.detalle

import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.common.extension.logError
import es.zentetec.amtega.xeslin.model.entity.local.tipo.recursomultimedia.EntityTipoRecursoMultimediaAudio
import es.zentetec.amtega.xeslin.model.entity.local.tipo.recursomultimedia.EntityTipoRecursoMultimediaImaxe
import es.zentetec.amtega.xeslin.model.entity.local.tipo.recursomultimedia.EntityTipoRecursoMultimediaVideo
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteRecursoMultimedia
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactorySuper
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener

import java.util.regex.Pattern

import android.widget.ImageView
import android.widget.TextView

/**
 * Factor&iacute;a de la vista de un recurso multimedia.
 */
object ViewHolderFactoryRecursoMultimedia : ViewHolderFactorySuper<EntityRemoteRecursoMultimedia>(R.layout.viewholder_recurso_multimedia, EntityRemoteRecursoMultimedia::class) {

    override fun onViewHolderBind(viewHolder: RecyclerView.ViewHolder, entity: EntityRemoteRecursoMultimedia, listener: ViewHolderListener) {
        viewHolder.itemView.findViewById<TextView>(R.id.textViewTexto).text = entity.nome

        // Only the image, video and audio type ids are handled; any other id leaves the image and
        // click listener as the recycled row had them.
        when (entity.tipoId) {
            EntityTipoRecursoMultimediaImaxe.id -> {
                // The accent-tinted drawable is both the placeholder while loading and the
                // fallback when the load fails.
                val drawable = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.image)!!
                drawable.setTint(ContextCompat.getColor(viewHolder.itemView.context, R.color.colorAccent))

                Picasso.get()
                        .load(entity.url)
                        .placeholder(drawable)
                        .error(drawable)
                        .into(viewHolder.itemView.findViewById<ImageView>(R.id.imageViewImagen))

                viewHolder.itemView.setOnClickListener {
                    // Starting the view intent can throw, for example when no app handles the URL,
                    // so the error is only logged and the tap does nothing.
                    try {
                        viewHolder.itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(entity.url)))
                    } catch (exception: Exception) {
                        logError(exception)
                    }
                }
            }
            EntityTipoRecursoMultimediaVideo.id -> {
                val drawable = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.play_circle_outline)!!
                drawable.setTint(ContextCompat.getColor(viewHolder.itemView.context, R.color.colorAccent))

                val vistaPrevia = getUrlVistaPreviaYoutube(entity.url)

                // Without a recognisable YouTube id there is no thumbnail to fetch, so the play
                // icon is shown directly.
                if (vistaPrevia != null) {
                    Picasso.get()
                            .load(vistaPrevia)
                            .placeholder(drawable)
                            .error(drawable)
                            .into(viewHolder.itemView.findViewById<ImageView>(R.id.imageViewImagen))
                } else {
                    viewHolder.itemView.findViewById<ImageView>(R.id.imageViewImagen).setImageDrawable(drawable)
                }

                viewHolder.itemView.setOnClickListener {
                    try {
                        viewHolder.itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(entity.url)))
                    } catch (exception: Exception) {
                        logError(exception)
                    }
                }
            }
            EntityTipoRecursoMultimediaAudio.id -> {
                val drawable = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.play_circle_outline)!!
                drawable.setTint(ContextCompat.getColor(viewHolder.itemView.context, R.color.colorAccent))

                viewHolder.itemView.findViewById<ImageView>(R.id.imageViewImagen).setImageDrawable(drawable)

                viewHolder.itemView.setOnClickListener {
                    try {
                        viewHolder.itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(entity.url)))
                    } catch (exception: Exception) {
                        logError(exception)
                    }
                }
            }
        }
    }

    /**
     * Extrae el identificador del v&iacute;deo de una URL de YouTube.
     */
    fun extractYoutubeVideoId(ytUrl: String?): String? {
        if (ytUrl == null) {
            return null
        }

        var videoId: String? = null
        // The lookbehind needs the id to follow watch?v=, /videos/ or embed/, and the match stops
        // before the first #, & or ?; for a URL ending in watch?v=abc123&t=10 the result is
        // abc123.
        val matcher = Pattern.compile("(?<=watch\\?v=|/videos/|embed/)[^#&?]*").matcher(ytUrl)

        // Only the first match counts; no match leaves the result null.
        if (matcher.find()) {
            videoId = matcher.group()
        }

        return videoId
    }

    /**
     * Devuelve la URL de la imagen de vista previa de un v&iacute;deo de YouTube.
     */
    fun getUrlVistaPreviaYoutube(url: String?): String? {
        val videoId = extractYoutubeVideoId(url)

        // The id is placed in the mqdefault thumbnail path of the YouTube image service; a null or
        // unmatched URL gives null, so the caller falls back to the icon.
        return if (videoId != null) "http://img.youtube.com/vi/$videoId/mqdefault.jpg" else null
    }
}
