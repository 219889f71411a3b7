// Stand-in for Citizens' NPCRegistry: the NPCs by id, in the order they were made.

package net.citizensnpcs.api.npc;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class NPCRegistry implements Iterable<NPC> {

	private final List<NPC> npcs = new CopyOnWriteArrayList<>();

	public NPC createNPC(EntityType type, String name) {
		NPC npc = new NPC(npcs.size(), name, type);
		npcs.add(npc);
		return npc;
	}

	public NPC getById(int id) {
		return npcs.stream().filter(npc -> npc.getId() == id).findFirst().orElse(null);
	}

	// The NPC whose entity this is, or null
	public NPC getNPC(Entity entity) {
		return entity == null ? null : npcs.stream().filter(npc -> npc.getEntity() == entity).findFirst().orElse(null);
	}

	public Iterable<NPC> sorted() {
		return npcs.stream().sorted(Comparator.comparingInt(NPC::getId)).toList();
	}

	@Override
	public Iterator<NPC> iterator() {
		return npcs.iterator();
	}
}
