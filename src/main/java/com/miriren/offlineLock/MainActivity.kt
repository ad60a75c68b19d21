/*
 * Host activity of the NFC lock channels: gives the SDK its context and the server address (the
 * "host" intent extra, else the SDK's default), builds the tasks, registers the channel handler on
 * the messenger and forwards the lifecycle calls to it.
 */
package com.miriren.offlineLock

import android.app.Activity
import android.os.Bundle
import io.flutter.plugin.common.BinaryMessenger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import miriren.sdk.lock.LockSdkManager
import miriren.sdk.lock.task.TasksOwner

class MainActivity : Activity() {
    val messenger = BinaryMessenger()
    lateinit var tasksOwner: TasksOwner
        private set
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private lateinit var handler: NfcLockChannelHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdk = LockSdkManager.getInstance().setContext(applicationContext)
        intent.getStringExtra("host")?.let { sdk.setHost(it) }
        tasksOwner = TasksOwner(Dispatchers.IO)
        tasksOwner.init(scope)
        handler = NfcLockChannelHandler(this, tasksOwner, scope)
        handler.register(messenger)
    }

    override fun onResume() {
        super.onResume()
        handler.onResume()
    }

    override fun onPause() {
        handler.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        handler.onDestroy()
        scope.cancel()
        super.onDestroy()
    }
}
