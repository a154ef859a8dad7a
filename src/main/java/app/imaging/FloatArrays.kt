package app.imaging

// Clamp a value to a specific min and max value
internal fun clamp(
	x: Float, min: Float, max: Float
): Float {
	// If min > max, the result is always min.
	return maxOf(min, minOf(max, x))
}

// Given an array of integer indexes, return a new array containing only elements at those indexes
// from the original FloatArray
internal fun FloatArray.gatherByIndices(
	indexesToKeep: IntArray
): FloatArray {
	val newFloatArray = FloatArray(indexesToKeep.size)
	for (i in indexesToKeep.indices) {
		// Indices may repeat or come in any order. An out-of-range index throws.
		newFloatArray[i] = this[indexesToKeep[i]]
	}
	return newFloatArray
}

// Given a predicate, return the indices of a given FloatArray where the predicate is true.
internal fun FloatArray.indicesWhere(
	predicate: (Float) -> Boolean
): IntArray {

	val indices: MutableList<Int> = mutableListOf()
	for (i in this.indices) {
		if (predicate(this[i])) {
			indices.add(i)
		}
	}

	return indices.toIntArray()
}

// Return the index of the object with the largest value in the FloatArray
internal fun FloatArray.argMax(): Int? {
	if (isEmpty()) return null
	var maxIndex = 0
	var max = this[0]
	for (i in this.indices) {
		// A strict > keeps the first index on ties, and NaN never replaces the current maximum.
		if (this[i] > max) {
			max = this[i]
			maxIndex = i
		}
	}
	return maxIndex
}

// compute the transpose
internal fun Array<FloatArray>.transpose(): Array<FloatArray> {
	// Assumes every row is as long as the first. Shorter rows throw.
	if (isEmpty()) return this
	val rows = size
	val cols = this[0].size
	return Array(cols) { j -> FloatArray(rows) { i -> this[i][j] } }
}

// reshape an array
internal fun Array<FloatArray>.reshape(newRow: Int): Array<FloatArray> {
	val selfRows = this.size
	val selfCols = if (selfRows != 0) this[0].size else 0
	val totalNumber = selfRows * selfCols
	// newRow is the length of each output row, and the row count rounds up. For example, a 2x3
	// input with newRow 2 gives 3 rows of 2.
	val newCols = totalNumber / newRow + if (totalNumber % newRow != 0) 1 else 0
	val newDoubleArray = Array(newCols) { FloatArray(0) }
	var rowIndex = 0
	var colIndex = 0
	for (nCol in newDoubleArray.indices) {
		val array = FloatArray(newRow)
		for (aIndex in array.indices) {
			// Elements are copied in row-major order.
			if (rowIndex == selfRows) break
			array[aIndex] = this[rowIndex][colIndex]
			colIndex += 1
			if (colIndex == selfCols) {
				rowIndex += 1
				colIndex = 0
			}
		}
		newDoubleArray[nCol] = array
	}
	return newDoubleArray
}

// apply an operation to every element in place
internal fun FloatArray.mapInPlace(operation: (Float) -> Float) {
	for (aIndex in this.indices) {
		this[aIndex] = operation(this[aIndex])
	}
}
