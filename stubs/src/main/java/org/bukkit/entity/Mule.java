// Stand-in for Bukkit's Mule: a ChestedHorse, so the carrying chest reaches it.

package org.bukkit.entity;

public interface Mule extends ChestedHorse {
}
