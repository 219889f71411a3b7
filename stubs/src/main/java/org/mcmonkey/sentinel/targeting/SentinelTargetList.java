// Stand-in for Sentinel's SentinelTargetList: its labels.

package org.mcmonkey.sentinel.targeting;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SentinelTargetList {

	public List<String> targets = new CopyOnWriteArrayList<>();
}
