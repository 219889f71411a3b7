// Stand-in for Citizens' MetadataStore behind npc.data(): a value is null until set.

package net.citizensnpcs.api.npc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MetadataStore {

	private final Map<String, Object> values = new ConcurrentHashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T get(String key) {
		return (T) values.get(key);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String key, T def) {
		return (T) values.getOrDefault(key, def);
	}

	public void setPersistent(String key, Object value) {
		values.put(key, value);
	}
}
