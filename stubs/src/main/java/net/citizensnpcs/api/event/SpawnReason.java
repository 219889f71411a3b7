// Stand-in for Citizens' SpawnReason.

package net.citizensnpcs.api.event;

public enum SpawnReason {
	PLUGIN, RESPAWN
}
