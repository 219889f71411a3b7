package net.citizensnpcs.api.event;

// Stand-in for Citizens' SpawnReason.

public enum SpawnReason {
	PLUGIN, RESPAWN
}
