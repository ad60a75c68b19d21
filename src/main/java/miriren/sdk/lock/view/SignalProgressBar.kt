/*
 * Horizontal bar that fills to the signal progress (0..100); its height, corner radius and
 * starting progress come from the SignalProgressBar attributes.
 */
package miriren.sdk.lock.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import miriren.sdk.lock.R

class SignalProgressBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var barHeight = 24f
    private var barRadius = 12f
    private var progress = 0

    init {
        // Attributes missing from the layout keep the defaults of 24 and 12 pixels and progress 0.
        // A progress from XML is not clamped here, unlike in setProgress.
        val a = context.obtainStyledAttributes(attrs, R.styleable.SignalProgressBar)
        barHeight = a.getDimension(R.styleable.SignalProgressBar_barHeight, barHeight)
        barRadius = a.getDimension(R.styleable.SignalProgressBar_barRadius, barRadius)
        progress = a.getInt(R.styleable.SignalProgressBar_progress, 0)
        // The TypedArray is recycled once the three values are copied out.
        a.recycle()
    }

    fun setProgress(value: Int) {
        progress = value.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Centres the bar vertically; a barHeight taller than the view gives a negative top.
        val top = (height - barHeight) / 2
        paint.color = Color.LTGRAY
        canvas.drawRoundRect(0f, top, width.toFloat(), top + barHeight, barRadius, barRadius, paint)
        paint.color = Color.rgb(0x2E, 0x7D, 0x32)
        // The fill width is width * progress / 100f: a 300-pixel view at progress 40 fills 120
        // pixels.
        canvas.drawRoundRect(0f, top, width * progress / 100f, top + barHeight, barRadius, barRadius, paint)
    }
}
