/*
 * Phone-with-NFC-waves figure that LockDialog moves up and down to show where to hold the phone.
 */
package miriren.sdk.lock.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class NfcWaveView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 6f; color = Color.rgb(0x15, 0x65, 0xC0) }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(width * 0.35f, height * 0.3f, width * 0.65f, height * 0.95f, 12f, 12f, paint)
        for (i in 1..3) canvas.drawCircle(width / 2f, height * 0.3f, i * width * 0.08f, paint)
    }
}
