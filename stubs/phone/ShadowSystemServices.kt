// Stand-in for the phone's system (Robolectric shadow): a started service is created and started on the main
// thread, as Android does, where Robolectric alone only records the request.
package stubs.phone

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
class ShadowSystemServices : ShadowContextImpl() {

    @Implementation
    override fun startService(service: Intent): ComponentName? {
        val component = super.startService(service) ?: return null
        Handler(Looper.getMainLooper()).post {
            val running = services.getOrPut(component.className) {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildService(Class.forName(component.className) as Class<Service>, service).create().get()
            }
            running.onStartCommand(service, 0, 1)
        }
        return component
    }

    companion object {
        private val services = mutableMapOf<String, Service>()
    }
}
