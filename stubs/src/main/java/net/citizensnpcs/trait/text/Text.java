// Stand-in for Citizens' Text trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait.text;

import java.util.ArrayList;
import java.util.List;

import net.citizensnpcs.api.trait.Trait;

public class Text extends Trait {

	private List<String> lines = new ArrayList<>();
}
