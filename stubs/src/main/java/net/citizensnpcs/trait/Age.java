// Stand-in for Citizens' Age trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

public class Age extends Trait {

	private int age = 0;

	public void setAge(int age) {
		this.age = age;
	}
}
