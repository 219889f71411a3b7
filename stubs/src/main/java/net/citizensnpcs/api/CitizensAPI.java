// Stand-in for Citizens' CitizensAPI: the registry and selector of the running Citizens stand-in.

package net.citizensnpcs.api;

import net.citizensnpcs.Citizens;
import net.citizensnpcs.api.npc.NPCRegistry;
import net.citizensnpcs.api.npc.NPCSelector;

public final class CitizensAPI {

	private static Citizens implementation;

	public static void setImplementation(Citizens citizens) {
		implementation = citizens;
	}

	public static NPCRegistry getNPCRegistry() {
		return implementation.getNPCRegistry();
	}

	public static NPCSelector getDefaultNPCSelector() {
		return implementation.getDefaultNPCSelector();
	}
}
