/*
 * Holds a title with image resource ids, and equality compares the array by reference.
 */
package miriren.sdk.lock.bean

data class TitleImageItem(val title: String, val imageResIds: IntArray)
