/*
 * Round lock indicator whose ring fills clockwise with the energy progress (0..100).
 */
package miriren.sdk.lock.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class LockView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * The arcs below are inset by 12 pixels, the stroke width, so the stroke stays inside the view
     * bounds.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 12f }
    private var progress = 0

    fun setProgress(value: Int) {
        // Out-of-range values are clamped: 150 draws a full ring and -5 draws none.
        progress = value.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = Color.LTGRAY
        canvas.drawArc(12f, 12f, width - 12f, height - 12f, 0f, 360f, false, paint)
        paint.color = Color.rgb(0x15, 0x65, 0xC0)
        // The arc starts at -90 degrees, the top of the ring, and sweeps progress times 3.6
        // degrees, so 50 sweeps 180 degrees.
        canvas.drawArc(12f, 12f, width - 12f, height - 12f, -90f, progress * 3.6f, false, paint)
    }
}
