/*
 * Shows where the NFC antenna sits on phones of each brand: one button per brand swaps the
 * pictures in the list, and the back text closes the screen.
 */
package miriren.sdk.lock.view

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.NfcLocationBinding
import image.ImageAdapter
import miriren.sdk.lock.R

class NFCLocationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = NfcLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The list starts with the Huawei pictures to match the Huawei button that is selected
        // below.
        val adapter = ImageAdapter(mutableListOf(R.mipmap.huawei1, R.mipmap.huawei2, R.mipmap.huawei3))
        binding.rvNfc.layoutManager = LinearLayoutManager(this)
        binding.rvNfc.adapter = adapter
        // Maps each brand button to its pictures; mapOf keeps this order when the listeners are
        // set.
        val brands = mapOf(
            binding.btnHuawei to listOf(R.mipmap.huawei1, R.mipmap.huawei2, R.mipmap.huawei3),
            binding.btnHonor to listOf(R.mipmap.rongyao1, R.mipmap.rongyao2, R.mipmap.rongyao3, R.mipmap.rongyao4),
            binding.btnXiaomi to listOf(R.mipmap.xiaomi1, R.mipmap.xiaomi2),
            binding.btnOppo to listOf(R.mipmap.oppo1, R.mipmap.oppo2),
            binding.btnVivo to listOf(R.mipmap.vivo1, R.mipmap.vivo2, R.mipmap.vivo3, R.mipmap.vivo4),
            binding.btnOneplus to listOf(R.mipmap.oneplus1, R.mipmap.oneplus2),
        )
        binding.btnHuawei.isSelected = true
        // One listener is set per button, and each captures its own picture list.
        brands.forEach { (button, images) ->
            button.setOnClickListener {
                // Buttons are compared by identity, so only the clicked button stays selected.
                brands.keys.forEach { it.isSelected = it === button }
                // Hands the clicked brand's pictures to the adapter that the list shows.
                adapter.replaceImages(images)
            }
        }
        binding.tvBack.setOnClickListener { finish() }
    }
}
