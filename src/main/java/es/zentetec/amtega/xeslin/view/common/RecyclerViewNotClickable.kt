package es.zentetec.amtega.xeslin.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView inside cards and compact rows. It takes no touch for itself, so a tap on it reaches
 * the parent row or card, which opens the term.
 */
class RecyclerViewNotClickable(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    constructor(context: Context) : this(context, null)

    override fun onInterceptTouchEvent(e: MotionEvent?) = false

    override fun onTouchEvent(e: MotionEvent?) = false
}
