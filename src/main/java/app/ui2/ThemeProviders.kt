/*
 * Supplies the dropdown and toolbar menu providers to composed content, and lazily creates the
 * shared worker, queue, pool and main-thread executor singletons. contentAnimation checks which
 * providers already exist higher up and adds only the missing ones, and uses providerHost when
 * neither is present. Each singleton getter returns the stored instance at once if it is set,
 * otherwise creates it under a lock on its class.
 */
package app.ui2

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.concurrent.MainHandlerExecutor
import app.concurrent.MainHandlerExecutorHolder
import app.concurrent.SharedPool
import app.concurrent.SharedQueue
import app.concurrent.SharedWorker
import app.ui.menu.MenuLocals
import app.ui.popup.PopupDefaults
import app.ui.popup.PopupHost
import app.ui.popup.provideDropdownHost

@Composable
fun providerHost(modifier: Modifier, content: @Composable () -> Unit) {
    // The popup anchor is shared with PopupHost and starts as null; onDismiss resets it to null,
    // and both are remembered across recomposition.
    val anchor = remember { mutableStateOf<Any?>(null) }
    val onDismiss: () -> Unit = remember { { anchor.value = null } }

    val dropdownProvider = rememberDropdownProvider(PopupDefaults.positioning)
    val toolbarProvider = rememberToolbarProvider(onDismiss)

    CompositionLocalProvider(
        MenuLocals.LocalToolbarProvider provides toolbarProvider,
        MenuLocals.LocalDropdownProvider provides dropdownProvider,
    ) {
        PopupHost(modifier, anchor, content, dropdownProvider, onDismiss)
    }
}

// Provides only the menu providers that are not already present in the composition.
@Composable
fun contentAnimation(modifier: Modifier, content: @Composable () -> Unit) {
    val hasDropdownProvider = MenuLocals.LocalDropdownProvider.current != null
    val hasToolbarProvider = MenuLocals.LocalToolbarProvider.current != null

    // When both providers exist nothing is added, and propagateMinConstraints passes the caller's
    // minimum size on to content.
    if (hasDropdownProvider && hasToolbarProvider) {
        Box(modifier = modifier, propagateMinConstraints = true) {
            content()
        }
    } else if (hasDropdownProvider) {
        provideToolbarHost(modifier, content)
    } else if (hasToolbarProvider) {
        provideDropdownHost(modifier, content)
    } else {
        providerHost(modifier, content)
    }
}

fun sharedWorker(): SharedWorker {
    SharedWorker.instance?.let { return it }
    // The second null check inside the lock stops a second instance being created when two threads
    // both saw null before locking; the three getters below follow the same pattern.
    synchronized(SharedWorker::class.java) {
        if (SharedWorker.instance == null) {
            SharedWorker.instance = SharedWorker(0)
        }
    }
    return SharedWorker.instance!!
}

fun sharedQueue(): SharedQueue {
    SharedQueue.instance?.let { return it }
    synchronized(SharedQueue::class.java) {
        if (SharedQueue.instance == null) {
            SharedQueue.instance = SharedQueue(0)
        }
    }
    return SharedQueue.instance!!
}

fun sharedPool(): SharedPool {
    SharedPool.instance?.let { return it }
    synchronized(SharedPool::class.java) {
        if (SharedPool.instance == null) {
            SharedPool.instance = SharedPool()
        }
    }
    return SharedPool.instance!!
}

fun mainHandlerExecutor(): MainHandlerExecutor {
    MainHandlerExecutorHolder.instance?.let { return it }
    synchronized(MainHandlerExecutorHolder::class.java) {
        if (MainHandlerExecutorHolder.instance == null) {
            // The Handler is bound to the main looper whichever thread first calls this getter.
            MainHandlerExecutorHolder.instance = MainHandlerExecutor(Handler(Looper.getMainLooper()))
        }
    }
    return MainHandlerExecutorHolder.instance!!
}
