/*
 * Pairs a download progress value with a file that may be null.
 */
package miriren.sdk.lock.provide.bean

import java.io.File

data class DownloadStatus(val progress: Int, val File: File?)
