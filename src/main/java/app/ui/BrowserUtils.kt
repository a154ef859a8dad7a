/*
 * Opens a URL through a chooser that offers only other apps able to view it, leaving this app out
 * of the list.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.net.toUri

fun Activity.openInOtherBrowsers(url: String) {
    // Handlers are looked up with a probe URI: the url itself when it does not start with "http",
    // and otherwise a bare https URI. For web links this lists apps that handle any https link.
    val fakeUrl: Uri = if (url.startsWith("http").not()) url.toUri() else "https://".toUri()
    val pm: PackageManager = this.packageManager
    val chooserIntents: MutableList<Intent> = mutableListOf()

    val handlers = Intent(Intent.ACTION_VIEW, fakeUrl).let {
        when {
            // From API 33 the query uses the ResolveInfoFlags overload, and older versions use the
            // int flags form.
            Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT ->
                pm.queryIntentActivities(it, PackageManager.ResolveInfoFlags.of(0))
            else -> pm.queryIntentActivities(it, 0)
        }
    }

    handlers.forEach { info ->
        val currentName: String = info.activityInfo.packageName
        val selfName: String = this.packageName
        if (!currentName.equals(selfName)) {
            val chooseIntent = Intent(Intent.ACTION_VIEW, url.toUri())
            chooseIntent.setPackage(currentName)
            chooserIntents.add(chooseIntent)
        }
    }

    if (chooserIntents.isNotEmpty()) {
        // The first intent becomes the chooser's target and the rest are added as initial intents.
        // If no other handler was found, nothing is started.
        val chooser = Intent.createChooser(chooserIntents.removeAt(0), null)
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, chooserIntents.toTypedArray())
        this.startActivity(chooser)
    }
}
