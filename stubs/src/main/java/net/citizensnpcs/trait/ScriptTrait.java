// Stand-in for Citizens' ScriptTrait trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait;

import java.util.ArrayList;
import java.util.List;

import net.citizensnpcs.api.trait.Trait;

public class ScriptTrait extends Trait {

	private List<String> scripts = new ArrayList<>();

	public List<String> getScripts() {
		return scripts;
	}
}
