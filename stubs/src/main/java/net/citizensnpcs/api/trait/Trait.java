// Stand-in for Citizens' Trait: belongs to one NPC; its toString() shows its state, as Citizens' own traits do.

package net.citizensnpcs.api.trait;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.StringJoiner;

import net.citizensnpcs.api.npc.NPC;

public abstract class Trait {

	protected NPC npc;

	public void linkToNPC(NPC npc) {
		this.npc = npc;
	}

	@Override
	public String toString() {
		StringJoiner state = new StringJoiner(", ", getClass().getSimpleName() + "{", "}");
		for (Field field : getClass().getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()))
				continue;
			try {
				field.setAccessible(true);
				state.add(field.getName() + "=" + field.get(this));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return state.toString();
	}
}
