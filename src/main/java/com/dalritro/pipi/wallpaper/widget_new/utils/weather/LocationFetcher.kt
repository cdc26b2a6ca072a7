/*
 * Gets one current location fix and turns it into a LocationBean through reverse geocoding, then
 * hands success or failure to a Consumer on the UI thread. requestLocation checks permissions and
 * picks a provider with getBestProvider. It then asks LocationManagerCompat for a single fix on a
 * new single-thread executor and calls geocode on that same thread. A destroyed flag is set when a
 * FragmentActivity context reaches ON_DESTROY, and it stops both new requests and late callbacks;
 * for any other context it stays false.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils.weather

import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import java.util.concurrent.Executors
import unnamed.StringDecoder

class LocationFetcher(private val context: Context) {

    private val locationManager: LocationManager
    /**
     * Set from the lifecycle observer and read in the fix callback on the executor thread; it only
     * ever goes from false to true.
     */
    private var destroyed = false

    init {
        locationManager = context.getSystemService(StringDecoder.emptyString("")) as LocationManager
        (context as? FragmentActivity)?.let { activity ->
            activity.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy(source: LifecycleOwner) {
                    destroyed = true
                }
            })
        }
    }

    /**
     * Every result is posted with ThreadUtils.runOnUiThread. If destroyed is true, whether at
     * entry or when the fix arrives, the receiver is not called at all.
     */
    fun requestLocation(receiver: Consumer<Result<LocationBean>>) {
        if (destroyed) {
            return
        } else if (ContextCompat.checkSelfPermission(
                context,
                StringDecoder.emptyString("")
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                StringDecoder.emptyString("")
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Reached only when both permission checks fail, so holding either permission is
            // enough to go on.
            ThreadUtils.runOnUiThread {
                receiver.accept(Result.failure(IllegalStateException(StringDecoder.emptyString(""))))
            }
            return
        }
        val bestProvider = getBestProvider()
        // An empty name means neither preferred provider is enabled, so no fix is requested.
        if (bestProvider.isEmpty()) {
            ThreadUtils.runOnUiThread {
                receiver.accept(Result.failure(IllegalStateException(StringDecoder.emptyString(""))))
            }
            return
        }
        // Each call makes its own executor. The fix callback and the synchronous Geocoder lookup
        // inside it run on that thread rather than on the UI thread.
        val execute = Executors.newSingleThreadExecutor()
        // The null argument is the cancellation signal, so this request cannot be cancelled from
        // here.
        LocationManagerCompat.getCurrentLocation(
            locationManager,
            bestProvider,
            null,
            execute
        ) {
            if (destroyed) {
                return@getCurrentLocation
            }
            // A null fix fails. A non-null fix whose geocoding returns null also fails, so a
            // success always carries address fields.
            val result: Result<LocationBean> = if (it == null) {
                Result.failure(IllegalStateException(StringDecoder.emptyString("")))
            } else {
                Tag.logMessage(
                    StringDecoder.emptyString("") + it.latitude + StringDecoder.emptyString("") + it.longitude
                )
                val geocode = geocode(it)
                if (geocode != null) {
                    Result.success(geocode)
                } else {
                    Result.failure(IllegalStateException(StringDecoder.emptyString("")))
                }
            }
            ThreadUtils.runOnUiThread {
                receiver.accept(result)
            }
        }
    }

    /**
     * Checks the enabled providers in a fixed order of preference and returns the first one
     * present, or an empty string when neither is enabled.
     */
    private fun getBestProvider(): String {
        val providers = locationManager.getProviders(true)
        return if (providers.contains(StringDecoder.emptyString(""))) {
            StringDecoder.emptyString("")
        } else if (providers.contains(StringDecoder.emptyString(""))) {
            StringDecoder.emptyString("")
        } else {
            ""
        }
    }

    @Suppress("DEPRECATION")
    private fun geocode(location: Location): LocationBean? {
        return try {
            val geocoder = Geocoder(context)
            // Asks for at most one address; only the first is used.
            val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
            if (addresses.isEmpty()) {
                return null
            }
            // Missing address parts become empty strings, so LocationBean never gets null text;
            // the last argument is 1 for every result.
            addresses[0].run {
                LocationBean(
                    location.latitude,
                    location.longitude,
                    countryName ?: "",
                    adminArea ?: "",
                    locality ?: "",
                    subLocality ?: "",
                    1
                ).also {
                    Tag.logMessage(StringDecoder.emptyString("") + it)
                }
            }
        } catch (e: Exception) {
            // Any exception is printed and mapped to null, which requestLocation reports as a
            // failure.
            e.printStackTrace()
            null
        }
    }

}
