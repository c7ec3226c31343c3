package dradelia.entity.method.phase;

import java.util.HashMap;

/**
 * A phase of a method. Phases hand data on to later phases through one store, shared by all.
 */
public abstract class PhaseMethod {
	static final HashMap<String, Object> data = new HashMap<String, Object>();

	public abstract String getName();

	/**
	 * Returns what was exported under the key, the keys being read as one path joined by dots.
	 */
	@SuppressWarnings("unchecked")
	public <T> T importData(String[] keys) {
		return (T) data.get(String.join(".", keys));
	}

	public void exportData(String key, Object value, boolean overwrite) {
		if (overwrite)
			data.put(key, value);
		else
			data.putIfAbsent(key, value);
	}
}
