/*
 * Shows a list of drawable resource ids in a RecyclerView, one image per row, and opens an
 * ImagePreviewDialog for the tapped image. The adapter keeps the caller's MutableList itself, so
 * replaceImages changes that list in place and then redraws every row.
 */
package image

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.countdown.ImagePreviewDialog
import miriren.sdk.lock.R

class ImageAdapter(
    private val images: MutableList<Int>
) : RecyclerView.Adapter<ImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_single_image, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.imageView.setImageResource(images[position])
        holder.imageView.setOnClickListener {
            // The position bound here is captured in the listener, and notifyDataSetChanged in
            // replaceImages rebinds rows so listeners get new positions.
            showImageDialog(holder,this, position, it)
        }
    }

    override fun getItemCount(): Int = images.size

    companion object {
        fun showImageDialog(
            holder: ImageViewHolder,
            imageAdapter: ImageAdapter,
            position: Int,
            v: View
        ) {
            val context = holder.itemView.context
            val dialog = ImagePreviewDialog(context)

            with(dialog) {
                imageResId = imageAdapter.images[position]
                show()
            }
        }
    }

    // 提供一个方法来更新数据
    fun replaceImages(newImages: List<Int>) {
        // Copied first, so passing the adapter's own list back keeps its images.
        val copy = newImages.toList()
        images.clear()
        images.addAll(copy)
        notifyDataSetChanged()
    }
}
