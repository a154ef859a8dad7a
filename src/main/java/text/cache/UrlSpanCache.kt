/*
 * Reuses one URLSpan per annotation key, held weakly so entries vanish once a key is unreachable.
 */
package text.cache

import android.text.style.URLSpan
import java.util.WeakHashMap

class UrlSpanCache {

	private val cache: MutableMap<P0.N_2, URLSpan> = WeakHashMap()

	fun getUrlSpan(urlAnnotation: P0.N_2): URLSpan {
		return cache.get(urlAnnotation) ?: run {
			URLSpan(urlAnnotation.a()).also { newSpan ->
				cache[urlAnnotation] = newSpan
			}
		}
	}
}
