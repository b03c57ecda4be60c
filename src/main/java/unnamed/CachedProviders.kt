/*
 * DoubleCheck locks around the first get, so concurrent first calls still build the value only
 * once. Each call to of returns a new, separate cache.
 */
package unnamed

import dagger.internal.DoubleCheck
import javax.inject.Provider

/** The singleton providers of AppModule: each builds its value once, on first use. */
object CachedProviders {
    @JvmStatic
    fun <T> of(owner: AppModule, providerId: Int): Provider<T> = DoubleCheck.provider(AppModule.ProviderFactory<T>(owner, providerId))
}
