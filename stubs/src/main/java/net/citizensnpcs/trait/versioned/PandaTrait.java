// Stand-in for Citizens' PandaTrait trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait.versioned;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.entity.Panda;

public class PandaTrait extends Trait {

	private Panda.Gene mainGene = Panda.Gene.NORMAL;
	private Panda.Gene hiddenGene = Panda.Gene.NORMAL;
	private boolean sitting;

	public Panda.Gene getMainGene() {
		return mainGene;
	}

	public void setMainGene(Panda.Gene mainGene) {
		this.mainGene = mainGene;
	}

	public Panda.Gene getHiddenGene() {
		return hiddenGene;
	}

	public void setHiddenGene(Panda.Gene hiddenGene) {
		this.hiddenGene = hiddenGene;
	}

	public boolean isSitting() {
		return sitting;
	}

	public void setSitting(boolean sitting) {
		this.sitting = sitting;
	}
}
