package text.cache

import android.graphics.Typeface

/**
 * Holds the value resolved at construction and optionally links to a parent result, so pending
 * state is checked along the chain.
 */
internal class TypefaceResult constructor(resolveResult: e0.l1_2, parent: text.cache.TypefaceResult?) {

	private val cachedValue: Any?

	// True once the resolved value differs from the cached one, here or further down the chain.
	val isPending: Boolean
		get() {
			if (resolveResult.getValue_2() === cachedValue) {
				parent?.isPending?.let { parentTypefacePending ->
					return parentTypefacePending
				}
				return false
			}
			return true
		}

	private val parent: text.cache.TypefaceResult?
	private val resolveResult: e0.l1_2

	init {
		this.resolveResult = resolveResult
		this.parent = parent
		// Snapshot taken once; isPending compares the live value against it by identity.
		cachedValue = resolveResult.getValue_2()
	}

	val typeface: Typeface
		get() = cachedValue as Typeface

}
