// Stand-in for Citizens' HologramTrait: the lines above the NPC.

package net.citizensnpcs.trait;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.citizensnpcs.api.trait.Trait;

public class HologramTrait extends Trait {

	private final List<String> lines = new CopyOnWriteArrayList<>();

	public List<String> getLines() {
		return lines;
	}

	public void addLine(String line) {
		lines.add(line);
	}
}
