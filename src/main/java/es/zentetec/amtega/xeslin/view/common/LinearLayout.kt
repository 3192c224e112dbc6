/*
 * A LinearLayout that caps its measured width and height at pixel sizes read from the boundedWidth
 * and boundedHeight layout attributes. onMeasure shrinks the incoming measure specs and then hands
 * them to the platform measuring, and a bound of zero means no cap.
 */
package es.zentetec.amtega.xeslin.view.common

import android.content.Context
import android.util.AttributeSet

import es.zentetec.amtega.xeslin.R

class LinearLayout : android.widget.LinearLayout {

    // --- Atributos ---

    private val mBoundedWidth: Int
    private val mBoundedHeight: Int

    // --- Constructores ---

    // Constructor sin atributos: sin límites de tamaño
    constructor(context: Context) : super(context) {
        // Zero disables the cap, because onMeasure applies only positive bounds.
        mBoundedWidth = 0
        mBoundedHeight = 0
    }

    // Constructor para los layouts
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super (
        context,
        attrs
    ) {
        val styledAttrs = context.obtainStyledAttributes (
            attrs,
            R.styleable.LinearLayout
        )

        // A missing attribute yields 0, so a cap applies only where the layout sets one.
        mBoundedWidth = styledAttrs.getDimensionPixelSize (
            R.styleable.LinearLayout_boundedWidth,
            0
        )
        mBoundedHeight = styledAttrs.getDimensionPixelSize (
            R.styleable.LinearLayout_boundedHeight,
            0
        )

        // Recycled only after both reads, since the TypedArray must not be used afterwards.
        styledAttrs.recycle()
    }

    // --- Métodos sobreescritos ---

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        var widthMeasureSpecTmp = widthMeasureSpec
        val specWidthSize = MeasureSpec.getSize (widthMeasureSpec)
        // For example, a bound of 300 with a spec size of 500 gives 300 with the same mode, while
        // a spec size of 200 (or 0) is left unchanged.
        if (mBoundedWidth > 0 && mBoundedWidth < specWidthSize) {
            val specWidthMode = MeasureSpec.getMode (widthMeasureSpec)
            widthMeasureSpecTmp = MeasureSpec.makeMeasureSpec (
                mBoundedWidth,
                specWidthMode
            )
        }

        var heightMeasureSpecTmp = heightMeasureSpec
        val specHeightSize = MeasureSpec.getSize (heightMeasureSpec)
        // Height follows the same rule as width.
        if (mBoundedHeight > 0 && mBoundedHeight < specHeightSize) {
            val specHeightMode = MeasureSpec.getMode (heightMeasureSpec)
            heightMeasureSpecTmp = MeasureSpec.makeMeasureSpec(
                mBoundedHeight,
                specHeightMode
            )
        }
        super.onMeasure (
            widthMeasureSpecTmp,
            heightMeasureSpecTmp
        )
    }
}
