/*
 * Shows one drawable resource in a zoomable PhotoView inside a full-screen black dialog, and
 * tapping either the image or the close button dismisses it.
 */
package app.countdown

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import miriren.sdk.lock.R
import com.github.chrisbanes.photoview.PhotoView

class ImagePreviewDialog(context: Context) : Dialog(context) {

    /**
     * Set this before the dialog is first shown, because onCreate reads it only then; 0 leaves the
     * image empty.
     */
    var imageResId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_image_preview)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.BLACK))
        }

        val photoView: PhotoView = requireViewById(R.id.photo_view)
        val closeBtn: ImageView = requireViewById(R.id.btn_close)

        if (imageResId != 0) {
            photoView.setImageResource(imageResId)
        }

        closeBtn.setOnClickListener { dismiss() }
        photoView.setOnClickListener { dismiss() }
    }
}
