// Stand-in for Sentinel's SentinelTargetLabel: an entity type (any case, singular or plural) or a prefixed label such as player:NAME.

package org.mcmonkey.sentinel.targeting;

import java.util.List;

import org.bukkit.entity.EntityType;

public class SentinelTargetLabel {

	/**
	 * Sentinel accepts more prefixes than these, such as event:, which this stub rejects as
	 * invalid.
	 */
	private static final List<String> PREFIXES = List.of("player", "npc", "entityname", "helditem", "group", "squad", "uuid");

	private final String label;

	public SentinelTargetLabel(String input) {
		String upper = input.trim().toUpperCase();
		String type = type(upper);
		if (type == null && upper.endsWith("S"))
			type = type(upper.substring(0, upper.length() - 1));
		int colon = input.indexOf(':');
		if (type != null)
			label = type;
		else if (colon > 0 && colon < input.length() - 1 && PREFIXES.contains(input.substring(0, colon).toLowerCase()))
			label = input.substring(0, colon).toLowerCase() + input.substring(colon);
		else
			label = null;
	}

	private static String type(String name) {
		try {
			return EntityType.valueOf(name).name();
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public boolean isValidTarget() {
		return label != null;
	}

	public void addToList(SentinelTargetList list) {
		if (label != null && !list.targets.contains(label))
			list.targets.add(label);
	}

	public void removeFromList(SentinelTargetList list) {
		list.targets.remove(label);
	}
}
