package dradelia.helper.data;

import java.util.LinkedHashMap;

/**
 * A matrix of values keyed by row and column, both kept in the order they were put.
 */
public class HashMatrix<R, C, V> extends LinkedHashMap<R, LinkedHashMap<C, V>> {
	private static final long serialVersionUID = 1L;

	public void put(R row, C column, V value) {
		computeIfAbsent(row, k -> new LinkedHashMap<C, V>()).put(column, value);
	}

	public V get(R row, C column) {
		return get(row).get(column);
	}

	/**
	 * The number of columns in the first row.
	 */
	public int innerSize() {
		return isEmpty() ? 0 : values().iterator().next().size();
	}
}
