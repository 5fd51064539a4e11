/*
 * A sorted map that also records each key passed to put, in call order, in keys; clear empties
 * both.
 */
package chart.util;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class OrderedKeyMap<K, V> extends TreeMap<K, V> {

	public final List<K> keys = new ArrayList<K>();

	@Override
	public void clear() {
		super.clear();
		keys.clear();
	}

	@Override
	public V put(K key, V value) {
		keys.add(key);
		return super.put(key, value);
	}
}
