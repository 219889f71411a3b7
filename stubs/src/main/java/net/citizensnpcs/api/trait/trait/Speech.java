// Stand-in for Citizens' Speech trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.api.trait.trait;

import net.citizensnpcs.api.trait.Trait;

public class Speech extends Trait {
}
