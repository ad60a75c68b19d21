/*
 * Caches one row's ImageView, found once by id when the holder is built.
 */
package image

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import miriren.sdk.lock.R

class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.requireViewById(R.id.iv_image)
}
